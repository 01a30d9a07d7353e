/*
 * Shows the activities in a list of ResolveInfo in a RecyclerView, plus one extra trailing tile
 * with an add image instead of an app. Each content row shows the activity's icon and label,
 * loaded through the PackageManager. Click and focus listeners are attached during binding when
 * they have been set. Gaining focus notifies the select listener, swaps the background and plays a
 * short raise-and-grow animation. Losing focus restores a plain color and lowers the tile again.
 */
package com.lornetec.apps;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.R;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_BOTTOM = 1;
    private final LayoutInflater mInflater;
    private Context context;
    private List<ResolveInfo> mDatas;
    /**
     * Color array resource, read only in the constructor and recycled there, so it cannot be used
     * after construction.
     */
    private TypedArray ar;
    private int[] resIds;
    /**
     * Animators from the latest focus change. Each doAnimator or doOutAnimator call replaces all
     * three, so they always refer to the last animation started.
     */
    private ObjectAnimator inAnimator;
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    private OnItemSelectListener mOnItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public MainAdapter(Context context, List<ResolveInfo> mData) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mData;
        ar = context.getResources().obtainTypedArray(R.array.item_color);
        resIds = new int[mData.size()];
        for (int i = 0; i < resIds.length; i++) {
            // Picks one id at random from item_color for each entry in the initial list. For
            // example, with five colors, Math.random() * 5 truncates to an index from 0 to 4. The
            // array is sized from the list given to the constructor.
            resIds[i] = ar.getResourceId((int) (Math.random() * ar.length()), 0);
        }
        ar.recycle();
    }

    public void fillData(List<ResolveInfo> mData) {
        // Only the reference is replaced; nothing here tells the RecyclerView that the data
        // changed.
        this.mDatas = mData;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = ITEM_TYPE_CONTENT;
        // Position size() is the extra trailing tile counted by getItemCount. With 3 entries,
        // positions 0 to 2 are content and position 3 is the bottom type.
        if (position == mDatas.size()) {
            itemType = ITEM_TYPE_BOTTOM;
        }
        return itemType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Both view types inflate the same layout; the bottom tile differs only in what
        // onBindViewHolder puts into it.
        View view = mInflater.inflate(R.layout.layout_user_item2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d("MainAdapter", position + "");
        // Positions below size() show an app. The one position equal to size() becomes the add
        // tile, with its text hidden.
        if (position < mDatas.size()) {
            ResolveInfo ri = mDatas.get(position);
            holder.iv.setImageDrawable(ri.activityInfo.loadIcon(context.getPackageManager()));
            holder.tv.setText(ri.activityInfo.loadLabel(context.getPackageManager()));
        } else {
            holder.iv.setBackgroundResource(R.drawable.add);
            holder.tv.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is the final value captured at bind time, so it stays fixed until
                    // the holder is bound again.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

        if (mOnItemSelectListener != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d("MainAdapter", "hasFocus = " + hasFocus);
                    Log.d("MainAdapter", "adp position = " + position);
                    if (hasFocus) {
                        mOnItemSelectListener.onItemSelect(holder.itemView, position);
                        holder.itemView.setBackgroundResource(R.drawable.main_focus);
                        // The pivot sits at one fortieth of the size, near the top-left corner. A
                        // 400 by 200 view grows from (10, 5) to scale 1.1 while translationZ rises
                        // from 0 to 20.
                        doAnimator(v, v.getWidth() / 40, v.getHeight() / 40);
                    } else {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.brey));
                        // On focus loss the pivot is the view centre, which is (200, 100) for a
                        // 400 by 200 view. translationZ drops from 20 back to 0.
                        doOutAnimator(v, v.getWidth() / 2, v.getHeight() / 2);
                    }
                }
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
        // One more than the data size, to make room for the trailing add tile; an empty list still
        // gives one row.
        return mDatas.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {

        void onItemSelect(View view, int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv;
        LinearLayout rv;

        public ViewHolder(View itemView) {
            super(itemView);

            iv = itemView.findViewById(R.id.item_iv);
            tv = itemView.findViewById(R.id.item_tv);
            rv = itemView.findViewById(R.id.item_rv);
        }


    }

    private void doAnimator(View v, int x, int y) {
        AnimatorSet animatorSet = new AnimatorSet();
        inAnimator = ObjectAnimator.ofFloat(v, "translationZ", 0f, 20f);
        scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.f, 1.1f);
        scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.f, 1.1f);
        v.setPivotX(x);
        v.setPivotY(y);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        // Scale and elevation run together for 100 ms on a decelerating curve, so the tile eases
        // into its raised state.
        animatorSet.play(scaleX).with(scaleY).with(inAnimator);
        animatorSet.start();
    }

    private void doOutAnimator(View v, int x, int y) {
        AnimatorSet animatorSet = new AnimatorSet();
        inAnimator = ObjectAnimator.ofFloat(v, "translationZ", 20f, 0f);
        // Both ends are 1, so the scale is set straight back to normal rather than animated down
        // from 1.1.
        scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.f, 1.0f);
        scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.f, 1.0f);
        v.setPivotX(x);
        v.setPivotY(y);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.play(inAnimator).with(scaleX).with(scaleY);
        animatorSet.start();
    }

}
