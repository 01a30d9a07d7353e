package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.ArrayList;

/**
 * Grid of player_api VOD items (VodProgramEntity), each a poster and a name: the twin of
 * MyVodNameAdapter. A click and a focus gain report the item's position.
 */
public class MyVodNameXAdapter extends RecyclerView.Adapter<MyVodNameXAdapter.ViewHolder> {

    private ArrayList<VodProgramEntity> mDatas;
    private final LayoutInflater mInflater;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectListener mOnItemSelectListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.mOnItemSelectListener = itemSelectListener;
    }

    public MyVodNameXAdapter(Context context, ArrayList<VodProgramEntity> data) {
        this.mDatas = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    //更新列表数据
    public void fillData(ArrayList<VodProgramEntity> data) {
        this.mDatas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recommed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VodProgramEntity vodData = mDatas.get(position);
        holder.tv.setText(vodData.getVod_name());
        Glide.with(context)
                .load(vodData.getVod_logo())
                .placeholder(R.drawable.logo2_miotv)
                .error(R.drawable.logo2_miotv)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.iv);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            holder.tv.setSelected(hasFocus);
            if (hasFocus) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(holder.itemView, position);
                }
                holder.itemView.setBackgroundResource(R.drawable.focus_main);
                ViewCompat.animate(v).scaleX(1.08f).scaleY(1.08f).translationZ(1).start();
            } else {
                holder.itemView.setBackgroundColor(0x00000000);
                ViewCompat.animate(v).scaleX(1.f).scaleY(1.f).translationZ(1).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_logo);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }
}
