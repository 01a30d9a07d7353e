/*
 * Fills the centre's favourite-channel panel with the tvg names of the ProgramEntity records whose
 * fav is 1, in Realm's result order. CenterListFragment shows the empty text when no record
 * matches.
 */
package com.lornetec.fragment;

import com.lornetec.R;
import com.lornetec.iptv.entity.ProgramEntity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * 喜爱频道: the live channels marked as favourites on the live page (ProgramEntity's fav 1).
 */
public class FavoriteFragment extends CenterListFragment {

    @Override
    protected int getTitleId() {
        return R.string.center_favorite;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.center_favorite_empty;
    }

    @Override
    protected List<String> loadRows(Realm realm) {
        List<String> rows = new ArrayList<>();
        for (ProgramEntity entity : realm.where(ProgramEntity.class).equalTo("fav", 1).findAll()) {
            // The strings are copied out here because the base class closes the Realm as soon as
            // loadRows returns.
            rows.add(entity.getTvg_name());
        }
        return rows;
    }
}
