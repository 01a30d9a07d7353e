package com.lornetec.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetec.R;

import java.util.List;

import io.realm.Realm;

/**
 * A panel of the account centre that lists what the app has stored: a title, one row per stored
 * item, and a line saying so when there is none. The rows are read again each time the panel is
 * shown, so a record or favourite added meanwhile appears.
 */
public abstract class CenterListFragment extends Fragment {
    private ListView listView;
    private TextView emptyView;

    protected abstract int getTitleId();

    protected abstract int getEmptyTextId();

    /**
     * The rows, from the app's Realm store.
     */
    protected abstract List<String> loadRows(Realm realm);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center_list, container, false);
        ((TextView) view.findViewById(R.id.tv_panel_title)).setText(getTitleId());
        listView = view.findViewById(R.id.lv_panel);
        emptyView = view.findViewById(R.id.tv_panel_empty);
        emptyView.setText(getEmptyTextId());
        showRows();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showRows();
        }
    }

    private void showRows() {
        Realm realm = Realm.getDefaultInstance();
        List<String> rows;
        try {
            rows = loadRows(realm);
        } finally {
            realm.close();
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.listview1_item, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
