/*
 * Shows one card per element of the held list in a RecyclerView, with subclasses deciding how an
 * element yields its name and poster address. Binding sets the name and loads the poster through
 * Glide, rounded to 8 with the logo drawable while loading and on failure. It also wires click and
 * focus listeners that pass on the bound position, and the focused card gets the focus background
 * and grows to 108%. fillData only swaps the list, so the caller must notify the adapter before
 * the grid redraws.
 */
package com.lornetec.iptv.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornetec.R;

import java.util.List;

/**
 * Grid of VOD items, each a poster and a name, with the click and focus listeners of
 * MyVodRecommendXAdapter: a click and a focus gain report the item's position. MyVodNameAdapter
 * (portal VodData) and MyVodNameXAdapter (player_api VodProgramEntity) say where name and poster are.
 */
public abstract class VodNameAdapter<T> extends RecyclerView.Adapter<VodNameAdapter.ViewHolder> {

    /**
     * Held as given and indexed directly by onBindViewHolder; may be null, which getItemCount
     * treats as no rows.
     */
    private List<T> mDatas;
    private final LayoutInflater mInflater;
    final Context context;
    /**
     * Read when a card is bound, so a click listener set afterwards only reaches cards bound after
     * that.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read when focus arrives rather than at bind time, so setting it later still takes effect on
     * cards already shown.
     */
    private OnItemSelectListener mOnItemSelectListener;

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

    VodNameAdapter(Context context, List<T> data) {
        this.mDatas = data;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    //更新列表数据
    public void fillData(List<T> data) {
        this.mDatas = data;
    }

    /** The list the grid shows, which click and focus positions index. */
    public List<T> getData() {
        return mDatas;
    }

    /**
     * Called on every bind; the result goes straight into the card's name TextView.
     */
    abstract String getName(T item);

    /**
     * Called on every bind and handed to Glide as the load source; a poster that cannot be loaded
     * ends on the logo drawable.
     */
    abstract String getPoster(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recommed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is captured by both listeners below, so a card reports the index it had when it
        // was last bound.
        T item = mDatas.get(position);
        holder.tv.setText(getName(item));
        Glide.with(context)
                .load(getPoster(item))
                .placeholder(R.drawable.logo2_miotv)
                .error(R.drawable.logo2_miotv)
                .transform(new GlideRoundTransform(context, 8))
                .into(holder.iv);
        // With no listener set, nothing is attached, and a recycled card keeps whatever click
        // listener an earlier bind gave it.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The name's selected state follows focus both ways, so it is cleared again when focus
            // leaves.
            holder.tv.setSelected(hasFocus);
            if (hasFocus) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(holder.itemView, position);
                }
                holder.itemView.setBackgroundResource(R.drawable.focus_main);
                // translationZ is 1 in both branches, so losing focus undoes only the 1.08 scale
                // and the background.
                ViewCompat.animate(v).scaleX(1.08f).scaleY(1.08f).translationZ(1).start();
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                ViewCompat.animate(v).scaleX(1.f).scaleY(1.f).translationZ(1).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the poster and name views once per inflated recommed_item card, so binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_logo);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }
}
