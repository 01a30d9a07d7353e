/*
 * Holds one row of a series detail list for a multi-type list adapter: getItemType returns the
 * stored type constant, and each row carries series properties, a genres string, a span width and,
 * optionally, an icon.
 */
package com.lornetec.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lornetec.bean.response.series.SeriesProperties;

public class MultiDetail implements MultiItemEntity {
    public static final int TYPE_RECOMMEND_ITEM = 1;
    public static final int TYPE_GENRES = 2;
    public static final int TYPE_RECOMMEND_ITEM2 = 3;


    public static final int FOUR_SPAN_SIZE = 4;
    public static final int THREE_SPAN_SIZE = 3;
    public static final int TWO_SPAN_SIZE = 2;

    public int mItemType;
    public int mSpanSize;

    public SeriesProperties mSeriesProperties;
    public String mGenres;

    public String icon;

    @Override
    public int getItemType() {
        return mItemType;
    }


    /**
     * Leaves icon null; use the five-argument form when a row needs one.
     */
    public MultiDetail(int itemType, int spanSize, SeriesProperties seriesProperties, String genres) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.mSeriesProperties = seriesProperties;
        this.mGenres = genres;
    }

    /**
     * Same fields as above plus icon.
     */
    public MultiDetail(int itemType, int spanSize, SeriesProperties seriesProperties, String genres, String icon) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.mSeriesProperties = seriesProperties;
        this.mGenres = genres;
        this.icon = icon;
    }
}
