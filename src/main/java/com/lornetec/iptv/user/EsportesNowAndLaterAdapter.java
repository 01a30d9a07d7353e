/*
 * Feeds a ListView from a list of EsportesData. Each row is an esportes_match_item whose shared
 * match fields are filled by EsportesBackPlayAdapter.bindMatch, and this adapter adds only the
 * state text. fillData swaps the list reference without notifying, so the ListView shows new rows
 * only after the caller notifies it.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.EsportesData;

import java.util.ArrayList;

/**
 * Matches of the chosen day that have not ended: time, title and channel, marked when airing now
 * or when a reminder is booked.
 */
public class EsportesNowAndLaterAdapter extends BaseAdapter {
    private ArrayList<EsportesData> list;
    private LayoutInflater inflater;

    public EsportesNowAndLaterAdapter(Context context, ArrayList<EsportesData> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void fillData(ArrayList<EsportesData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        if (view == null) {
            // Inflated with a null parent, so no parent supplies layout params for the item's
            // root.
            view = inflater.inflate(R.layout.esportes_match_item, null);
        }
        EsportesData data = list.get(position);
        // bindMatch fills the shared fields first, and the state view is set after it.
        EsportesBackPlayAdapter.bindMatch(view, data);
        TextView tv_state = view.findViewById(R.id.tv_esportes_state);
        // Airing now wins over booked: a match with now_playing 1 and book 1 shows only the
        // now-playing text.
        if (data.getNow_playing() == 1) {
            tv_state.setText(R.string.esportes_now_playing);
        } else if (data.getBook() == 1) {
            tv_state.setText(R.string.esportes_booked);
        } else {
            // Cleared explicitly because a recycled row may still hold the text of an earlier
            // match.
            tv_state.setText("");
        }
        return view;
    }
}
