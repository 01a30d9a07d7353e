/*
 * Shows life videos in two grids: a two-column top row holding the first two life entries, and a
 * 30-column grid below holding featured entries, filler tiles and up to five category tiles. The
 * data comes from AppSingleton's life list and life-type icon URLs, plus
 * MainActivity.xLifeTypeList. Either lazyLoadData or a message to the handler registered with
 * MainActivity calls finishTask once both AppSingleton lists are non-empty; finishTask builds
 * mList1 and mList once and binds them. Tapping a video tile opens the intro screen, while tapping
 * a category stores its index in AppSingleton and opens PlayVodXActivity.
 */
package com.lornetec.ui.fragment;

import android.annotation.SuppressLint;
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
import com.lornetec.adapter.FragmentMovieAdapter;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.MulEntertainmentDetail;
import com.lornetec.bean.MulMovieDetail;
import com.lornetec.iptv.IntroductionAndPlayXActivity;
import com.lornetec.iptv.PlayVodXActivity;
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
public class LifeFragment extends BaseFragment<MoviePresenter> {
    private static final String TAG = "LifeFragment";

    /**
     * Set in onAttach. All focus and click handlers call it without a null check.
     */
    CallBackValue callBackValue;
    @BindView(R.id.fragment_rv_movie1) RecyclerView mRecycler1;
    @BindView(R.id.fragment_rv_movie) RecyclerView mRecycler;

