/*
 * Lists store entries held as DataBean items, showing each entry's label, an installed or
 * not-installed state and an icon loaded by Glide, and passes clicks to a listener. An entry
 * counts as installed only when its label appears in the installed list given to the constructor.
 */
package com.lornetec;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornetec.iptv.user.AlwaysMarqueeTextView;

import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.ViewHolder> {
    private static String TAG = "MallAdapter";
    private Context context;
    private List mDatas;
    private List<String> mInstalled;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public void setOnItemClickLstener(OnItemClickListener listener) {
        mListener = listener;
    }

    public MallAdapter(Context context, List datas, List installed) {
        this.context = context;
        mDatas = datas;
        mInstalled = installed;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.mall_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataBean bean = (DataBean) mDatas.get(position);
        holder.tv_label.setText(bean.getLabel());
        // List.contains needs an exact equals match, so a label that differs in case or spacing
        // shows as not installed.
        if (mInstalled.contains(bean.getLabel())) {
            holder.tv_state.setText("Installed");
        } else {
            holder.tv_state.setText("Not Install");
        }
        Log.d(TAG, "onBindViewHolder: " + bean.getIcon());
        // The launcher icon is shown while the image loads, and it stays if loading fails.
        Glide.with(context)
                .load(bean.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.iv_icon);

        // Only attached when a listener was set before this bind. The click reports the position
        // captured at bind time.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the four views of mall_item, looked up once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        AlwaysMarqueeTextView tv_label;
        ImageView iv_star;
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.item_iv_icon);
            tv_label = itemView.findViewById(R.id.item_tv_label);
            iv_star = itemView.findViewById(R.id.item_iv_star);
            tv_state = itemView.findViewById(R.id.item_tv_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
