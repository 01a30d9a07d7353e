package com.lornetec.iptv.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Programme-guide list of the portal path. HomeFragment only declares a field of this type and
 * never fills it (its guide uses MyIPTVEpgSimpleAdapter), so it lists nothing.
 */
public class MyIPTVEpgAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return view;
    }
}
