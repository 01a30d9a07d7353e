/*
 * Binds two parallel string lists, dates and weekday names, to rows of the EPG day picker, and
 * draws the selected row in yellow. The row count comes from the date list, and the weekday list
 * is read at the same positions, so it must be at least as long. Neither clearSelection nor
 * fillData redraws the list; the caller refreshes it.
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
 * 列表适配器
 */
public class MyIPTVEpgDayAndWeekAdapter extends BaseAdapter {
    private ArrayList<String> listDate;
    private ArrayList<String> listWeek;
    private LayoutInflater inflater;

    /**
     * Starts at 1, so the second row is yellow before any call to clearSelection. For example,
     * with yesterday, today and tomorrow as rows, the middle one is highlighted.
     */
    private int mSelect = 1;

    public void clearSelection(int position) {
        mSelect = position;
    }

    public MyIPTVEpgDayAndWeekAdapter(Context context, ArrayList<String> listDate, ArrayList<String> listWeek) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.listDate = listDate;
        this.listWeek = listWeek;
    }

    /**
     * Both lists are replaced together, so they stay index-aligned for getView.
     */
    public void fillData(ArrayList<String> listDate, ArrayList<String> listWeek) {
        this.listDate = listDate;
        this.listWeek = listWeek;
    }

    public class ViewHolder {
        public TextView tv_date, tv_week;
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
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview_epg_dateandweek_item, null);
            holder.tv_date = view.findViewById(R.id.tv_epg_date);
            holder.tv_week = view.findViewById(R.id.tv_epg_week);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An empty date list skips the text reads. The highlight step still runs.
        if (listDate.size() > 0) {
            holder.tv_week.setText(listWeek.get(position));
            holder.tv_date.setText(listDate.get(position));
        }

        // The else branch resets a recycled row to white, so only one yellow row remains.
        if (mSelect == position) {
            holder.tv_week.setTextColor(Color.YELLOW);
            holder.tv_date.setTextColor(Color.YELLOW);
        } else {
            holder.tv_week.setTextColor(Color.rgb(255, 255, 255));
            holder.tv_date.setTextColor(Color.rgb(255, 255, 255));
        }

        return view;
    }
}
