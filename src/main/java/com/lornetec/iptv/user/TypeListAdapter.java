/*
 * Shared ListView base for category lists. Subclasses supply nameOf, and the base handles
 * inflation, recycling and highlighting of the position set by clearSelection. The list field is
 * package-visible so subclasses such as MyLiveTypeXAdapter can replace it. Neither replacing it
 * nor clearSelection notifies the list view.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;

import java.util.ArrayList;

/**
 * A list of categories, one row of listview1_item per category name, the chosen one in orange.
 */
abstract class TypeListAdapter<T> extends BaseAdapter {
    /**
     * Package-private so subclasses can swap it; getCount reads its size on every call.
     */
    ArrayList<T> list;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * -1 highlights no row.
     */
    private int mSelect = -1;

    TypeListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void clearSelection(int position) {
        mSelect = position;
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
        if (view == null) {
            view = inflater.inflate(R.layout.listview1_item, parent, false);
        }
        TextView name = view.findViewById(R.id.tv_type_name);
        name.setText(nameOf(list.get(position)));
        // Both branches set a colour, so recycled rows never keep an old highlight.
        name.setTextColor(mSelect == position ? context.getResources().getColor(R.color.orange_back) : Color.WHITE);
        return view;
    }

    /** The name a row shows for the item. */
    abstract String nameOf(T item);
}
