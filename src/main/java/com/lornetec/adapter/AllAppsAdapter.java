/*
 * RecyclerView adapter that lists launchable activities as ResolveInfo entries, showing each one's
 * label and icon from the PackageManager. A constructor flag decides whether a per-row add/delete
 * marker appears, and a parallel Boolean list picks which marker each row shows. Rows get a click
 * callback when a click listener is set. They zoom on focus when a select listener is set.
 */
package com.lornetec.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;

import java.util.List;

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<ResolveInfo> data;
    /**
     * When true, the per-row marker is hidden and flagList is never read.
     */
    private boolean flag;
    /**
     * Read by position, so when flag is false it must hold at least as many entries as data.
     */
    private List<Boolean> flagList;
    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectListener mOnItemSelectListener;
    public AllAppsAdapter(Context context , List<ResolveInfo> data, boolean flag, List<Boolean> flagList){
        this.context=context;
        this.data=data;
        this.flag = flag;
        this.flagList = flagList;
        // Stable ids are off, so getItemId is not overridden and the adapter does not rely on ids.
        this.setHasStableIds(false);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.d("TEST", "" + position);
        ResolveInfo resolveInfo = data.get(position);
        holder.item_tv.setText(resolveInfo.activityInfo.loadLabel(context.getPackageManager()));
        holder.item_iv.setImageDrawable(resolveInfo.activityInfo.loadIcon(context.getPackageManager()));
        // Example: with flag false and flagList.get(2) true, row 2 shows the add icon; false would
        // show the delete icon.
        if (flag) {
            holder.add_item_select_icon.setVisibility(View.GONE);
        } else {
            holder.add_item_select_icon.setVisibility(View.VISIBLE);
            if (flagList.get(position)) {
                holder.add_item_select_icon.setBackgroundResource(R.drawable.add_icon);
            } else {
                holder.add_item_select_icon.setBackgroundResource(R.drawable.delete_icon);
            }
        }

        // The listener receives the position captured at bind time. If rows move without a rebind,
        // that value can be stale.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // Setting a select listener is what turns on the focus zoom below; the handler only
        // animates the item view.
        if (mOnItemSelectListener != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.i("zq","onItemSelected "+holder.getLayoutPosition());
                    AnimatorSet animatorSet = new AnimatorSet();
                    if (hasFocus) {
                        // On focus the row grows from 1.0 to 1.15 on both axes over 200 ms,
                        // slowing toward the end.
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1.0f,1.15f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1.0f,1.15f);
                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();

                    } else {
                        // On focus loss the row returns from 1.15 to 1.0 with the same timing,
                        // undoing the growth above.
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", 1.15f,1.0f);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", 1.15f,1.0f);
                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView add_item_select_icon,item_iv;
        TextView item_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            add_item_select_icon=itemView.findViewById(R.id.add_item_select_icon);
            item_iv=itemView.findViewById(R.id.item_iv);
            item_tv=itemView.findViewById(R.id.item_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

}
