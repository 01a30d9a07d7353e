/*
 * Shows launchable activities, each with its icon, its label and a background picked at random
 * from the item_color array resource, and passes clicks to a listener. Backgrounds are chosen once
 * in the constructor, one per item, so they stay the same as rows scroll and rebind.
 */
package com.lornetec;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.view.ReflectItemView;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * This field is static, so every instance uses the context of the most recently constructed
     * adapter for drawables and the package manager.
     */
    private static Context context;
    private List mDatas;
    private LayoutInflater mInflater;
    private static TypedArray ar;
    private int[] resIds;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MainAdapter(Context context, List datas) {
        mInflater = LayoutInflater.from(context);
        MainAdapter.context = context;
        this.mDatas = datas;

        // Each index is floor(random × length). With 5 colours, a draw of 0.93 gives 4.65 and
        // therefore index 4. The TypedArray is recycled once the resource IDs have been copied
        // into resIds.
        ar = context.getResources().obtainTypedArray(R.array.item_color);
        resIds = new int[datas.size()];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = ar.getResourceId((int) (Math.random() * ar.length()), 0);
        }
        ar.recycle();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.app_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d("MainAdapter", "" + position);
        ResolveInfo lable = (ResolveInfo) mDatas.get(position);
        // resIds is sized when the adapter is built, so an item added later has no chosen colour
        // and is skipped here.
        if (position < resIds.length) {
            holder.rv.setBackground(ContextCompat.getDrawable(context, resIds[position]));
        }
        holder.iv.setImageDrawable(lable.activityInfo.loadIcon(context.getPackageManager()));
        holder.tv.setText(lable.activityInfo.loadLabel(context.getPackageManager()));
        // Only attached when a listener was set before this bind. The click reports the position
        // captured at bind time, not the holder's current position.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ReflectItemView rv;
        ImageView iv;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_iv);
            tv = (TextView) itemView.findViewById(R.id.item_tv);
            rv = (ReflectItemView) itemView.findViewById(R.id.item_rv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
