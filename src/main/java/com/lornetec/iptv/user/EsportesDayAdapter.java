/*
 * Lists day strings in esportes_day_item rows. The row whose index equals mSelect is painted
 * yellow and every other row white. Both clearSelection and fillData only replace state and leave
 * repainting to the caller.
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
 * Days (yyyy-MM-dd) of the Esportes screen. The chosen day is drawn in yellow.
 */
public class EsportesDayAdapter extends BaseAdapter {
    private ArrayList<String> listDate;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first day is highlighted until clearSelection moves it. An index past
     * the end of the list highlights no row.
     */
    private int mSelect = 0;

    public EsportesDayAdapter(Context context, ArrayList<String> listDate) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.listDate = listDate;
    }

    /**
     * Sets the highlighted row. The caller must call notifyDataSetChanged() to repaint.
     */
    public void clearSelection(int position) {
        mSelect = position;
    }

    public void fillData(ArrayList<String> listDate) {
        this.listDate = listDate;
    }

    @Override
    public int getCount() {
        return listDate.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listDate.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            // The view is inflated without a parent, so the layout_* attributes on the root of
            // esportes_day_item are not applied.
            view = inflater.inflate(R.layout.esportes_day_item, null);
        }
        TextView tv_date = view.findViewById(R.id.tv_esportes_day);
        tv_date.setText(listDate.get(position));
        // The colour is set both ways on every bind because a recycled view may still be yellow
        // from the row it showed before.
        tv_date.setTextColor(mSelect == position ? Color.YELLOW : Color.WHITE);
        return view;
    }
}
