/*
 * A single-choice list of RadioButtons built from strings. mSelectedItem holds the checked row. A
 * click stores the holder's adapter position there, rebinds every row so that only that row stays
 * checked, then passes the clicked string and its layout position to the listener. addData and
 * removeData change the caller's list in place and notify RecyclerView.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;

import java.util.List;

public class RadioRecycleAdapter extends RecyclerView.Adapter<RadioRecycleAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mDatas;
    private OnItemClickListener mListener;
    /**
     * -1 matches no row, so nothing is checked at first.
     */
    private int mSelectedItem = -1;

    public RadioRecycleAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(String data, int position);
    }

    //点击监听（由外部传入）
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.item_radio, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.radioButton.setText(mDatas.get(position));
        // Set on every bind because holders are recycled and would otherwise keep another row's
        // checked state.
        holder.radioButton.setChecked(position == mSelectedItem);
        // The tag carries the bound position; the click handler takes the holder's current adapter
        // position as the new selection.
        holder.radioButton.setTag(position);
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the adapter is updating, which leaves no row
                // checked.
                mSelectedItem = holder.getAdapterPosition();
                // Rebinding the whole range unchecks the row that was selected before.
                notifyItemRangeChanged(0, mDatas.size());
                if (mListener != null) {
                    mListener.onItemClick(mDatas.get(holder.getLayoutPosition()), holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public MyViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radio_rb);
        }
    }

    /**
     * 添加数据
     *
     * @param data
     * @param postion
     */
    public void addData(String data, int postion) {
        // postion must lie between 0 and the list size inclusive; the list is the one the
        // constructor received, so the caller sees the change.
        mDatas.add(postion, data);
        notifyItemInserted(postion);
    }

    /**
     * 删除数据
     *
     * @param postion
     */
    public void removeData(int postion) {
        // Removes by index, not by value, because postion is an int.
        mDatas.remove(postion);
        notifyDataSetChanged();
        notifyItemRemoved(postion);
    }
}
