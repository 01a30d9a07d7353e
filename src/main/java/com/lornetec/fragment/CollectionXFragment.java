/*
 * Fills the centre's favourites panel with the names of the VodProgramEntity records whose fav is
 * 1, in Realm's result order. CenterListFragment shows the empty text when no record matches.
 */
package com.lornetec.fragment;

import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * 收藏: the movies and series marked as favourites (VodProgramEntity's fav 1).
 */
public class CollectionXFragment extends CenterListFragment {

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
        for (VodProgramEntity entity : realm.where(VodProgramEntity.class).equalTo("fav", 1).findAll()) {
            // The names are copied out inside the loop because the base class closes the Realm as
            // soon as loadRows returns.
            rows.add(entity.getVod_name());
        }
        return rows;
    }
}
