/*
 * Builds the movie page of the main pager from data already held in AppSingleton and
 * MainActivity.allVodTypeList, and shows a loading or login panel until that data exists.
 * lazyLoadData and the handler registered with MainActivity in onAttach both check that the movie
 * list and the genre icon URLs are non-empty before calling finishTask. finishTask fills the two
 * backing lists and then either creates the adapters or refreshes them. Focus listeners report
 * every item focus change to the host through CallBackValue, passing TO_LEFT_PAGE or TO_RIGHT_PAGE
 * for edge items. Click listeners open the detail screen for a movie, or the VOD list for a genre.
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
 * Movie page of the main pager. It has two grids: a two-column top grid for the first two movies,
 * and a 30-column grid for further movie cards followed by genre tiles. Content comes from
 * AppSingleton and MainActivity.allVodTypeList, and is filled in only once by finishTask.
 */
public class MovieFragment extends BaseFragment<MoviePresenter> {
    private static final String TAG = "MovieFragment";
    @BindView(R.id.fragment_rv_movie)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_rv_movie1)
    RecyclerView mRecycler1;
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
     * Bottom grid adapter, null until initRecyclerView runs; initWidget and finishTask both test
     * it to decide whether to build the grids or only refresh them.
     */
    private FragmentMovieAdapter mAdapter;
    /**
     * Top grid adapter, always created in the same initRecyclerView call as mAdapter, so
     * finishTask's else branch can use it whenever mAdapter is non-null.
     */
    private FragmentEntertainmentAdapter mAdapter1;
    /**
     * Holds the first two movies, each with span 1 in the two-column top grid, so both sit on one
     * row.
     */
    private final List<MulEntertainmentDetail> mList1 = new ArrayList<>();
    /**
     * Movie cards come first, then up to five genre tiles; genreStartIndex and the genre click
     * handler rely on every card preceding every genre.
     */
    private final List<MulMovieDetail> mList = new ArrayList<>();
    /**
     * Set from the host activity in onAttach; the listeners and the login button use it without a
     * null check, so it must be set before any of them fire.
     */
    CallBackValue callBackValue;
    /**
     * Static, so it is shared by all instances and outlives this fragment; set true at the end of
     * every finishTask call and never reset in this class.
     */
    public static boolean movieFinishedSetAdapter = false;

    @Override
    public int getLayoutId() {
        Logtv.i(TAG,"getLayoutId() MovieFragment");
        return R.layout.fragment_movie1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public static MovieFragment newInstance() {
        return new MovieFragment();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initDatas() {
        Logtv.i(TAG,"MovieFragment initDatas 11 ");
    }

    // RecyclerView的焦点变化监听
    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener1 =
            new FragmentEntertainmentAdapter.OnItemFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus, int position) {
                    Logtv.d(TAG,"onItemFocusChangeListener1() position = " + position);
                    // Every focus change, gained or lost, first reports TO_NO_CHANGE, because
                    // hasFocus is not consulted.
                    callBackValue.changeViewPage(ViewPageItem.PAGE_MOVIE,ViewPageItem.TO_NO_CHANGE);
                    if (position == 0) {
                        // Position 0 is the left item of the two-column top row, so focus there
                        // reports TO_LEFT_PAGE.
                        callBackValue.changeViewPage(ViewPageItem.PAGE_MOVIE,ViewPageItem.TO_LEFT_PAGE);
                    }
                }
            };

    private final FragmentMovieAdapter.OnItemFocusChangeListener onItemFocusChangeListener =
            new FragmentMovieAdapter.OnItemFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus, int position) {
                    Logtv.d(TAG,"onItemFocusChangeListener() position = " + position);
                    callBackValue.changeViewPage(ViewPageItem.PAGE_MOVIE,ViewPageItem.TO_NO_CHANGE);
                    // cards is the index of the first genre tile, so cards - 1 is the last movie
                    // card and cards + 4 is the fifth genre tile, and each ends a 30-column row.
                    // Example: with five or more movies cards is 3, so positions 2 and 7 report
                    // TO_RIGHT_PAGE; with four movies cards is 2, giving positions 1 and 6.
                    int cards = genreStartIndex();
                    if (position == cards - 1 || position == cards + 4){
                        callBackValue.changeViewPage(ViewPageItem.PAGE_MOVIE,ViewPageItem.TO_RIGHT_PAGE);
                    }
                }
            };

    // Number of movie cards before the first genre tile in the bottom list.
    private int genreStartIndex() {
        // The count works as an index only because finishTask adds all movie cards before any
        // genre tile; with zero to three movies no cards are added and this returns 0.
        int n = 0;
        for (MulMovieDetail d : mList) {
            if (d.getItemType() != MulMovieDetail.TYPE_GENRES) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void initWidget() {
        Logtv.i(TAG,"MovieFragment initWidget 11 ");
        // The guard stops a repeat initWidget call from building a second pair of adapters.
        if (mAdapter == null) {
            initRecyclerView();
        }
    }

    @Override
    protected void initRecyclerView() {
        Logtv.d(TAG,"initRecyclerView~!!");
        //设置RecyclerView属性，并添加适配器以及点击事件的监听。
        final GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2);
        layoutManager1.setSmoothScrollbarEnabled(false);
        // Top grid items take their span from their own mSpanSize, which finishTask sets to 1.
        mAdapter1 = new FragmentEntertainmentAdapter(mList1);
        //设置单个Item以及单个表项占多列的关键
        mAdapter1.setSpanSizeLookup((gridLayoutManager, position) -> mList1.get(position).mSpanSize);
        //设置Item子控件的点击事件
        mAdapter1.setOnItemChildClickListener(onItemChildClickListener1);
        //设置焦点变化事件
        mAdapter1.setOnItemFocusChangeListener(onItemFocusChangeListener1);
        mRecycler1.setLayoutManager(layoutManager1);
        mRecycler1.setAdapter(mAdapter1);

        // Thirty columns let a row of three cards (span 10), two cards (span 15) or five genre
        // tiles (span 6) each fill exactly 30.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 30);
        layoutManager.setSmoothScrollbarEnabled(false);
        mAdapter = new FragmentMovieAdapter(mList);
        //设置单个Item以及单个表项占多列的关键
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mList.get(position).mSpanSize);
        //设置Item子控件的点击事件
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        //设置焦点变化事件
        mAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener1 =
            (adapter, view, position) -> {
                Logtv.i("MovieFragment","onItemClick 22 " + position);
                // A top-grid position indexes the AppSingleton movie list directly, which lines up
                // because mList1 holds items 0 and 1 of that list in order.
                if (mList1.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {
                    Intent intent = new Intent();
                    VodProgramEntity vodData = AppSingleton.getInstance().getxVodChannelList_movie().get(position);
                    // The detail activity receives the whole entity, plus its type id and
                    // streaming URL as separate extras, under the keys vodData, category_id and
                    // pathtv.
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
                public void onItemChildClick(BaseQuickAdapter adapter,final  View view, final  int position) {
                    Logtv.i("MovieFragment","onItemClick 22 " + position );
                    Intent intent;
                    // Both card types open the detail screen with the entity stored in the item
                    // itself, so no index into AppSingleton is needed here.
                    if (mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM
                            ||mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM2){
                        VodProgramEntity vodData = mList.get(position).entity;
                        intent = new Intent();
                        intent.putExtra("vodData", vodData);
                        intent.putExtra("category_id", vodData.getVod_type_id());
                        String path = vodData.getVod_streaming_url();
                        intent.putExtra("pathtv",path);
                        intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
                    }else{
                        // Any other item is a genre tile; subtracting the card count turns its
                        // grid position into a 0-based genre index. Example: with three cards,
                        // tapping position 5 stores type index 2.
                        AppSingleton.getInstance().setTypeIndex(position - genreStartIndex());
                        intent = new Intent(getApplicationContext(), PlayVodXActivity.class);
                        // PlayVodXActivity gets the fixed marker allVodType and the tile's genre
                        // name, while the index travels through AppSingleton, so it has to be
                        // stored before the activity starts.
                        intent.putExtra("str","allVodType");
                        intent.putExtra("genreName",mList.get(position).mGenres);
                    }
                    //跳转到新的页面。
                    startActivity(intent);
                }
            };
    @Override
    protected void finishTask() {
        Logtv.i(TAG,"ll_login.getVisibility");
        // Null checks let finishTask run even when the bound views are absent; when present, the
        // login and loading panels are hidden and the content is shown.
        if (ll_login != null && ll_login.getVisibility() == View.VISIBLE) {
            ll_login.setVisibility(View.GONE);
        }
        if (ll_loading != null) {
            ll_loading.setVisibility(View.INVISIBLE);
        }
        if (ll_content != null) {
            ll_content.setVisibility(View.VISIBLE);
        }
        // Lists are filled only while mList is empty, so repeat calls from lazyLoadData and the
        // handler do not duplicate items.
        if (mList.size() == 0){
        // With five or more movies only the first five are used: indices 0 and 1 go to the top
        // grid, and 2 to 4 become three span-10 cards that fill one 30-column row.
        if (AppSingleton.getInstance().getxVodChannelList_movie().size() >= 5) {
            for (int i = 0; i < 5; i++) {
                if (i < 2){//前两个放入顶部列表
                    mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM,1, null,
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i).getVod_name(),
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i).getVod_logo()));
                }else{
                    mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2,10,
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i) ,"",false));
                }
            }
        } else if (AppSingleton.getInstance().getxVodChannelList_movie().size() == 4) {
            // Exactly four movies give two top items and two span-15 cards, again one full row.
            for (int i =0 ;i <AppSingleton.getInstance().getxVodChannelList_movie().size() ;i++){
                if (i < 2){
                    mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM,1, null,
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i).getVod_name(),
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i).getVod_logo()));
                }else
                {
                    mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2,15,
                            AppSingleton.getInstance().getxVodChannelList_movie().get(i) ,"",false));
                }
            }
        } else {
            // With zero to three movies no movie items are added, yet the genre tiles below are
            // still added, so genreStartIndex then returns 0.
            Logtv.i(TAG,"资源获取失败");
        }
        // Adds at most five genres, because the loop breaks after i = 4 (5 × 6 = 30, one row).
        // Index i is also read from getVodTypeUrl(), which is built over the same genres.
        for (int i = 0; i< MainActivity.allVodTypeList.size();i++){
            Logtv.d(TAG,"icon url: " + AppSingleton.getInstance().getVodTypeUrl().get(i));
            mList.add(new MulMovieDetail(MulMovieDetail.TYPE_GENRES,6, null,
                    MainActivity.allVodTypeList.get(i).gettvg_type_name()
                    ,AppSingleton.getInstance().getVodTypeUrl().get(i)));
            if ( i >= 4 ){
                break;
            }
        }
    }
    Logtv.i(TAG,"MovieFragment mList.size(): " + mList.size());
        // If the grids were never built, initRecyclerView builds them over the lists filled above;
        // otherwise both adapters are handed the same lists again and told to redraw.
        if (mAdapter == null) {
        initRecyclerView();
    } else{
        mAdapter1.setNewData(mList1);
        mAdapter1.notifyDataSetChanged();
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
    }

        movieFinishedSetAdapter = true;
}

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG,"MovieFragment isVisible " + isVisible + " " + isPrepared);
        // Both the movie list and the genre icon URLs must be non-empty, the same check the
        // handler makes, because finishTask reads getVodTypeUrl() by genre index.
        if (AppSingleton.getInstance().getxVodChannelList_movie().size() > 0 && AppSingleton.getInstance().getVodTypeUrl().size() > 0){
            finishTask();
        }else {
            // Without data the content is hidden and the loading panel is shown; unlike in
            // finishTask, these views are used without null checks.
            ll_content.setVisibility(View.INVISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            Logtv.d(TAG,"mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);
            // The spinner is shown only when mFirst is false and mFInit is true; any other
            // combination shows the login panel with its button instead.
            if (!MainActivity.mFirst && MainActivity.mFInit) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the host activity: showLogin is called from the login button, and
     * changeViewPage receives this page's id with a TO_ direction on every item focus change.
     */
    public interface CallBackValue {
        void showLogin(int flag);
        void changeViewPage(int item,int toLeftOrRight);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the host is a MainActivity that also
        // implements this CallBackValue; registering the handler lets MainActivity post page
        // messages to this fragment.
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity)activity).setMovieHandler(handler);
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
            // getInt returns 0 when the bundle lacks viewPagerItem, so such a message is treated
            // as page 0.
            int viewPagerItem = bundle.getInt("viewPagerItem");

            // Only movie-page messages act: the spinner is shown first, and if data is ready
            // finishTask then hides ll_loading and shows the content; otherwise the spinner stays
            // visible.
            if (viewPagerItem == ViewPageItem.PAGE_MOVIE) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);

                if ( AppSingleton.getInstance().getxVodChannelList_movie().size() > 0
                && AppSingleton.getInstance().getVodTypeUrl().size() > 0){
                    Logtv.d(TAG,"handler finishTask()");
                    finishTask();
                }else{
                    Logtv.d(TAG,"handler ???");
                }
            }
            Logtv.d(TAG,"movie viewPagerItem:" + viewPagerItem); // 获取当前页索引
        }
    };

    @OnClick(R.id.bt_login)
    public void onClick(View v) {//未登录状态下，点击登录按钮。
        switch (v.getId()) {
            case R.id.bt_login:
                // Focus moves to the bottom grid before showLogin(0) is called on the host.
                mRecycler.requestFocus();
                callBackValue.showLogin(0);
                break;
            default:
                break;
        }
    }
}
