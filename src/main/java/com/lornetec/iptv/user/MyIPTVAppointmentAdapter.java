/*
 * BaseAdapter over AppointmentData, using the appointment_item layout. It reuses the convert view
 * and rewrites all three text fields on every bind. fillData only swaps the list reference, so the
 * view refreshes once the caller notifies the adapter.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;

import java.util.ArrayList;

/**
 * 预约列表: one row per reminder with its start ("MM-dd HH:mm" of "yyyy-MM-dd HH:mm:ss"), its
 * channel and its programme.
 */
public class MyIPTVAppointmentAdapter extends BaseAdapter {
    private ArrayList<AppointmentData> list;
    private final LayoutInflater inflater;

    public MyIPTVAppointmentAdapter(Context context, ArrayList<AppointmentData> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void fillData(ArrayList<AppointmentData> list) {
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
        if (view == null) {
            // Inflated against the parent without attaching, so the row root keeps its layout
            // params.
            view = inflater.inflate(R.layout.appointment_item, parent, false);
        }
        AppointmentData data = list.get(position);
        // From "yyyy-MM-dd HH:mm:ss", characters 5..15 give "MM-dd HH:mm". A start shorter than 16
        // characters is shown whole.
        String start = data.getStart();
        ((TextView) view.findViewById(R.id.tv_appointment_time)).setText(start.length() >= 16 ? start.substring(5, 16) : start);
        ((TextView) view.findViewById(R.id.tv_appointment_channel)).setText(data.getProName());
        ((TextView) view.findViewById(R.id.tv_appointment_title)).setText(data.getTitle());
        return view;
    }
}
