/*
 * Holds one row of an entertainment detail list for a multi-type list adapter: getItemType returns
 * the stored type constant so the adapter can pick a layout per row, while mSpanSize carries a
 * grid span width that this class stores but never reads.
 */
package com.lornetec.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulEntertainmentDetail implements MultiItemEntity {
    public static final int TYPE_RECOMMEND_ITEM = 1;
    public static final int TYPE_GENRES = 2;
    public static final int TYPE_RECOMMEND_ITEM2 = 3;


    /**
     * Span widths meant for mSpanSize; the constructors accept any int and do not check it against
     * these.
     */
    public static final int FOUR_SPAN_SIZE = 4;
    public static final int THREE_SPAN_SIZE = 3;
    public static final int TWO_SPAN_SIZE = 2;

    public int mItemType;
    public int mSpanSize;

    public String entertainment;
    public String mGenres;

    public String icon;

    @Override
    public int getItemType() {
        return mItemType;
    }


    public MulEntertainmentDetail(int itemType, int spanSize, String entertainment, String genres) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.entertainment = entertainment;
        this.mGenres = genres;
    }

    /**
     * Same as the four-argument constructor but also sets icon, which the other one leaves null.
     */
    public MulEntertainmentDetail(int itemType, int spanSize, String entertainment,
                                  String genres, String icon) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.entertainment = entertainment;
        this.mGenres = genres;
        this.icon = icon;
    }
}
