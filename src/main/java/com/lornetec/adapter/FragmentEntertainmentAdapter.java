/*
 * BaseMultiItemQuickAdapter that binds entertainment entries of a single recommend type, each
 * showing an icon loaded through Glide and a genre title. The row root is registered for the base
 * adapter's child-click callback. When a focus listener is set, each row reacts to focus by adding
 * a small margin, enlarging the icon and marking the title selected. It then forwards the event
 * with the row's current layout position. The icon from AppSingleton's live data is read again at
 * construction and whenever new data is set.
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
import com.lornetec.bean.MulEntertainmentDetail;
import com.lornetec.bean.response.common.IconBean;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.GlideImageLoader;

import java.util.List;

public class FragmentEntertainmentAdapter extends BaseMultiItemQuickAdapter<MulEntertainmentDetail, BaseViewHolder> {

    /**
     * Copied from AppSingleton's live data when it exists, otherwise left as it was.
     */
    private IconBean icon;
    private OnItemFocusChangeListener mFocusChangeListener;

    public FragmentEntertainmentAdapter(List<MulEntertainmentDetail> data) {
        super(data);
        // Only this item type is mapped to a layout, so entries are expected to report
        // TYPE_RECOMMEND_ITEM.
        addItemType(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, R.layout.layout_fragment_item_four);
        if (AppSingleton.getInstance().getLiveData() != null) {
            icon = AppSingleton.getInstance().getLiveData().icon;
        }
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    public void setNewData(List<MulEntertainmentDetail> data) {
        super.setNewData(data);
        // Refreshes the cached icon after replacing the list, so a change in the singleton's live
        // data is picked up on each data swap.
        if (AppSingleton.getInstance().getLiveData() != null) {
            icon = AppSingleton.getInstance().getLiveData().icon;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MulEntertainmentDetail item) {

        ImageView fragmentItemIcon =  helper.getView(R.id.iv_fragment_item_icon);
        RelativeLayout rlFragmentItem =  helper.getView(R.id.rl_fragment_item);

        switch (item.getItemType()){
            case MulEntertainmentDetail.TYPE_RECOMMEND_ITEM: {
                GlideImageLoader.load(mContext, item.icon, fragmentItemIcon, R.drawable.logo_back1_miotv);
                helper.setText(R.id.tv_fragment_item_title, item.mGenres);
                // Makes clicks on the row root arrive through the base adapter's child-click
                // listener rather than a plain click listener.
                helper.addOnClickListener(R.id.fragment_item_root);
            }
            break;
            default: {
                break;
            }
        }

        if (mFocusChangeListener != null) {
            // The cast below needs the parent of rl_fragment_item to be a FrameLayout. The focused
            // row gains a 3 px margin, and its icon scales to 1.1 over 200 ms.
            helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i(TAG,"onItemSelected "+helper.getLayoutPosition());
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rlFragmentItem.getLayoutParams();
                if (hasFocus) {
                    params.setMargins(3, 3, 3, 3);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
                    // Selected state lets a marquee-style title scroll while the row has focus.
                    helper.getView(R.id.tv_fragment_item_title).setSelected(true);
                } else {
                    params.setMargins(0, 0, 0, 0);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1f).scaleY(1f).setDuration(200);
                    helper.getView(R.id.tv_fragment_item_title).setSelected(false);
                }

                // Called after the visual change, with the position read at focus time rather than
                // bind time.
                mFocusChangeListener.onFocusChange(v, hasFocus, helper.getLayoutPosition());
            });
        }
    }


    public interface OnItemFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus, int Position);
    }
}
