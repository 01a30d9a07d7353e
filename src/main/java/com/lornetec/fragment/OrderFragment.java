package com.lornetec.fragment;

import com.lornetec.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * 订单: the app keeps no orders, so the panel says that nothing is stored.
 */
public class OrderFragment extends CenterListFragment {

    @Override
    protected int getTitleId() {
        return R.string.center_order;
    }

    @Override
    protected int getEmptyTextId() {
        return R.string.center_order_empty;
    }

    @Override
    protected List<String> loadRows(Realm realm) {
        return new ArrayList<>();
    }
}
