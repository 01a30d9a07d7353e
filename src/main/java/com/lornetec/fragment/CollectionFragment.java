package com.lornetec.fragment;

import com.lornetec.R;
import com.lornetec.bean.channel.VodData;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * 收藏 of a MAC login: the portal VOD items marked as favourites (VodData's fav 1, the query
 * MainActivity's getCollectionList makes).
 */
public class CollectionFragment extends CenterListFragment {

    @Override
    protected int getTitleId() {
        return R.string.center_collect;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.center_collect_empty;
    }

    @Override
    protected List<String> loadRows(Realm realm) {
        List<String> rows = new ArrayList<>();
        for (VodData data : realm.where(VodData.class).equalTo("fav", 1).findAll()) {
            rows.add(data.getName());
        }
        return rows;
    }
}
