package com.lornetec.iptv.user;

import android.content.Context;

import com.lornetec.iptv.entity.ProgramTypeEntity;

import java.util.ArrayList;

/**
 * 频道分类列表: one row per channel group, the chosen group in orange; the rows of
 * MyVodTypeXAdapter, whose list can be replaced.
 */
public class MyLiveTypeXAdapter extends MyVodTypeXAdapter {

    public MyLiveTypeXAdapter(Context context, ArrayList<ProgramTypeEntity> list) {
        super(context, list);
    }

    public void fillData(ArrayList<ProgramTypeEntity> list) {
        this.list = list;
    }
}
