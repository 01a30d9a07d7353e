/*
 * Binds a list of VodProgramEntity items into RecyclerView cells that show a name and a
 * Glide-loaded logo with rounded corners, using a fallback drawable while loading or on error. The
 * row whose position equals mSelect gets orange text and every other row gets white text. Click
 * and focus listeners are attached during binding, and only if they were registered before that
 * row was bound. Gaining focus reports the row to the select listener, sets the focus background
 * and scales the row to 1.08. fillData and clearSelection only store values, so the caller must
 * call a notify method afterwards; the static daysBetween is a separate date helper.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornetec.R;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.List;

public class MyVodRecommendXAdapter extends RecyclerView.Adapter<MyVodRecommendXAdapter.ViewHolder> {

    private static String TAG = "MyVodNameAdapter";
    private List<VodProgramEntity> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private MyVodRecommendXAdapter.OnItemClickListener mOnItemClickListener;
    private MyVodRecommendXAdapter.OnItemSelectListener mOnItemSelectListener;
    /**
     * -1 matches no position, because positions start at 0, so no row is highlighted until
     * clearSelection is called.
     */
    private int mSelect = -1; //选中位置的列表项高亮显示
    /**
     * Shrinks from 1.08 back to 1 around the view centre; its counterpart below grows from 1 to
     * 1.08. Only startAnimation uses either of them.
     */
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.08f, 1f, 1.08f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Holds the set that startAnimation started last. The next call adds the shrink animation to
     * it and replays it on the given view before starting the new grow set.
     */
    private AnimationSet manimationSet;
    /**
     * Written by the focus listener with the position of the row that gained focus.
     */
    private int currentPosition;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View v, int pos);
    }

    /**
     * The listener must be set before rows are bound, because onBindViewHolder attaches a click
     * handler only when this field is non-null at that moment.
     */
    public void setOnItemClickListener(MyVodRecommendXAdapter.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(MyVodRecommendXAdapter.OnItemSelectListener itemSelectListener) {
        this.mOnItemSelectListener = itemSelectListener;
    }

    /**
     * The raw List is expected to hold VodProgramEntity; any other element type fails with a
     * ClassCastException in onBindViewHolder.
     */
    public MyVodRecommendXAdapter(Context context, List data) {
        this.mDatas = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the position to highlight and does not notify, so colours change only when rows
     * are rebound; passing -1 clears the highlight.
     */
    public void clearSelection(int position) {
        mSelect = position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot and not the item when the data
        // changes.
        return position;
    }

    //更新列表数据
    public void fillData(List<VodProgramEntity> data) {
        // Replaces the list without notifying RecyclerView; the caller must trigger the refresh.
        this.mDatas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyVodRecommendXAdapter.ViewHolder(mInflater.inflate(
                R.layout.recommed_item, parent, false));
    }

    /**
     * Parses both strings as yyyy-MM-dd and sets hours, minutes and seconds to 0. It returns the
     * difference in whole days, rounded so that a 23-hour gap still counts as 1, because 23/24 =
     * 0.96 rounds to 1. If late is one day after early the result is 1, and with the arguments
     * swapped it is -1. A parse failure is printed, and that calendar keeps the current time.
     */
    public static final int daysBetween(String early, String late) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        java.util.Calendar calst = java.util.Calendar.getInstance();
        java.util.Calendar caled = java.util.Calendar.getInstance();
        try {
            calst.setTime(sdf.parse(early));
            caled.setTime(sdf.parse(late));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置时间为0时
        calst.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calst.set(java.util.Calendar.MINUTE, 0);
        calst.set(java.util.Calendar.SECOND, 0);
        caled.set(java.util.Calendar.HOUR_OF_DAY, 0);
        caled.set(java.util.Calendar.MINUTE, 0);
        caled.set(java.util.Calendar.SECOND, 0);
        //得到两个日期相差的天数
        int days = (int) Math.round(((int) (caled.getTime().getTime() / 1000) - (int) (calst
                .getTime().getTime() / 1000)) / 3600.0 / 24);
        return days;
    }

    @Override
    public void onBindViewHolder(MyVodRecommendXAdapter.ViewHolder holder, int position) {
        // position indexes the same list that getItemCount sizes, so mDatas must not be replaced
        // with a shorter list without a notify.
        VodProgramEntity vodData = mDatas.get(position);
        String url = vodData.getVod_logo();
        holder.tv.setText(vodData.getVod_name());
        //加载图标
        Glide
                .with(context)
                .load(url)
                .placeholder(R.drawable.logo2_miotv)
                .error(R.drawable.logo2_miotv)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.iv);

        // The highlight is decided at bind time from mSelect.
        if (mSelect == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            holder.tv.setTextColor(Color.WHITE);
        }

        //OnItemClick
        if (mOnItemClickListener != null) {
            // The handler reports the position captured when the row was bound, not the holder's
            // current adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        //OnItemFocusChange
        if (mOnItemSelectListener != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d(TAG, "hasFocus = " + hasFocus);
                    Log.d(TAG, "adp position = " + position);
                    if (hasFocus) {
                        holder.tv.setSelected(true);
                        // Records the focused row before notifying, so currentPosition and the
                        // reported position match.
                        currentPosition = position;
                        mOnItemSelectListener.onItemSelect(holder.itemView, currentPosition);
                        holder.itemView.setBackgroundResource(R.drawable.focus_main);
                        // Focus gain and loss animate the same view between scale 1.08 and 1, and
                        // both leave translationZ at 1.
                        ViewCompat.animate(v).scaleX(1.08f).scaleY(1.08f).translationZ(1).start();
                    } else {
                        holder.tv.setSelected(false);
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                        ViewCompat.animate(v).scaleX(1.f).scaleY(1.f).translationZ(1).start();
                    }
                }
            });
        }
    }
    
    /**
     * Starts a grow set that stays applied (fillAfter) with a 10 ms duration, after replaying the
     * previous set with the shrink animation added and no fill.
     */
    private void startAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        if (manimationSet != null && manimationSet != animationSet) {
            scaleAnimation.setDuration(10);
            manimationSet.addAnimation(scaleAnimation);
            manimationSet.setFillAfter(false);
            view.startAnimation(manimationSet);
        }
        scaleAnimation1.setDuration(10);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
        manimationSet = animationSet;
    }


    @Override
    public int getItemCount() {
        // mDatas must be non-null, because its size is read directly.
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView iv_new_movie;
        TextView tv;

        //ViewHolder输出到recycleview中
        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_logo);
            iv_new_movie = itemView.findViewById(R.id.iv_new_movie);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }
}
