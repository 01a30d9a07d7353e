/*
 * Adapts a SeasonData's episode byte array to a grid. getCount is the array length, getItem is the
 * raw byte, and getView shows that byte as an unsigned number in series_num_item, reusing recycled
 * cells through a ViewHolder tag.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.SeasonData;

/**
 * Grid of one season's episode numbers (SeasonData.getSeries()), one cell per episode.
 */
public class EpisodeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private SeasonData seasonData;

    public EpisodeAdapter(Context context, SeasonData seasonData) {
        super();
        inflater = LayoutInflater.from(context);
        this.seasonData = seasonData;
    }

    @Override
    public int getCount() {
        // A null season or a null episode array gives a count of 0, so the grid asks for no cells
        // and getItem's unchecked array access is not reached.
        if (seasonData != null && seasonData.getSeries() != null) {
            return seasonData.getSeries().length;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return seasonData.getSeries()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.series_num_item, null);
            viewHolder.num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Java bytes are signed, so toUnsignedInt keeps episode numbers above 127 correct: a
        // stored byte of -56 shows as 200, not -56.
        viewHolder.num.setText(String.valueOf(Byte.toUnsignedInt(seasonData.getSeries()[position])));
        return convertView;
    }

    public class ViewHolder {
        public TextView num;
    }
}
