package com.lornetec.iptv.user;

import android.content.Context;

import com.lornetec.bean.genres.JSResponse;

import java.util.ArrayList;

/**
 * 点播分类列表 of the portal: one row per category title, the chosen category in orange.
 */
public class MyVodTypeAdapter extends TypeListAdapter<JSResponse> {

    public MyVodTypeAdapter(Context context, ArrayList<JSResponse> list) {
        super(context, list);
    }

    @Override
    String nameOf(JSResponse item) {
        return item.getTitle();
    }
}
