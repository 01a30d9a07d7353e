/*
 * Binds program entries to channel-list rows with the same layout and view IDs as MyAdapter2. The
 * row shows the entry's name unchanged, its logo and its favourite icon, and it reuses
 * MyAdapter2's static Volley queue. The selected position is drawn orange and one position shows
 * the EPG marker; both are set from outside, and the caller must refresh the list after changing
 * them or calling fillData.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lornetec.R;
import com.lornetec.iptv.entity.ProgramEntity;

import java.util.ArrayList;

/**
 * 频道列表
 */
public class MyLiveXAdapter extends BaseAdapter {
    private ArrayList<ProgramEntity> list;
    private Context context;
    private LayoutInflater inflater;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;

    public MyLiveXAdapter(Context context, ArrayList<ProgramEntity> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        // All adapter instances share one Volley request queue, MyAdapter2's.
        this.mQueue = MyAdapter2.sharedQueue(context);
        this.mImageLoader = new ImageLoader(this.mQueue, BitmapCache.instance());
    }

    /**
     * The default of -1 matches no position, so no row is orange until clearSelection is called.
     */
    private int mSelect = -1;

    public void clearSelection(int position) {
        mSelect = position;
    }


    /**
     * The default of -1 hides the EPG marker on all rows.
     */
    private int epgShow = -1;
    public void clearEpgShow(int pos) {
        epgShow = pos;
    }

    public void fillData(ArrayList<ProgramEntity> list) {
        this.list = list;
    }

    public class ViewHolder {
        public TextView textview, textview2;
        public NetworkImageView iv;
        public ImageView iv_fav;
        public View view_epg_tip;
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
        ViewHolder holder = null;
        // Scrolled-off rows come back as view and keep their child views in the tag, so only new
        // rows pay for the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listview2_item, null);
            holder.textview = view.findViewById(R.id.tv_proNum);
            holder.iv = view.findViewById(R.id.iv_proLogo);
            holder.textview2 = view.findViewById(R.id.tv_proName);
            holder.iv_fav = view.findViewById(R.id.iv_icon_fav);
            holder.view_epg_tip = view.findViewById(R.id.view_epg_tip);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Row numbers are 1-based: position 0 shows "1". Unlike MyAdapter2, the name is shown
        // without stripping any colon prefix.
        if (list.size() > 0) {
            holder.textview.setText(String.valueOf(position + 1));
            holder.textview2.setText(list.get(position).getTvg_name());
            String url = list.get(position).getLogo();
            // The placeholder covers both loading and failure. Setting a new URL on every bind
            // replaces a recycled row's old logo.
            holder.iv.setDefaultImageResId(R.drawable.default_image_miotv);
            holder.iv.setErrorImageResId(R.drawable.default_image_miotv);
            holder.iv.setImageUrl(url, mImageLoader);
            // A favourite value of 1 shows the icon. Other values clear the background, so a
            // recycled row keeps no stale icon.
            if (list.get(position).getFav() == 1) {//收藏为之显示图标
                holder.iv_fav.setBackgroundResource(R.drawable.iptv_fav);
            } else {
                holder.iv_fav.setBackgroundResource(0);
            }
        }

        // Both colour branches always run, so a reused view never keeps the orange of an earlier
        // selection.
        if (mSelect == position) {
            holder.textview.setTextColor(context.getResources().getColor(R.color.orange_back));
            holder.textview2.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            holder.textview.setTextColor(Color.WHITE);
            holder.textview2.setTextColor(Color.WHITE);
        }

        if (epgShow == position) {
            holder.view_epg_tip.setVisibility(View.VISIBLE);
        } else {
            holder.view_epg_tip.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
