/*
 * ListView adapter over JSResponse genres in listview1_item rows, with text from getTitle and no
 * highlight. The list field is final and there is no fillData, so rows change only through the
 * list object passed in.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.genres.JSResponse;

import java.util.ArrayList;

/**
 * 频道分类列表 of the portal path: one row per genre title.
 */
public class MyIPTVTypeAdapter extends BaseAdapter {
    private final ArrayList<JSResponse> list;
    private final LayoutInflater inflater;

    public MyIPTVTypeAdapter(Context context, ArrayList<JSResponse> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, and only their text is set.
        if (view == null) {
            view = inflater.inflate(R.layout.listview1_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_type_name)).setText(list.get(position).getTitle());
        return view;
    }
}
