/*
 * RecyclerView adapter that lists selectable language or audio tracks from either ExoPlayer's
 * TrackGroupArray or VLC's TrackDescription array. Whichever source is set supplies both the row
 * text and the count, and the ExoPlayer data wins when both are present. One position, set through
 * clearSelection, is shown in orange, and all others in white. Clicks are forwarded on every
 * click, but focus only when a row gains it. fillData swaps the source without notifying the view,
 * so callers refresh it themselves.
 */
package com.lornetec.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.lornetec.R;

import org.videolan.libvlc.MediaPlayer;

public class LauAndAudioAdapter extends RecyclerView.Adapter<LauAndAudioAdapter.ViewHolder> {

    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until clearSelection sets a position.
     */
    private int mSelectPos = -1;

    private final LayoutInflater mInflater;
    private TrackGroupArray mDatas;
    private MediaPlayer.TrackDescription[] mDatasVLC;

    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Each animation call replaces these; they only hold the most recently built animators.
     */
    private ObjectAnimator scaleX;
    private ObjectAnimator scaleY;
    private ObjectAnimator inAnimator;

    public LauAndAudioAdapter(Context context, TrackGroupArray list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatas = list;
    }

    /**
     * Used for VLC playback; mDatas stays null here, so binding and counting fall through to
     * mDatasVLC.
     */
    public LauAndAudioAdapter(Context context, MediaPlayer.TrackDescription[] list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mDatasVLC = list;
    }

    /**
     * Only stores the position to highlight; rows change colour once they are rebound.
     */
    public void clearSelection(int position) {
        this.mSelectPos = position;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    /**
     * Does not clear mDatasVLC, and a non-null mDatas takes precedence everywhere.
     */
    public void fillData(TrackGroupArray list) {
        mDatas = list;
    }

    public void fillData(MediaPlayer.TrackDescription[] list) {
        mDatasVLC = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.lau_audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.d("MainAdapter", "" + position);
        if (mDatas != null) {
            // Shows the language of the first format in the track group; for VLC rows the track's
            // name is shown instead.
            holder.tv.setText(mDatas.get(position).getFormat(0).language);
        } else {
            holder.tv.setText(mDatasVLC[position].name);
        }

        // Example: after clearSelection(1), row 1 is drawn orange and rows 0 and 2 white on their
        // next bind.
        if (position == mSelectPos) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.orange_back));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.white));
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured bind-time position is passed, so moved rows need a rebind for
                    // it to stay correct.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (mOnItemSelectListener != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    Log.d("adapter", "hasFocus = " + hasFocus);
                    Log.d("adapter", "adp position = " + position);

                    // Only gaining focus is reported; losing focus is logged and ignored.
                    if (hasFocus) {
                        mOnItemSelectListener.onItemSelect(holder.itemView, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts track groups for ExoPlayer or descriptions for VLC. With neither source set,
        // mDatasVLC is null and this throws.
        if (mDatas != null) {
            return mDatas.length;
        } else {
            return mDatasVLC.length;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_lau_audio);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position);
    }

    /**
     * Scales the view from 1.0 to 1.1 around pivot (x, y) and raises translationZ from 0 to 20,
     * all together over 100 ms.
     */
    private void doAnimator(View v, int x, int y) {

        AnimatorSet animatorSet = new AnimatorSet();
        inAnimator = ObjectAnimator.ofFloat(v, "translationZ", 0f, 20f);

        scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f);
        scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f);


        v.setPivotX(x);
        v.setPivotY(y);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));//DecelerateInterpolator 效果是快到慢
        animatorSet.play(scaleX).with(scaleY).with(inAnimator);
        animatorSet.start();
    }

    /**
     * Lowers translationZ from 20 to 0 and sets scale to 1 around pivot (x, y) over 100 ms,
     * returning the view to its resting elevation.
     */
    private void doOutAnimator(View v, int x, int y) {

        AnimatorSet animatorSet = new AnimatorSet();
        inAnimator = ObjectAnimator.ofFloat(v, "translationZ", 20f, 0f);

        scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1f);
        scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1f);


        v.setPivotX(x);
        v.setPivotY(y);
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));//DecelerateInterpolator 效果是快到慢
        animatorSet.play(inAnimator).with(scaleX).with(scaleY);
        animatorSet.start();
    }

}
