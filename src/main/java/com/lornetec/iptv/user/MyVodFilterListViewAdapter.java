/*
 * Shows one string per row for a filter column, and draws one row orange from a stored selection.
 * The flag set by setFlag picks which of the three selection indices counts: on every getView call
 * the other two are reset to -1. An empty or unknown flag resets all three, so nothing is
 * highlighted. The same class serves the genre, year and area columns.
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

public class MyVodFilterListViewAdapter extends BaseAdapter {
    private String[] data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * All three start at -1, which matches no position.
     */
    private int mGenreSelect = -1;//类别
    private int mYearSelect = -1;//年份
    private int mAreaSelect = -1;//地区
    /**
     * Matched against "genre", "year" and "area" in getView. Any other value, including this
     * default, clears every selection.
     */
    private String mFlag="";

    public MyVodFilterListViewAdapter(Context context, String[] aStrings) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = aStrings;
    }

    /**
     * Should be set together with the matching ...ClearSelection call. For example,
     * setFlag("year") with filterYearClearSelection(2) highlights row 2, but a stored genre index
     * is wiped at the next bind.
     */
    public void setFlag(String flag){
        this.mFlag=flag;
    }

    public void filterGenreClearSelection(int position) {
        mGenreSelect = position;
    }

    public void filterYearClearSelection(int position) {
        mYearSelect = position;
    }

    public void filterAreaClearSelection(int position) {
        mAreaSelect = position;
    }

    public class ViewHolder {
        private TextView tv_text;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int arg0) {
        return data[arg0];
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
            view = inflater.inflate(R.layout.vod_filter_item, null);
            holder.tv_text = view.findViewById(R.id.textView1);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The length check guards the array read for an empty array; the flag and colour steps run
        // either way.
        if (data.length > 0) {
            holder.tv_text.setText(data[position]);
        }
        //判断那种类型
        switch (mFlag){
            case "genre":
                mYearSelect = -1;
                mAreaSelect = -1;
            break;
            case "year":
                mGenreSelect = -1;
                mAreaSelect = -1;
                break;
            case "area":
                mGenreSelect = -1;
                mYearSelect = -1;
                break;
            default:
                mGenreSelect = -1;
                mYearSelect = -1;
                mAreaSelect = -1;
                break;
        }
        // Only the index kept by the flag can still equal a position. Every other row gets white,
        // so a recycled row loses an old highlight.
        if (mGenreSelect == position || mYearSelect == position || mAreaSelect == position) {
            holder.tv_text.setTextColor(context.getResources().getColor(
                    R.color.orange_back));
        } else {
            holder.tv_text.setTextColor(Color.rgb(255, 255, 255));
        }

        return view;
    }
}
