/*
 * A ListView adapter that shows a list of SeasonData as titles with white text and the play_series
 * icon. A name that contains a space has the text after its last space put into the
 * R.string.season format; any other name is shown as it is. fillData only replaces the list, so
 * the caller must call notifyDataSetChanged.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.R;
import com.lornetec.bean.channel.SeasonData;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<SeasonData> list;

    public SeasonAdapter(Context context, List<SeasonData> arraylist) {
        super();
        mContext = context;
        inflater = LayoutInflater.from(context);
        list = arraylist;
    }

    //刷新列表
    public void fillData(List<SeasonData> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SeasonData at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.vodtypelistview_item,
                    null);
            viewHolder.title = convertView.findViewById(R.id.tv_proName);
            viewHolder.iv = convertView.findViewById(R.id.iv_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //title
        if (list.get(position).getName().contains(" ")) {
            int sens = list.get(position).getName().lastIndexOf(" ");
            String seasonNum = list.get(position).getName().substring(sens + 1);
            String str = mContext.getResources().getString(R.string.season);
            String titleText = String.format(str, seasonNum);
            viewHolder.title.setText(titleText);
        } else {
            viewHolder.title.setText(list.get(position).getName());
        }

        // The colour and the icon are the same for every row and are set every time, so recycled
        // rows cannot keep other values.
        viewHolder.title.setTextColor(Color.WHITE);

        viewHolder.iv.setVisibility(View.VISIBLE);
        viewHolder.iv.setBackgroundResource(R.drawable.play_series);

        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView iv;
    }
}