    @BindView(R.id.fragment_ll_content) LinearLayout ll_content;
    @BindView(R.id.fragment_ll_loading) LinearLayout ll_loading;
    @BindView(R.id.ll_login) LinearLayout ll_login;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.bt_login) Button bt_login;

    /**
     * Feeds the top two-column grid from mList1. mAdapter feeds the lower 30-column grid from
     * mList.
     */
    private FragmentEntertainmentAdapter mAdapter1;
    private FragmentMovieAdapter mAdapter;
    private final List<MulEntertainmentDetail> mList1 = new ArrayList<>();
    /**
     * Final, so the adapter built in initRecyclerView keeps this same list. finishTask fills it
     * only while it is empty.
     */
    private final List<MulMovieDetail> mList = new ArrayList<>();

    /**
     * Static and shared by every LifeFragment instance. It is set to true at the end of finishTask
     * and is never reset in this class.
     */
    public static boolean lifeFinishedSetAdapter = false;

    @Override
    public int getLayoutId() {
        Logtv.i(TAG, "getLayoutId() LifeFragment");
        return R.layout.fragment_movie1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public interface CallBackValue{
        void showLogin(int layoutType);
        void changeViewPage(int pageIndex,int toLeftOrRight);
    }

    public static LifeFragment newInstance(){
        return new LifeFragment();
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
    }

    @Override
    protected void initDatas() {
        Logtv.i(TAG, "LifeFragment initDatas 11 ");
    }

    @Override
    public void initWidget() {
        Logtv.i(TAG, "LifeFragment initWidget 11 ");

        // Checks only mAdapter, because initRecyclerView builds both adapters together.
        if(mAdapter == null){
            initRecyclerView();
        }
    }

    /**
     * Reports page 6 with code 22. Position 0 then adds a call with code 20.
     */
    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener1 =
            new FragmentEntertainmentAdapter.OnItemFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b, int position) {
                    Logtv.d(TAG, "onItemFocusChangeListener() position = " + position);
                    callBackValue.changeViewPage(ViewPageItem.PAGE_LIFE,ViewPageItem.TO_NO_CHANGE);
                    // Position 0 is the left tile of the two-tile top row.
                    if(position == 0){
                        callBackValue.changeViewPage(ViewPageItem.PAGE_LIFE, ViewPageItem.TO_LEFT_PAGE);
                    }
                }
            };

    private final FragmentMovieAdapter.OnItemFocusChangeListener onItemFocusChangeListener =
            new FragmentMovieAdapter.OnItemFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b, int position) {
            Logtv.d(TAG, "onItemFocusChangeListener() position = " + position);
            callBackValue.changeViewPage(ViewPageItem.PAGE_LIFE,ViewPageItem.TO_NO_CHANGE);
            // The first row of the lower grid holds bottom featured tiles. Position bottom - 1 is
            // that row's last tile, and bottom + 4 is the fifth span-6 tile of the next row. For
            // example, with 3 featured tiles, positions 2 and 7 ask for the right page.
            int bottom = bottomEntryCount();
            if(position == bottom - 1  || position == bottom + 4){
                callBackValue.changeViewPage(ViewPageItem.PAGE_LIFE, ViewPageItem.TO_RIGHT_PAGE);
            }
        }
    };

    /**
     * Counts the featured span-10 or span-15 tiles at the head of mList: 3 when the life list has
     * five or more entries, 2 when it has exactly four, and 0 otherwise.
     */
    private int bottomEntryCount() {
        int count = 0;
        for (MulMovieDetail item : mList) {
            if (item.getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM2) count++;
        }
        return count;
    }

    @Override
    protected void initRecyclerView() {
        // Two columns with span-1 items, so the two top entries share one row.
        GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        mGridLayoutManager1.setSmoothScrollbarEnabled(false);
        mAdapter1 = new FragmentEntertainmentAdapter(mList1);
        mAdapter1.setSpanSizeLookup((gridLayoutManager, position) -> mList1.get(position).mSpanSize);
        mAdapter1.setOnItemChildClickListener(onItemChildClickListener1);
        mAdapter1.setOnItemFocusChangeListener(onItemFocusChangeListener1);
        mRecycler1.setLayoutManager(mGridLayoutManager1);
        mRecycler1.setAdapter(mAdapter1);


        // Thirty columns, so a row holds three span-10 or two span-15 featured tiles, and the next
        // row holds five span-6 tiles.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 30);
        mGridLayoutManager.setSmoothScrollbarEnabled(false);

        mAdapter = new FragmentMovieAdapter(mList);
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

        // Guards on mList only; mList1 is filled in the same pass, so both lists are built at most
        // once.
        if(mList.size() == 0) {
            // With five or more entries, entries 0 and 1 go to the top grid, and entries 2 to 4
            // become three span-10 tiles that fill one 30-column row.
            if(AppSingleton.getInstance().getxVodChannelList_life().size() >= 5) {
                for (int i = 0; i < 5; i++) {
                    if(i<2)
                        mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null,
                                AppSingleton.getInstance().getxVodChannelList_life().get(i).getVod_name(),
                                AppSingleton.getInstance().getxVodChannelList_life().get(i).getVod_logo()));
                    else
                        mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2, 10,
                                AppSingleton.getInstance().getxVodChannelList_life().get(i), "", false)
                        );
                }
            }
            else if(AppSingleton.getInstance().getxVodChannelList_life().size()==4) {
                // With exactly four entries, entries 0 and 1 go on top, and entries 2 and 3 become
                // two span-15 tiles that fill one row.
                for (int i = 0; i < AppSingleton.getInstance().getxVodChannelList_life().size(); i++) {
                    if(i<2)
                        mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null,
                                AppSingleton.getInstance().getxVodChannelList_life().get(i).getVod_name(),
                                AppSingleton.getInstance().getxVodChannelList_life().get(i).getVod_logo()));
                    else
                        mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2, 15,
                                AppSingleton.getInstance().getxVodChannelList_life().get(i), "", false)
                        );
                }
            }
            else{
                // With fewer than four life entries, no video tiles are added, but the category
                // tiles below are still appended.
                Logtv.i(TAG, "资源获取失败");
            }

            int typesize;
            // typesize is the number of category tiles to show, capped at five.
            if(MainActivity.xLifeTypeList.size() > 4 )
                typesize = 5;
            else
                typesize = MainActivity.xLifeTypeList.size();
            // Adds up to 5 - typesize filler tiles from life entries 5 onward, so filler plus
            // categories make five tiles. Example: typesize 3 adds entries 5 and 6. A shorter life
            // list gives fewer fillers.
            if(typesize < 5) {
                // Starts at entry 5 because entries 0 to 4 are used above. With five or fewer life
                // entries this adds nothing.
                for (int i = 5; i < Math.min(10 - typesize, AppSingleton.getInstance().getxVodChannelList_life().size()); i++) {
                    mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM3, 6,
                            AppSingleton.getInstance().getxVodChannelList_life().get(i), "", false)
                            );
                }
            }
            for (int i = 0; i<MainActivity.xLifeTypeList.size(); i++) {
                // Reads the icon URL list at the category's own index, so it needs at least as
                // many URLs as categories shown; otherwise get throws IndexOutOfBoundsException.
                Logtv.d(TAG, "icon url: "+ AppSingleton.getInstance().getVodLifeTypeUrl().get(i));
                mList.add(new MulMovieDetail(MulMovieDetail.TYPE_GENRES, 6, null,
                        MainActivity.xLifeTypeList.get(i).gettvg_type_name(),
                        AppSingleton.getInstance().getVodLifeTypeUrl().get(i)
                        ));
                if(i>=4)//只需要显示5个分类
                    break;
            }
        }

        // Building the adapters wraps the lists just filled. Otherwise both existing adapters are
        // given their lists again and redrawn.
        if(mAdapter == null){
            initRecyclerView();
        }
        else{
            mAdapter1.setNewData(mList1);
            mAdapter1.notifyDataSetChanged();
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
        lifeFinishedSetAdapter = true;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG, "LifeFragment isVisible " + isVisible + " " + isPrepared);
        // Requires both the life list and the icon URLs, since finishTask reads both.
        if(AppSingleton.getInstance().getxVodChannelList_life().size() > 0
                && AppSingleton.getInstance().getVodLifeTypeUrl().size()>0) {
            finishTask();
        }
        else{
            ll_content.setVisibility(View.INVISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            Logtv.d(TAG, "mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);

            // The progress bar shows only when mFirst is false and mFInit is true. Every other
            // combination shows the login panel.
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
        ((MainActivity)context).setLifeHandler(handler);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // A message without the viewPagerItem key gives 0. Only the life page value swaps the
            // login panel for the progress bar and, if both lists have data, runs finishTask.
            int viewPagerItemSelected = bundle.getInt("viewPagerItem");
            if(viewPagerItemSelected == ViewPageItem.PAGE_LIFE) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                if(AppSingleton.getInstance().getxVodChannelList_life().size() > 0
                        && AppSingleton.getInstance().getVodLifeTypeUrl().size()>0) {
                    finishTask();
                }
            }
            Logtv.d(TAG, "LifeFragment viewPagerItem:"+viewPagerItemSelected);
        }
    };

    @OnClick(R.id.bt_login)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            // Moves focus to the lower grid before asking the host to show login with layout type
            // 0.
            mRecycler.requestFocus();
            callBackValue.showLogin(0);
        }
    }

    /**
     * The position indexes the life list directly, which is valid because top tile i is life entry
     * i for i of 0 and 1.
     */
    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener1 = (baseQuickAdapter, view, position) -> {
        Logtv.i(TAG, "onItemClick 22 " + position);
        if(mList1.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {
            Intent intent = new Intent();
            VodProgramEntity vodData = AppSingleton.getInstance().getxVodChannelList_life().get(position);
            intent.putExtra("vodData", vodData);
            intent.putExtra("category_id", vodData.getVod_type_id());
            String path = vodData.getVod_streaming_url();
            intent.putExtra("pathtv", path);
            intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
            startActivity(intent);
        }
    };

    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    Logtv.i(TAG, "onItemClick 22 " + position);
                    Intent intent;
                    // Any of the three video tile types opens the intro screen with the tile's own
                    // entity. Every other entry in mList is a category tile.
                    if (mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM
                            || mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM2
                            || mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM3) {
                        intent = new Intent();
                        VodProgramEntity vodData = mList.get(position).entity;
                        intent.putExtra("vodData", vodData);
                        intent.putExtra("category_id", vodData.getVod_type_id());
                        String path = vodData.getVod_streaming_url();
                        intent.putExtra("pathtv", path);
                        intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
                    } else {
                        // Example: with five categories, position 3 gives index 0. With three
                        // categories, two filler tiles come first, so position 5 gives 5 - 3 - 2 =
                        // 0. The 3 is the count of bottom entries, three when the life list has
                        // five or more.
                        int typeSize;
                        if(MainActivity.xLifeTypeList.size() > 4 )
                            typeSize = 5;
                        else
                            typeSize = MainActivity.xLifeTypeList.size();
                        // category index: skip the vod items and the filler items before the categories
                        AppSingleton.getInstance().setTypeIndex(position - bottomEntryCount() - (5-typeSize));
                        // The category index reaches PlayVodXActivity only through AppSingleton.
                        // The intent itself carries just the mode string and the genre name.
                        intent = new Intent(getApplicationContext(), PlayVodXActivity.class);
                        intent.putExtra("str", "vodFunLifeType");
                        intent.putExtra("genreName", mList.get(position).mGenres);
                    }
                    // Both branches leave intent set, so this one call starts either screen.
                    startActivity(intent);
                }
            };
}
