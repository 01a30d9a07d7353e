/*
 * Shows series content on a TV page in two grids: a two-column top grid and a 30-column lower grid
 * of further recommended tiles followed by genre tiles. The tiles are built from the series
 * channel list and genre URL list in AppSingleton and the genre list in MainActivity.
 * lazyLoadData, or a message posted to the handler the host activity receives in onAttach, calls
 * finishTask once both AppSingleton lists are non-empty; until then a loading or login panel is
 * shown. Focus changes are reported to the host through CallBackValue. Clicks open
 * TVSerialXActivity for a recommended tile or PlayVodXActivity for a genre tile.
 */
package com.lornetec.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.lornetec.iptv.PlayVodXActivity;
import com.lornetec.iptv.TVSerialXActivity;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.mvp.presenter.SeriesPresenter;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.ViewPageItem;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends BaseFragment<SeriesPresenter> {
    private static final String TAG = "SeriesFragment";

    @BindView(R.id.fragment_rv_movie)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_rv_movie1)
    RecyclerView mRecycler1;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.fragment_ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.fragment_ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Backs the top grid and is filled in place, so the adapter built over it sees later
     * additions; it holds channel entries 0 and 1.
     */
    private final List<MulEntertainmentDetail> mList1 = new ArrayList<>();
    private FragmentEntertainmentAdapter mAdapter1;
    /**
     * Backs the lower grid and is filled in place: first any recommended channel tiles, then the
     * genre tiles.
     */
    private final List<MulMovieDetail> mList = new ArrayList<>();
    private FragmentMovieAdapter mAdapter;
    /**
     * Set true at the end of every finishTask call; it is public and static, so other classes can
     * read it.
     */
    public static boolean seriesFinishedSetAdapter = false;
    /**
     * Assigned in onAttach; the focus listeners and onClick call it, so they rely on the fragment
     * having been attached.
     */
    CallBackValue callBackValue;

    /**
     * Implemented by the host activity; onAttach casts the activity to this type.
     */
    public interface CallBackValue {
        void changeViewPage(int index, int toLeftOrRight);

        void showLogin(int index);
    }

    @Override
    public int getLayoutId() {
        Logtv.i(TAG, "getLayoutId() SeriesFragment");
        return R.layout.fragment_movie1;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * fragment实例化
     */
    public static SeriesFragment newInstance() {
        return new SeriesFragment();
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initDatas() {
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        Logtv.i(TAG, "seriesFragment initWidget 11 ");
        // Builds the adapters only once; finishTask makes the same check, so whichever runs first
        // creates them.
        if (mAdapter == null) {
            initRecyclerView();
        }
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initRecyclerView() {
        // Two columns with span size 1 per entry place the two top tiles side by side.
        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 2);
        layoutManager1.setSmoothScrollbarEnabled(false);
        mAdapter1 = new FragmentEntertainmentAdapter(mList1);
        // The span lookup reads the list the adapter was built over, so list and adapter positions
        // must stay aligned.
        mAdapter1.setSpanSizeLookup((gridLayoutManager, position) -> mList1.get(position).mSpanSize);
        mAdapter1.setOnItemChildClickListener(onItemChildClickListener1);
        mAdapter1.setOnItemFocusChangeListener(onItemFocusChangeListener1);
        mRecycler1.setLayoutManager(layoutManager1);
        mRecycler1.setAdapter(mAdapter1);

        // 30 columns divide evenly into the widths used below: 30/3 = 10 (three tiles a row), 30/2
        // = 15 (two a row) and 30/5 = 6 (five a row).
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 30);
        layoutManager.setSmoothScrollbarEnabled(false);
        mAdapter = new FragmentMovieAdapter(mList);
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mList.get(position).mSpanSize);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * FragmentView相关配置
     */
    @Override
    protected void finishTask() {
        Logtv.i(TAG, "ll_login.getVisibility");
        // Views are null-checked because the handler can call finishTask through the activity,
        // possibly before the views are bound.
        if (ll_login != null && ll_login.getVisibility() == View.VISIBLE)
            ll_login.setVisibility(View.GONE);
        if (ll_loading != null)
            ll_loading.setVisibility(View.INVISIBLE);
        if (ll_content != null)
            ll_content.setVisibility(View.VISIBLE);

        // Lists are filled only while mList is empty, so repeated calls do not add duplicate
        // tiles.
        if (mList.size() == 0) {
            // With five or more channels, entries 0–1 go to the top grid and entries 2–4 go to the
            // lower grid at span 10. Any channel past index 4 is not shown.
            if (AppSingleton.getInstance().getxSeriesChannelList().size() >= 5) {
                for (int i = 0; i < 5; i++) {
                    if (i < 2) {
                        mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null,
                                AppSingleton.getInstance().getxSeriesChannelList().get(i).getVod_name(),
                                AppSingleton.getInstance().getxSeriesChannelList().get(i).getVod_logo()));
                    } else {
                        mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2, 30 / 3,
                                AppSingleton.getInstance().getxSeriesChannelList().get(i), "", false));
                    }
                }
            } else if (AppSingleton.getInstance().getxSeriesChannelList().size() == 4) {
                for (int i = 0; i < AppSingleton.getInstance().getxSeriesChannelList().size(); i++) {
                    if (i < 2) {
                        mList1.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null,
                                AppSingleton.getInstance().getxSeriesChannelList().get(i).getVod_name(),
                                AppSingleton.getInstance().getxSeriesChannelList().get(i).getVod_logo()));
                    } else {
                        mList.add(new MulMovieDetail(MulMovieDetail.TYPE_RECOMMEND_ITEM2, 30 / 2,
                                AppSingleton.getInstance().getxSeriesChannelList().get(i), "", false));
                    }
                }

            } else {
                Logtv.i(TAG, "资源获取失败");
            }

            // At most five genre tiles are added, each with span 30 / min(size, 5). For example, 3
            // genres give span 10, and 7 genres give span 6 with only the first five added. Each
            // tile takes the URL at the same index k from getSeriesTypeUrl.
            int seriesSize = MainActivity.seriesTypeList.size();
            for (int k = 0; k < seriesSize; k++) {
                mList.add(new MulMovieDetail(MulMovieDetail.TYPE_GENRES, 30 / (seriesSize > 4 ? 5 : seriesSize),
                        null, MainActivity.seriesTypeList.get(k).gettvg_type_name(), AppSingleton.getInstance().getSeriesTypeUrl().get(k)));
                if (k >= 4)
                    break;
            }
        }
        Logtv.i(TAG, "MovieFragment mList.size(): " + mList.size());
        if (mAdapter == null) {
            initRecyclerView();
        } else {
            // Hands the adapters the same list objects they already hold, then forces a full
            // redraw.
            mAdapter1.setNewData(mList1);
            mAdapter1.notifyDataSetChanged();
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }
        seriesFinishedSetAdapter = true;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG, "SeriesFragment isVisible " + isVisible + " " + isPrepared);
        // Both lists must be non-empty before filling. Otherwise the content is hidden and either
        // a progress bar or the login panel is shown, depending on the MainActivity flags.
        if (AppSingleton.getInstance().getxSeriesChannelList().size() > 0 && AppSingleton.getInstance().getSeriesTypeUrl().size() > 0) {
            finishTask();
        } else {
            ll_content.setVisibility(View.INVISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            Logtv.d(TAG, "mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);
            if (!MainActivity.mFirst && MainActivity.mFInit) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host both implements CallBackValue and is a
        // MainActivity. Registering the handler here lets the activity ask this fragment to
        // refresh.
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity) activity).setSeriesHandler(handler);
    }

    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener1
            = (view, hasFocus, position) -> {
        Logtv.d(TAG, "onItemFocusChangeListener1() " + "position = " + position);
        // Every focus sends toLeftOrRight 22, and position 0 follows it with a second call sending 20.
        callBackValue.changeViewPage(ViewPageItem.PAGE_SERIES, ViewPageItem.TO_NO_CHANGE);
        // Position 0 is the left tile of the top row, so it also sends the left-page hint.
        if (position == 0) {
            callBackValue.changeViewPage(ViewPageItem.PAGE_SERIES, ViewPageItem.TO_LEFT_PAGE);
        }
    };

    /**
     * item的点击事件
     */
    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener1 = (adapter, view, position) -> {
        Logtv.i(TAG, "onItemClick 22 " + position);
        // mList1 positions map straight to channel indices because entries 0 and 1 were added from
        // channels 0 and 1 in order.
        if (mList1.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {
            Intent intent = new Intent();
            VodProgramEntity vodData = AppSingleton.getInstance().getxSeriesChannelList().get(position);
            intent.putExtra("vodData", vodData);
            intent.putExtra("category_id", vodData.getVod_type_id());
            String path = vodData.getVod_streaming_url();
            intent.putExtra("pathtv", path);
            intent.setClass(getApplicationContext(), TVSerialXActivity.class);
            startActivity(intent);
        }
    };

    private final FragmentMovieAdapter.OnItemFocusChangeListener onItemFocusChangeListener
            = (view, hasFocus, position) -> {
        Logtv.d(TAG, "onItemFocusChangeListener() " + "position = " + position);
        callBackValue.changeViewPage(ViewPageItem.PAGE_SERIES, ViewPageItem.TO_NO_CHANGE);
        // With five or more channels and five genres, the lower grid holds three recommended tiles
        // (positions 0–2) and then genres 3–7. Positions 2 and 7 therefore end each row and send
        // the right-page hint.
        if (position == 2 || position == 7) {
            callBackValue.changeViewPage(ViewPageItem.PAGE_SERIES, ViewPageItem.TO_RIGHT_PAGE);
        }
    };

    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Logtv.i(TAG, "onItemClick 22 " + position);
            Intent intent;
            // Recommended tiles carry their VodProgramEntity, so the entity comes from the list
            // item rather than from the channel list.
            if (mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM || mList.get(position).getItemType() == MulMovieDetail.TYPE_RECOMMEND_ITEM2) {
                intent = new Intent();
                VodProgramEntity vodData = mList.get(position).entity;
                intent.putExtra("vodData", vodData);
                intent.putExtra("category_id", vodData.getVod_type_id());
                String path = vodData.getVod_streaming_url();
                intent.putExtra("pathtv", path);
                intent.setClass(getApplicationContext(), TVSerialXActivity.class);
            } else {
                // Finds where the genre tiles start, so position - firstGenre is the genre index.
                // For example, with three recommended tiles, clicking position 5 stores index 2.
                int firstGenre = 0;
                while (mList.get(firstGenre).getItemType() != MulMovieDetail.TYPE_GENRES) {
                    firstGenre++;
                }
                AppSingleton.getInstance().setTypeIndex(position - firstGenre);
                intent = new Intent(getApplicationContext(), PlayVodXActivity.class);
                intent.putExtra("str", "tvSeriesType");
                intent.putExtra("genreName", mList.get(position).mGenres);
            }
            startActivity(intent);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getInt returns 0 when the key is absent.
            int viewPagerItem = msg.getData().getInt("viewPagerItem");
            if (viewPagerItem == ViewPageItem.PAGE_SERIES) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                // Refreshes only when the same data condition as lazyLoadData holds; otherwise the
                // progress bar stays visible.
                if (AppSingleton.getInstance().getxSeriesChannelList().size() > 0 && AppSingleton.getInstance().getSeriesTypeUrl().size() > 0) {
                    finishTask();
                }
            }
            Logtv.d(TAG, "series viewPagerItem:" + viewPagerItem);
        }
    };

    @OnClick({R.id.bt_login})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_login) {
            // Moves focus to the lower grid before asking the host to show login with index 0.
            mRecycler.requestFocus();
            callBackValue.showLogin(0);
        }
    }
}
