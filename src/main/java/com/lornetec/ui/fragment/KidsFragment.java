/*
 * Shows up to four kids video tiles in one four-column row, and opens the intro and playback
 * screen for a tapped tile. The content comes from the kids list held in AppSingleton. Either
 * lazyLoadData or a message to the handler registered with MainActivity calls finishTask once that
 * list is non-empty; finishTask fills mList once and binds it to the grid. Until then a loading
 * panel shows either a progress bar or a login button, chosen by MainActivity's mFirst and mFInit
 * flags. Focus changes are reported to the host activity through CallBackValue as page moves.
 */
package com.lornetec.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornetec.R;
import com.lornetec.adapter.FragmentEntertainmentAdapter;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.MulEntertainmentDetail;
import com.lornetec.iptv.IntroductionAndPlayXActivity;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.mvp.presenter.MoviePresenter;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.ViewPageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be a MainActivity that also implements CallBackValue, because onAttach
 * casts it to both.
 */
public class KidsFragment extends BaseFragment<MoviePresenter> {
    private static final String TAG = "KidsFragment";

    /**
     * Set in onAttach. The focus and click handlers call it without a null check, so they rely on
     * the fragment having been attached.
     */
    CallBackValue callBackValue;
    @BindView(R.id.fragment_rv_movie) RecyclerView mRecycler;

