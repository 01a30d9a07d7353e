/*
 * Builds the recommendation page of the main pager: a single four-column row holding at most the
 * first four entries of AppSingleton's recommendation list. lazyLoadData, and the handler
 * MainActivity receives in onAttach, call finishTask once that list is non-empty. Until then the
 * loading panel stays up, with either a spinner or a login button depending on MainActivity flags.
 * finishTask fills mList only while it is empty and then builds or refreshes the adapter. Focus
 * changes are reported to the host through CallBackValue, and tapping an item opens the detail
 * screen for the matching recommendation.
 */
package com.lornetec.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
 * Declares its own nested CallBackValue, separate from MovieFragment's, so a host serving both
 * fragments must implement both interfaces.
 */
public class RecommendFragment extends BaseFragment<MoviePresenter> {
    private static final String TAG = "RecommendFragment";
    @BindView(R.id.fragment_rv_movie)
    RecyclerView mRecycler;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.fragment_ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fragment_ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Null until initRecyclerView runs; initWidget and finishTask test it to choose between
     * building the grid and refreshing it.
     */
    private FragmentEntertainmentAdapter mAdapter;
    /**
     * At most four items, each span 1 in the four-column grid, so they always fit on one row.
     */
    private final List<MulEntertainmentDetail> mList = new ArrayList<>();
    CallBackValue callBackValue;
    /**
     * Static, set true at the end of every finishTask call and never reset in this class.
     */
    public static boolean recommendFinishedSetAdapter = false;

    @Override
    public int getLayoutId() {
        Logtv.i(TAG,"getLayoutId() RecommendFragment");
        return R.layout.fragment_movie;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initDatas() {
        Logtv.i(TAG,"RecommendFragment initDatas 11 ");
    }

    // 影片列表的焦点变化监听
    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener =  new FragmentEntertainmentAdapter.OnItemFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus, int position) {
                    Logtv.d(TAG,"onItemFocusChangeListener() position = " + position);
                    // Every focus change, gained or lost, reports TO_NO_CHANGE before any edge
                    // check.
                    callBackValue.changeViewPage(ViewPageItem.PAGE_RECOMMEND,ViewPageItem.TO_NO_CHANGE);
                    // Position 3 is the last of at most four items and position 0 the first, so
                    // they are the right and left edges of the single row; with fewer than four
                    // items, no item reports TO_RIGHT_PAGE.
                    if (position == 3){
                        callBackValue.changeViewPage(ViewPageItem.PAGE_RECOMMEND,ViewPageItem.TO_RIGHT_PAGE);
                    }else if (position ==0){
                        callBackValue.changeViewPage(ViewPageItem.PAGE_RECOMMEND,ViewPageItem.TO_LEFT_PAGE);
                    }
                }
            };

    @Override
    public void initWidget() {
        Logtv.i(TAG,"RecommendFragment initWidget 11 ");
        if (mAdapter == null) {
            Logtv.d(TAG,"initWidget!!,initRecyclerView");
            initRecyclerView();
        }
    }

    //RecommondFragment页面的Recyclerview的初始化
    @Override
    protected void initRecyclerView() {
        //设置RecyclerView属性，并添加适配器以及点击事件的监听。
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Four columns with span 1 per item give exactly one row for the items finishTask adds.
        layoutManager.setSmoothScrollbarEnabled(false);
        mAdapter = new FragmentEntertainmentAdapter(mList);
        //设置单个Item以及单个表项占多列的关键
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mList.get(position).mSpanSize);
        //设置Item子控件的点击事件
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        //设置焦点变化事件
        mAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);

    }

    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        Logtv.i(TAG,"onItemClick 22 " + position);
        if (mList.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {//获取页面类型，分别处理，这里只有影片。
            Intent intent = new Intent();
            // The grid position indexes the recommendation list directly, which lines up because
            // finishTask copied its first entries in order.
            VodProgramEntity vodData = AppSingleton.getInstance().getxVodChannelList_recom().get(position);
            Logtv.i(TAG,"vodData.getVod_name:" + vodData.getVod_name());
            Logtv.i(TAG,"vodData:" + vodData);
            // Extras use the same keys as MovieFragment: the entity under vodData, its type id
            // under category_id and its streaming URL under pathtv.
            intent.putExtra("vodData", vodData);
            intent.putExtra("category_id", vodData.getVod_type_id());
            String path = vodData.getVod_streaming_url();
            intent.putExtra("pathtv", path);
            intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
            startActivity(intent);//跳转到视频详情页;
        }
    };
    @Override
    protected void finishTask() {
        Logtv.d(TAG,"finishTask!!");
        if (ll_login != null && ll_login.getVisibility() == View.VISIBLE) {
            ll_login.setVisibility(View.GONE);
        }
        if (ll_loading != null) {
            ll_loading.setVisibility(View.INVISIBLE);
        }
        if (ll_content != null) {
            ll_content.setVisibility(View.VISIBLE);
        }
        // Filled only while empty, so repeat calls from lazyLoadData and the handler do not
        // duplicate items; an empty source list leaves mList empty, and a later call fills it.
        if (mList.size() == 0) {
            for (int i =0 ;i < AppSingleton.getInstance().getxVodChannelList_recom().size();i++){
                mList.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM,1, null,
                        AppSingleton.getInstance().getxVodChannelList_recom().get(i).getVod_name(),
                        AppSingleton.getInstance().getxVodChannelList_recom().get(i).getVod_logo()));
                // The break after adding index 3 caps the row at four items. Example: with ten
                // recommendations, items 0 to 3 are added and the loop stops.
                if (i >=3){
                    break;
                }
            }
        }
        // The first call without an adapter builds the grid over mList; later calls hand over the
        // same list again and redraw.
        if (mAdapter == null) {
            Logtv.d(TAG,"finishTask!!,initRecyclerView");
            initRecyclerView();
        } else {
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
        recommendFinishedSetAdapter = true;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG,"RecommendFragment isVisible " + isVisible + " " + isPrepared);
        // Only the recommendation list is checked here, while the movie page also needs genre icon
        // URLs.
        if (AppSingleton.getInstance().getxVodChannelList_recom().size() > 0){
            finishTask();
        }else {
            ll_content.setVisibility(View.INVISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            Logtv.d(TAG,"mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);
            // The spinner shows only when mFirst is false and mFInit is true; otherwise the login
            // panel with its button is shown.
            if (!MainActivity.mFirst && MainActivity.mFInit) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface CallBackValue {
        void showLogin(int flag);
        void changeViewPage(int item,int toLeftOrRight);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a MainActivity implementing this class's
        // CallBackValue; the handler is passed to MainActivity so it can post page messages here.
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity) activity).setRecommendHandler(handler);
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int viewPagerItem = bundle.getInt("viewPagerItem");

            // Acts only on PAGE_RECOMMEND and, unlike MovieFragment's handler, null-checks the
            // spinner and login panel; if data is not ready, the spinner is left visible.
            if (viewPagerItem == ViewPageItem.PAGE_RECOMMEND) {
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
                if (ll_login != null) {
                    ll_login.setVisibility(View.GONE);
                }
                if ( AppSingleton.getInstance().getxVodChannelList_recom().size() > 0){
                    finishTask();
                }
            }
            Logtv.d(TAG,"RecommendFragment viewPagerItem:" + viewPagerItem); // 获取当前页索引
        }
    };

    @OnClick(R.id.bt_login)
    public void onClick(View v) {//未登录状态下，点击登录按钮。
        switch (v.getId()) {
            case R.id.bt_login:
                mRecycler.requestFocus();
                callBackValue.showLogin(0);
                break;
            default:
                break;
        }
    }

}
