/*
 * ListView adapter over EpgProgramme, using listview1_item rows that show each programme's time
 * range and title. clearSelection stores the highlighted position, which getView compares against.
 * Neither clearSelection nor fillData notifies the list, so changes show only after the caller
 * calls notifyDataSetChanged.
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
import com.lornetec.bean.channel.EpgProgramme;

import java.util.ArrayList;

/**
 * 节目单: the programmes of one day as "HH:mm-HH:mm title", the chosen row in orange. Start and
 * stop are XMLTV times (yyyyMMddHHmmss …).
 */
public class MyIPTVEpgProAdapter extends BaseAdapter {
    private ArrayList<EpgProgramme> list;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * -1 highlights no row.
     */
    private int mSelect = -1;

    public MyIPTVEpgProAdapter(Context context, ArrayList<EpgProgramme> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void fillData(ArrayList<EpgProgramme> list) {
        this.list = list;
    }

    /**
     * Sets the highlighted row; -1 highlights none.
     */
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
        EpgProgramme programme = list.get(position);
        TextView text = view.findViewById(R.id.tv_type_name);
        text.setText(hourMinute(programme.getStart()) + "-" + hourMinute(programme.getStop()) + "  " + programme.getTitle());
        // Every row's colour is set, so a recycled row loses an earlier highlight.
        text.setTextColor(mSelect == position ? context.getResources().getColor(R.color.orange_back) : Color.WHITE);
        return view;
    }

    /**
     * Characters 8..11 of yyyyMMddHHmmss are hour and minute: "yyyyMMdd1930ss" gives "19:30". A
     * string shorter than 12 characters throws StringIndexOutOfBoundsException.
     */
    private static String hourMinute(String time) {
        return time.substring(8, 10) + ":" + time.substring(10, 12);
    }
}