    @BindView(R.id.fragment_ll_content) LinearLayout ll_content;
    @BindView(R.id.fragment_ll_loading) LinearLayout ll_loading;
    @BindView(R.id.ll_login) LinearLayout ll_login;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.bt_login) Button bt_login;

    private FragmentEntertainmentAdapter mAdapter;
    /**
     * Final, so the adapter built in initRecyclerView keeps pointing at this same list. finishTask
     * fills it only while it is empty.
     */
    private final List<MulEntertainmentDetail> mList = new ArrayList<>();
    private SharedPreferences loginPreferences;

    /**
     * Static, so every KidsFragment instance shares it. It is set to true at the end of finishTask
     * and is never reset in this class.
     */
    public static boolean kidsFinishedSetAdapter = false;

    @Override
    public int getLayoutId() {
        Logtv.i(TAG, "getLayoutId() KidsFragment");
        return R.layout.fragment_movie;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Implemented by the host activity. showLogin is called with layout type 0 from the login
     * button, and changeViewPage receives a page index and a ViewPageItem move direction.
     */
    public interface CallBackValue{
        void showLogin(int layoutType);
        void changeViewPage(int pageIndex,int toLeftOrRight);
    }

    public static KidsFragment newInstance(){
        return new KidsFragment();
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
    }

    @Override
    protected void initDatas() {
        Logtv.i(TAG, "KidsFragment initDatas 11 ");
    }

    @Override
    public void initWidget() {
        Logtv.i(TAG, "KidsFragment initWidget 11 ");

        // Skips the rebuild when finishTask has already created the adapter, so the existing
        // adapter and its listeners are kept.
        if(mAdapter == null){
            initRecyclerView();
        }
    }

    /**
     * Every focus change first reports the kids page with no move. Focus on the last tile of the
     * row (position 3) then also asks for a move right, and focus on the first tile (position 0)
     * asks for a move left.
     */
    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener =
            new FragmentEntertainmentAdapter.OnItemFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b, int position) {
            Logtv.d(TAG, "onItemFocusChangeListener() position = " + position);
            callBackValue.changeViewPage(ViewPageItem.PAGE_KIDS,ViewPageItem.TO_NO_CHANGE);
            if(position == 3){
                callBackValue.changeViewPage(ViewPageItem.PAGE_KIDS, ViewPageItem.TO_RIGHT_PAGE);
            }
            else if(position == 0){
                callBackValue.changeViewPage(ViewPageItem.PAGE_KIDS, ViewPageItem.TO_LEFT_PAGE);
            }
        }
    };

    @Override
    protected void initRecyclerView() {
        // Four columns with span-1 tiles, so the up to four kids tiles fill exactly one row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mGridLayoutManager.setSmoothScrollbarEnabled(false);

        mAdapter = new FragmentEntertainmentAdapter(mList);
        // The span comes from each item's mSpanSize, which finishTask sets to 1.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mList.get(position).mSpanSize);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);

        mRecycler.setLayoutManager(mGridLayoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {
        Logtv.i(TAG, "ll_login.getVisibility");
        if (ll_login != null && ll_login.getVisibility() == View.VISIBLE) {
            ll_login.setVisibility(View.GONE);
        }
        if (ll_loading != null) {
            ll_loading.setVisibility(View.INVISIBLE);
        }
        if (ll_content != null) {
            ll_content.setVisibility(View.VISIBLE);
        }

        // Fills only while empty, so repeated calls from lazyLoadData and the handler do not
        // duplicate tiles.
        if(mList.size() == 0) {
            for (int i = 0; i < AppSingleton.getInstance().getxVodChannelList_kids().size(); i++){
                mList.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null,
                        AppSingleton.getInstance().getxVodChannelList_kids().get(i).getVod_name(),
                        AppSingleton.getInstance().getxVodChannelList_kids().get(i).getVod_logo()));
                // Breaks after adding index 3, so at most four tiles are built. A kids list of two
                // entries yields two tiles.
                if(i>=3) break;
            }
        }

        // initRecyclerView wraps the already filled mList. Otherwise the existing adapter is given
        // the list again and redrawn.
        if(mAdapter == null){
            initRecyclerView();
        }
        else{
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
        kidsFinishedSetAdapter = true;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG, "KidsFragment isVisible " + isVisible + " " + isPrepared);
        // With no kids data yet, the grid is hidden behind the loading panel. A later handler
        // message runs finishTask if the data is present by then.
        if(AppSingleton.getInstance().getxVodChannelList_kids().size() > 0) {
            finishTask();
        }
        else{
            ll_content.setVisibility(View.INVISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            Logtv.d(TAG, "mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);

            // The progress bar shows only when mFirst is false and mFInit is true. Every other
            // combination shows the login panel instead.
            if (!MainActivity.mFirst) {
                if (MainActivity.mFInit) {
                    pb.setVisibility(View.VISIBLE);
                    ll_login.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.GONE);
                    ll_login.setVisibility(View.VISIBLE);
                }
            } else {
                pb.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is a MainActivity that implements
        // CallBackValue.
        callBackValue =(CallBackValue) getActivity();
        ((MainActivity)context).setKidsHandler(handler);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int viewPagerItemSelected = bundle.getInt("viewPagerItem");
            if(viewPagerItemSelected == ViewPageItem.PAGE_KIDS) {
                if(pb != null) pb.setVisibility(View.VISIBLE);
                if(ll_login != null) ll_login.setVisibility(View.GONE);
                if(AppSingleton.getInstance().getxVodChannelList_kids().size() > 0) {
                    finishTask();
                }
            }
            Logtv.d(TAG, "kids viewPagerItem:"+viewPagerItemSelected);
        }
    };

    @OnClick(R.id.bt_login)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            // Moves focus to the grid before asking the host to show login with layout type 0.
            mRecycler.requestFocus();
            callBackValue.showLogin(0);
        }
    }

    /**
     * The position indexes the kids list directly, which works because finishTask built tile i
     * from kids entry i in order. The vod entity, its type id and its streaming URL go to the
     * intro screen as extras.
     */
    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener =
            (baseQuickAdapter, view, position) -> {
                Logtv.i(TAG, "onItemClick 22 " + position);
                if(mList.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {
                    Intent intent = new Intent();
                    VodProgramEntity vodData = AppSingleton.getInstance().getxVodChannelList_kids().get(position);
                    intent.putExtra("vodData", vodData);
                    intent.putExtra("category_id", vodData.getVod_type_id());
                    String path = vodData.getVod_streaming_url();
                    intent.putExtra("pathtv", path);
                    intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
                    startActivity(intent);
                }
            };
}
