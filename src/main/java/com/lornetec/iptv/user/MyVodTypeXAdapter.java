package com.lornetec.iptv.user;

import android.content.Context;

import com.lornetec.iptv.entity.ProgramTypeEntity;

import java.util.ArrayList;

/**
 * 点播分类列表: one row per VOD category, the chosen category in orange.
 */
public class MyVodTypeXAdapter extends TypeListAdapter<ProgramTypeEntity> {

    public MyVodTypeXAdapter(Context context, ArrayList<ProgramTypeEntity> list) {
        super(context, list);
    }

    @Override
    String nameOf(ProgramTypeEntity item) {
        return item.gettvg_type_name();
    }
}
