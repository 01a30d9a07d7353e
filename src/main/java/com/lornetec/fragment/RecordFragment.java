package com.lornetec.fragment;

import com.lornetec.R;
import com.lornetec.bean.channel.VodData;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * 播放记录 of a MAC login: the portal VOD items played, latest first, each with its
 * "<date> <position>" (VodData's last_played, the query MainActivity's getPlayedList makes).
 */
public class RecordFragment extends CenterListFragment {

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
        for (VodData data : realm.where(VodData.class).notEqualTo("last_played", "")
                .findAll().sort("last_played", Sort.DESCENDING)) {
            if (data.getLast_played() != null) {
                rows.add(data.getName() + "   " + data.getLast_played());
            }
        }
        return rows;
    }
}
