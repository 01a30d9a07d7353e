package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.EpgSimpleData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 节目单: one day's programmes of a channel, each with its "HH:mm-HH:mm", its title and a
 * catch-up mark when it is archived. The programme on air now is marked, the chosen row is yellow.
 * Start and end are local "yyyy-MM-dd HH:mm:ss", as HomeFragment converts them.
 */
public class MyIPTVEpgSimpleAdapter extends BaseAdapter {
    private ArrayList<EpgSimpleData> list;
    private final LayoutInflater inflater;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private int mSelect = -1;

    public MyIPTVEpgSimpleAdapter(Context context, ArrayList<EpgSimpleData> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void fillData(ArrayList<EpgSimpleData> list) {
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

    /**
     * True while now lies between the programme's start and end; a time that does not parse
     * gives false.
     */
    private boolean isOnAir(EpgSimpleData data) {
        try {
            long now = System.currentTimeMillis();
            return format.parse(data.getStart()).getTime() <= now && now < format.parse(data.getEnd()).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.epg_simple_item, parent, false);
        }
        EpgSimpleData data = list.get(position);
        TextView time = view.findViewById(R.id.tv_epg_time);
        TextView title = view.findViewById(R.id.tv_epg_title);
        time.setText(data.getStart().substring(11, 16) + "-" + data.getEnd().substring(11, 16));
        title.setText(data.getTitle());
        view.findViewById(R.id.tv_epg_archive).setVisibility(data.getHas_archive() == 1 ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.view_epg_now).setVisibility(isOnAir(data) ? View.VISIBLE : View.INVISIBLE);
        int color = mSelect == position ? Color.YELLOW : Color.WHITE;
        time.setTextColor(color);
        title.setTextColor(color);
        return view;
    }
}
