/*
 * Binds a list of channel entries to rows that show a 1-based number, the name with any prefix up
 * to the first colon removed, a logo loaded over the network, and a favourite icon. Logos come
 * through a Volley ImageLoader on one request queue held in a static field, which MyLiveXAdapter
 * reuses through sharedQueue. Two index fields set from outside choose which row is drawn orange
 * and which row shows the EPG marker. Neither setter nor fillData redraws the list, so the caller
 * has to refresh it afterwards.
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
import com.android.volley.toolbox.Volley;
import com.lornetec.R;
import com.lornetec.bean.channel.TvData;

import java.util.List;

/**
 * 频道列表
 */
public class MyAdapter2 extends BaseAdapter {
    private Context context;
    private List<TvData> list;
    private LayoutInflater inflater;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;


    public MyAdapter2(Context context, List<TvData> list) {
        super();
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        // All adapter instances share one Volley request queue, and the bitmap cache comes
        // from the shared BitmapCache.instance().
        this.mQueue = sharedQueue(context);
        this.mImageLoader = new ImageLoader(this.mQueue, BitmapCache.instance());
    }

    /**
     * Null until the first sharedQueue call creates it. After that the same queue is returned to
     * every adapter instance, and the synchronized method keeps two threads from both creating
     * one.
     */
    private static RequestQueue sQueue;

    /** The one Volley request queue of the channel list adapters, on the application context. */
    static synchronized RequestQueue sharedQueue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /**
     * Position drawn in orange. The default of -1 matches no row, so nothing is highlighted until
     * clearSelection stores a position.
     */
    private int mSelect = -1;

    public void clearSelection(int position) {
        mSelect = position;
    }

    /**
     * Position whose EPG marker is visible. The default of -1 hides the marker on every row.
     */
    private int epgShow = -1;
    public void clearEpgShow(int pos) {
        epgShow = pos;
    }

    /**
     * Replaces the list reference only; getCount and getView read the new list after the caller
     * refreshes the view.
     */
    public void fillData(List<TvData> list) {
        this.list = list;
    }

    public class ViewHolder {
        public TextView textview, textview2;
        public ImageView iv_fav;
        public NetworkImageView iv;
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
        // The list hands back scrolled-off rows as view. Their child views are cached in the tag
        // once, so a recycled row skips the findViewById lookups.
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

        // Guards the list reads below. With an empty list no text, logo or icon is written, but
        // the colour and marker steps still run.
        if (list.size() > 0) {
            holder.textview.setText(String.valueOf(position + 1));
            String name = list.get(position).getName();
            // Keeps what follows the first colon, trimmed. For example, "HK: News 1" becomes "News
            // 1", and "a:b:c" becomes "b:c".
            if (name.contains(":")) {
                name = name.substring(name.indexOf(":") + 1).trim();
            }
            holder.textview2.setText(name);
            String url = list.get(position).getLogo();
            // The same placeholder is shown while the logo loads and if it fails. This is set on
            // every bind, so a recycled row never keeps the previous channel's logo.
            holder.iv.setDefaultImageResId(R.drawable.default_image_miotv);
            holder.iv.setErrorImageResId(R.drawable.default_image_miotv);
            holder.iv.setImageUrl(url, mImageLoader);
            // A favourite value of 1 shows the icon. Any other value sets resource 0, which clears
            // a background left over from a recycled row.
            if (list.get(position).getFav() == 1) {//收藏为之显示图标
                holder.iv_fav.setBackgroundResource(R.drawable.iptv_fav);
            } else {
                holder.iv_fav.setBackgroundResource(0);
            }
        }

        if (epgShow == position) {
            holder.view_epg_tip.setVisibility(View.VISIBLE);
        } else {
            holder.view_epg_tip.setVisibility(View.INVISIBLE);
        }

        // Both branches set colours, so a recycled row that was orange turns back to white once it
        // is not the selected position.
        if (mSelect == position) {
            holder.textview.setTextColor(context.getResources()
                    .getColor(R.color.orange_back));
            holder.textview2.setTextColor(context.getResources().getColor(
                    R.color.orange_back));
        } else {
            holder.textview.setTextColor(context.getResources().getColor(
                    R.color.white));
            holder.textview2.setTextColor(Color.WHITE);
        }
        return view;
    }
}
