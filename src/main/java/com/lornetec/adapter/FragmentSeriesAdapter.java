/*
 * BaseMultiItemQuickAdapter that binds series rows of three item types. Two recommend types show
 * the series icon and name from mSeriesProperties in the item layouts. The genre type shows an
 * icon and genre text in the genres layout. When a focus listener is set, each row adds a margin,
 * scales its icon and selects its text view on focus, then forwards the event with the current
 * layout position.
 */
package com.lornetec.adapter;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetec.R;
import com.lornetec.bean.MultiDetail;
import com.lornetec.utils.GlideImageLoader;

import java.util.List;

public class FragmentSeriesAdapter extends BaseMultiItemQuickAdapter<MultiDetail, BaseViewHolder> {

    private OnItemFocusChangeListener mFocusChangeListener;

    public FragmentSeriesAdapter(List<MultiDetail> data) {
        super(data);
        // Recommend types use the two item layouts with tv_fragment_item_title; the genre type
        // uses the genres layout with tv_fragment_genre_name.
        addItemType(MultiDetail.TYPE_RECOMMEND_ITEM, R.layout.layout_fragment_item);
        addItemType(MultiDetail.TYPE_RECOMMEND_ITEM2, R.layout.layout_fragment_item2);
        addItemType(MultiDetail.TYPE_GENRES, R.layout.layout_fragment_genres_item);
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiDetail item) {

        // Fetched for every type, so all three layouts are expected to provide both ids.
        ImageView fragmentItemIcon =  helper.getView(R.id.iv_fragment_item_icon);
        RelativeLayout rlFragmentItem =  helper.getView(R.id.rl_fragment_item);

        switch (item.getItemType()){
            case MultiDetail.TYPE_RECOMMEND_ITEM: {//系列
                // Recommend rows require mSeriesProperties to be set, since its icon and name are
                // read directly.
                GlideImageLoader.load(mContext, item.mSeriesProperties.getIcon(), fragmentItemIcon, R.drawable.logo_back2_miotv);
                helper.setText(R.id.tv_fragment_item_title, item.mSeriesProperties.getName());
                helper.addOnClickListener(R.id.fragment_item_root);
            }
            break;
            case MultiDetail.TYPE_RECOMMEND_ITEM2: {//系列
                GlideImageLoader.load(mContext, item.mSeriesProperties.getIcon(), fragmentItemIcon, R.drawable.logo_back2_miotv);
                helper.setText(R.id.tv_fragment_item_title, item.mSeriesProperties.getName());
                helper.addOnClickListener(R.id.fragment_item_root);
            }
            break;
            case MultiDetail.TYPE_GENRES: {
                GlideImageLoader.load(mContext, item.icon, fragmentItemIcon, R.drawable.logo_back1_miotv);
                helper.setText(R.id.tv_fragment_genre_name, item.mGenres);
                // Genre rows expose their own root id for child clicks, separate from the
                // recommend rows' fragment_item_root.
                helper.addOnClickListener(R.id.fragment_genres_item_root);
            }
            break;
            default: {
                break;
            }
        }

        if (mFocusChangeListener != null) {
            // Requires the parent of rl_fragment_item to be a FrameLayout. Focus gives a 3 px
            // margin and a 1.1 icon scale over 200 ms, and focus loss reverts both.
            helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i(TAG,"onItemSelected "+helper.getLayoutPosition());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rlFragmentItem.getLayoutParams();
                if (hasFocus) {
                    params.setMargins(3, 3, 3, 3);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
                    // Only the genre type uses the genre name view; both recommend types select
                    // the item title.
                    if (item.getItemType() == MultiDetail.TYPE_GENRES) {
                        helper.getView(R.id.tv_fragment_genre_name).setSelected(true);
                    } else {
                        helper.getView(R.id.tv_fragment_item_title).setSelected(true);
                    }
                } else {
                    params.setMargins(0, 0, 0, 0);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1f).scaleY(1f).setDuration(200);
                    if (item.getItemType() == MultiDetail.TYPE_GENRES) {
                        helper.getView(R.id.tv_fragment_genre_name).setSelected(false);
                    } else {
                        helper.getView(R.id.tv_fragment_item_title).setSelected(false);
                    }
                }

                // Sent after the visual update, with the layout position at focus time.
                mFocusChangeListener.onFocusChange(v, hasFocus, helper.getLayoutPosition());
            });
        }
    }


    public interface OnItemFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus, int Position);
    }
}
