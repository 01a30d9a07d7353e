/*
 * Holds one row of a movie detail list for a multi-type list adapter, returning the stored type
 * constant from getItemType so the adapter can choose a layout. Each constructor fills exactly one
 * of vodData or entity, so code reading a row must check which is non-null. Only the first two
 * constructors set loginMode.
 */
package com.lornetec.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lornetec.bean.channel.VodData;
import com.lornetec.iptv.entity.VodProgramEntity;

public class MulMovieDetail implements MultiItemEntity {
    public static final int TYPE_RECOMMEND_ITEM = 1;
    public static final int TYPE_GENRES = 2;
    public static final int TYPE_RECOMMEND_ITEM2 = 3;
    public static final int TYPE_RECOMMEND_ITEM3 = 4;


    public static final int FOUR_SPAN_SIZE = 4;
    public static final int THREE_SPAN_SIZE = 3;
    public static final int TWO_SPAN_SIZE = 2;

    public int mItemType;
    public int mSpanSize;

    /**
     * Any one constructor sets only one of these two; the other stays null.
     */
    public VodData vodData;
    public VodProgramEntity entity;
    public String mGenres;

    public String icon;

    public boolean loginMode;

    @Override
    public int getItemType() {
        return mItemType;
    }


    public MulMovieDetail(int itemType, int spanSize, VodData vodData, String genres, boolean loginMode) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.vodData = vodData;
        this.mGenres = genres;
        this.loginMode = loginMode;
    }

    public MulMovieDetail(int itemType, int spanSize, VodProgramEntity entity, String genres, boolean loginMode) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.entity = entity;
        this.mGenres = genres;
        this.loginMode = loginMode;
    }

    /**
     * The only constructor that sets icon; loginMode keeps its default false here.
     */
    public MulMovieDetail(int itemType, int spanSize, VodData vodData, String genres, String icon) {
        this.mItemType = itemType;
        this.mSpanSize = spanSize;
        this.vodData = vodData;
        this.mGenres = genres;
        this.icon = icon;
    }
}
