package com.lornetec.fragment;

import android.text.TextUtils;

import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * 播放记录: the movies and series played, latest day first, each with the day it was played and
 * the position reached (VodProgramEntity's playdate and playtime).
 */
public class RecordXFragment extends CenterListFragment {

    @Override
    protected int getTitleId() {
        return R.string.center_record;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.center_record_empty;
    }

    @Override
    protected List<String> loadRows(Realm realm) {
        List<String> rows = new ArrayList<>();
        for (VodProgramEntity entity : realm.where(VodProgramEntity.class).notEqualTo("playdate", "")
                .findAll().sort("playdate", Sort.DESCENDING)) {
            if (!TextUtils.isEmpty(entity.getVod_playdate())) {
                rows.add(entity.getVod_name() + "   " + entity.getVod_playdate() + "   " + entity.getVod_playtime());
            }
        }
        return rows;
    }
}
