/*
 * Shows an int array of drawable resource ids in a RecyclerView, one image per row, and passes
 * clicks and focus changes to listeners. The list and the listeners come from setters and are read
 * at bind time. A listener registered after rows are bound reaches those rows only when they are
 * bound again. On a focus change, the image's selected state is updated before the select listener
 * runs.
 */
package com.lornetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;
import com.lornetec.utils.Logtv;

public class MainTypeAdapter extends RecyclerView.Adapter<MainTypeAdapter.ViewHolder> {

    private OnItemClickListener mClickListener;//RecyclerView点击事件的声明
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Drawable resource ids, one per row. getItemCount reads its length, so setList must run
     * before the RecyclerView asks this adapter for its size.
     */
    private int[] mList;
    private Context mContext;
    private int index = -1;

    public MainTypeAdapter(Context context) {
        mContext = context;
    }

    public void setList(int[] list) {
        this.mList = list;
    }

    public void setLostFocusIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * 在RecyclerView需要一个新的ViewHolder实例时调用的方法
     *
     * @param viewGroup viewGroup
     * @param i         position
     * @return view holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_main_item, viewGroup, false);
        return new ViewHolder(mView);
    }

    /**
     * 将控制器中的数据与Adapter绑定 并在View展示的时RecyclerView调用
     *
     * @param viewHolder holder
     * @param i          position
     */
    @Override
    public void onBindViewHolder(MainTypeAdapter.ViewHolder viewHolder, int i) {
        Logtv.d("MainActivity", "MainTypeAdapter position=" + i);
        // The position is stored as the row's tag, so code that holds only the view can tell which
        // entry it shows.
        viewHolder.itemView.setTag(i);
        viewHolder.tv_name.setImageResource(mList[i]);
        if (mClickListener != null) {
            // The lambda captures i, the position at bind time, so the callback keeps reporting
            // that value until the row is bound again.
            viewHolder.itemView.setOnClickListener((v) -> {
                mClickListener.onClick(v, i);
            });
        }

        if (mOnItemSelectListener != null) {
            viewHolder.itemView.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                // Selected state mirrors focus so that a state-based image drawable can react. The
                // select listener below runs for both gaining and losing focus.
                if (hasFocus) {
                    viewHolder.tv_name.setSelected(true);
                } else {
                    viewHolder.tv_name.setSelected(false);
                }
                mOnItemSelectListener.onItemSelect(v, i);
            });
        }
    }

    /**
     * 数据总大小
     *
     * @return item count
     */
    @Override
    public int getItemCount() {
        return mList.length;
    }


    public interface OnItemClickListener {//自定义RecyclerView的item点击事件
        void onClick(View view, int position);//点击事件对应的接口
    }


    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
