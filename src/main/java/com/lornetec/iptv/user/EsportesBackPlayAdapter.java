/*
 * Backs a RecyclerView of ended matches. Each esportes_match_item row gets its time span, title
 * and channel through bindMatch. Clicks and focus gains are passed to optional listeners together
 * with the row's current adapter position.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.bean.channel.EsportesData;

import java.util.List;

/**
 * Matches of the chosen day that have ended and can be replayed.
 */
public class EsportesBackPlayAdapter extends RecyclerView.Adapter<EsportesBackPlayAdapter.ViewHolder> {

    private List<EsportesData> mDatas;
    private LayoutInflater mInflater;
    private EsportesBackPlayAdapter.OnItemClickListener mOnItemClickListener;
    private EsportesBackPlayAdapter.OnItemSelectListener mOnItemSelectListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View v, int pos);
    }

    public void setOnItemClickListener(EsportesBackPlayAdapter.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(EsportesBackPlayAdapter.OnItemSelectListener itemSelectListener) {
        this.mOnItemSelectListener = itemSelectListener;
    }

    public EsportesBackPlayAdapter(Context context, List<EsportesData> data) {
        this.mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    //更新列表数据
    public void fillData(List<EsportesData> data) {
        // The list is kept by reference and no change is signalled, so the caller must call
        // notifyDataSetChanged for the new rows to be drawn.
        this.mDatas = data;
    }

    /**
     * Writes "HH:mm-HH:mm", the title and the channel name of a match into a row of
     * esportes_match_item.
     */
    static void bindMatch(View view, EsportesData data) {
        ((TextView) view.findViewById(R.id.tv_esportes_time)).setText(
                data.getStart().substring(11, 16) + "-" + data.getEnd().substring(11, 16));
        ((TextView) view.findViewById(R.id.tv_esportes_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.tv_esportes_channel)).setText(data.getTvg_name());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.esportes_match_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // bindMatch cuts characters 11 to 15 from start and end, which is HH:mm in a "yyyy-MM-dd
        // HH:mm:ss" string. Both strings must be at least 16 characters long, or substring throws.
        bindMatch(holder.itemView, mDatas.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows move. It is NO_POSITION (-1) while the adapter is being
                // refreshed.
                mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus is reported, so moving the remote's highlight onto a row selects
            // it and leaving the row does nothing.
            if (hasFocus && mOnItemSelectListener != null) {
                mOnItemSelectListener.onItemSelect(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor and fillData must always be given a
        // list, even an empty one.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
