/*
 * BaseMultiItemQuickAdapter that binds movie rows of four item types onto three layouts. Two
 * recommend types show a poster and a title. The genre type and the third recommend type use the
 * genres layout and its name field. For recommend entries, loginMode picks whether poster and name
 * come from vodData or from entity. When a focus listener is set, rows grow a margin, scale the
 * icon and select the right text view on focus, then forward the event with the current layout
 * position.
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
import com.lornetec.bean.MulMovieDetail;
import com.lornetec.utils.GlideImageLoader;

import java.util.List;

public class FragmentMovieAdapter extends BaseMultiItemQuickAdapter<MulMovieDetail, BaseViewHolder> {

    private OnItemFocusChangeListener mFocusChangeListener;

    public FragmentMovieAdapter(List<MulMovieDetail> data) {
        super(data);
        // TYPE_GENRES and TYPE_RECOMMEND_ITEM3 share one layout, so both write to
        // tv_fragment_genre_name, and the focus handler has to treat them alike.
        addItemType(MulMovieDetail.TYPE_RECOMMEND_ITEM, R.layout.layout_fragment_item);
        addItemType(MulMovieDetail.TYPE_RECOMMEND_ITEM2, R.layout.layout_fragment_item2);
        addItemType(MulMovieDetail.TYPE_GENRES, R.layout.layout_fragment_genres_item);
        addItemType(MulMovieDetail.TYPE_RECOMMEND_ITEM3, R.layout.layout_fragment_genres_item);
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulMovieDetail item) {

        // Looked up for every type, so every registered layout is expected to contain both ids for
        // the focus handler to work.
        ImageView fragmentItemIcon =  helper.getView(R.id.iv_fragment_item_icon);
        RelativeLayout rlFragmentItem =  helper.getView(R.id.rl_fragment_item);

        switch (item.getItemType()){
            case MulMovieDetail.TYPE_RECOMMEND_ITEM: {//电影
                String PosterUrl;
                // loginMode true reads vodData's screenshot URI and name; false reads entity's
                // logo and name. Only the object for the chosen mode needs to be present.
                if (item.loginMode) {
                    PosterUrl = item.vodData.getScreenshot_uri();
                    helper.setText(R.id.tv_fragment_item_title, item.vodData.getName());
                } else {
                    PosterUrl = item.entity.getVod_logo();
                    helper.setText(R.id.tv_fragment_item_title, item.entity.getVod_name());
                }
                // The placeholder differs by type: the two recommend types with the item layouts
                // use logo_back2, and the genres layout types use logo_back1.
                GlideImageLoader.load(mContext, PosterUrl, fragmentItemIcon, R.drawable.logo_back2_miotv);
                // Item layouts expose fragment_item_root for child clicks, while genres layout
                // rows use fragment_genres_item_root.
                helper.addOnClickListener(R.id.fragment_item_root);
            }
            break;
            case MulMovieDetail.TYPE_RECOMMEND_ITEM2: {//电影
                String PosterUrl;
                if (item.loginMode) {
                    PosterUrl = item.vodData.getScreenshot_uri();
                    helper.setText(R.id.tv_fragment_item_title, item.vodData.getName());
                } else {
                    PosterUrl = item.entity.getVod_logo();
                    helper.setText(R.id.tv_fragment_item_title, item.entity.getVod_name());
                }
                GlideImageLoader.load(mContext, PosterUrl, fragmentItemIcon, R.drawable.logo_back2_miotv);
                helper.addOnClickListener(R.id.fragment_item_root);
            }
            break;
            case MulMovieDetail.TYPE_GENRES: {
                GlideImageLoader.load(mContext, item.icon, fragmentItemIcon, R.drawable.logo_back1_miotv);
                helper.setText(R.id.tv_fragment_genre_name, item.mGenres);
                helper.addOnClickListener(R.id.fragment_genres_item_root);
            }
            break;
            // Same data choice as the recommend types, but written into the genres layout's name
            // field with the genres placeholder and root id.
            case MulMovieDetail.TYPE_RECOMMEND_ITEM3: {
                String PosterUrl;
                if (item.loginMode) {
                    PosterUrl = item.vodData.getScreenshot_uri();
                    helper.setText(R.id.tv_fragment_genre_name, item.vodData.getName());
                } else {
                    PosterUrl = item.entity.getVod_logo();
                    helper.setText(R.id.tv_fragment_genre_name, item.entity.getVod_name());
                }
                GlideImageLoader.load(mContext, PosterUrl, fragmentItemIcon, R.drawable.logo_back1_miotv);
                helper.addOnClickListener(R.id.fragment_genres_item_root);
            }
            break;
            default: {
                break;
            }
        }

        if (mFocusChangeListener != null) {
            helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i(TAG,"onItemSelected "+helper.getLayoutPosition());
                // Requires rl_fragment_item's parent to be a FrameLayout. Focus adds a 3 px margin
                // and scales the icon to 1.1 over 200 ms; losing focus restores 0 margin and scale
                // 1.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rlFragmentItem.getLayoutParams();
                if (hasFocus) {
                    params.setMargins(3, 3, 3, 3);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
                    // Picks the text view by type so the selected state lands on a view that
                    // exists in this row's layout: the genre name for the genres layout and the
                    // item title otherwise.
                    if (item.getItemType() == MulMovieDetail.TYPE_GENRES ||
                            item.getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM3
                    ) {
                        helper.getView(R.id.tv_fragment_genre_name).setSelected(true);
                    } else {
                        helper.getView(R.id.tv_fragment_item_title).setSelected(true);
                    }
                } else {
                    params.setMargins(0, 0, 0, 0);
                    rlFragmentItem.setLayoutParams(params);
                    fragmentItemIcon.animate().scaleX(1f).scaleY(1f).setDuration(200);
                    if (item.getItemType() == MulMovieDetail.TYPE_GENRES ||
                            item.getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM3
                    ) {
                        helper.getView(R.id.tv_fragment_genre_name).setSelected(false);
                    } else {
                        helper.getView(R.id.tv_fragment_item_title).setSelected(false);
                    }
                }

                // Forwarded after the visual change, with the position read at the moment focus
                // changes.
                mFocusChangeListener.onFocusChange(v, hasFocus, helper.getLayoutPosition());
            });
        }
    }


    public interface OnItemFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus, int Position);
    }
}
