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
import com.lornetec.bean.channel.VodData;

import java.util.List;

/**
 * Grid of portal VOD items (VodData), each a poster and a name, with the click and focus
 * listeners of MyVodRecommendXAdapter.
 */
public class MyVodNameAdapter extends RecyclerView.Adapter<MyVodNameAdapter.ViewHolder> {

    private List<VodData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectListener mOnItemSelectListener;
    private int mSelect = -1; //选中位置的列表项高亮显示

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.mOnItemSelectListener = itemSelectListener;
    }

    public MyVodNameAdapter(Context context, List<VodData> data) {
        this.mDatas = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void clearSelection(int position) {
        mSelect = position;
    }

    //更新列表数据
    public void fillData(List<VodData> data) {
        this.mDatas = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recommed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VodData vodData = mDatas.get(position);
        holder.tv.setText(vodData.getName());
        Glide.with(context)
                .load(vodData.getScreenshot_uri())
                .placeholder(R.drawable.logo2_miotv)
                .error(R.drawable.logo2_miotv)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.iv);
        if (mSelect == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            holder.tv.setTextColor(0xffffffff);
        }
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
            iv = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
