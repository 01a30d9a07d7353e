/*
 * Shows up to four animation titles from the list held by AppSingleton in a four-column grid, and
 * switches between a loading view, a login prompt and the content. lazyLoadData shows the grid at
 * once through finishTask when that list already has entries; otherwise it waits. It is later
 * woken by a Message that MainActivity sends to the Handler registered in onAttach. Clicking a row
 * opens IntroductionAndPlayXActivity with the matching program. Focus moves on the first or last
 * row are reported to the host through CallBackValue so it can turn the ViewPager.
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

public class AnimationFragment extends BaseFragment<MoviePresenter> {
    private static final String TAG = "AnimationFragment";

    @BindView(R.id.fragment_rv_movie)
    RecyclerView mRecycler;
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
     * Grid rows shared with the adapter, which is built on this same list. It is filled once, in
     * finishTask, in the same order as the AppSingleton animation list.
     */
    private final List<MulEntertainmentDetail> mList = new ArrayList<>();
    private FragmentEntertainmentAdapter mAdapter;
    /**
     * Set in onAttach from the host activity and used by the focus listener and the login button,
     * so neither works before attach.
     */
    CallBackValue callBackValue;
    /**
     * Static, so it is shared by every instance. finishTask sets it to true and this class never
     * sets it back to false.
     */
    public static boolean animationFinishedSetAdapter=false;

    /**
     * Must be implemented by the host activity, since onAttach casts the activity to this type.
     */
    public interface CallBackValue {
        void showLogin(int programAdapterSize);
        void changeViewPage(int page, int toLeftOrRight);
    }

    @Override
    public int getLayoutId() {
        Logtv.i(TAG, "getLayoutId() AnimationFragment");
        return R.layout.fragment_movie;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public static AnimationFragment newInstance() {
        return new AnimationFragment();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initDatas() {
        Logtv.i(TAG, "AnimationFragment initDatas 11 ");
    }

    @Override
    public void initWidget() {
        Logtv.i(TAG, "AnimationFragment initWidget 11 ");
        // The guard stops a second call from replacing an adapter that finishTask may already have
        // created.
        if (mAdapter == null)
            initRecyclerView();
    }

    /**
     * Each focus change first sends TO_NO_CHANGE, then a turn request when the focused row is at
     * an end.
     */
    private final FragmentEntertainmentAdapter.OnItemFocusChangeListener onItemFocusChangeListener = (View view, boolean hasFocus, int position) -> {
        Logtv.d(TAG, "onItemFocusChangeListener() position = " + position);
        callBackValue.changeViewPage(ViewPageItem.PAGE_ANIMATION, ViewPageItem.TO_NO_CHANGE);
        // With four rows, focusing row 3 asks for the page to the right and row 0 for the page to
        // the left; rows 1 and 2 only send TO_NO_CHANGE.
        if (position == 3) {
            callBackValue.changeViewPage(ViewPageItem.PAGE_ANIMATION, ViewPageItem.TO_RIGHT_PAGE);
        } else if (position == 0) {
            callBackValue.changeViewPage(ViewPageItem.PAGE_ANIMATION, ViewPageItem.TO_LEFT_PAGE);
        }
    };

    private final BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        Logtv.i(TAG, "onItemClick 22 " + position);
        if (mList.get(position).getItemType() == MulEntertainmentDetail.TYPE_RECOMMEND_ITEM) {
            Intent intent = new Intent();
            // The grid position is used directly as an index into the AppSingleton list. Row n was
            // built from entry n of that list, so both refer to the same program.
            VodProgramEntity vodData = AppSingleton.getInstance().getxVodChannelList_animation().get(position);
            intent.putExtra("vodData", vodData);
            intent.putExtra("category_id", vodData.getVod_type_id());
            String path = vodData.getVod_streaming_url();

            intent.putExtra("pathtv", path);
            intent.setClass(getApplicationContext(), IntroductionAndPlayXActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void initRecyclerView() {
        // Four columns per grid row, so the at most four items fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSmoothScrollbarEnabled(false);
        mAdapter = new FragmentEntertainmentAdapter(mList);
        // Each row's width in columns comes from that item's own mSpanSize field.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> mList.get(position).mSpanSize);

        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mAdapter.setOnItemFocusChangeListener(onItemFocusChangeListener);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void finishTask() {
        Logtv.i(TAG, "ll_login.getVisibility");
        // Each view is null-checked before use, so this method tolerates views that were never
        // bound.
        if (ll_login != null && ll_login.getVisibility() == View.VISIBLE) {
            ll_login.setVisibility(View.GONE);
        }
        if (ll_loading != null) {
            ll_loading.setVisibility(View.INVISIBLE);
        }
        if (ll_content != null) {
            ll_content.setVisibility(View.VISIBLE);
        }
        // Show at most the first four animation entries
        if (mList.size() == 0) {
            for (int i = 0; i < AppSingleton.getInstance().getxVodChannelList_animation().size(); i++) {
                mList.add(new MulEntertainmentDetail(MulEntertainmentDetail.TYPE_RECOMMEND_ITEM, 1, null, AppSingleton.getInstance().getxVodChannelList_animation().get(i).getVod_name(), AppSingleton.getInstance().getxVodChannelList_animation().get(i).getVod_logo()));

                if (i >= 3) {
                    break;
                }
            }
        }

        // A missing adapter is built over mList. An existing one is handed mList again and
        // refreshed so it redraws the new rows.
        if (mAdapter == null) {
            initRecyclerView();
        } else {
            mAdapter.setNewData(mList);
            mAdapter.notifyDataSetChanged();
        }

        animationFinishedSetAdapter =true;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        Logtv.i(TAG, "AnimationFragment isVisible " + isVisible + " " + isPrepared);
        // When data is already loaded, the loading states below are skipped entirely.
        if (AppSingleton.getInstance().getxVodChannelList_animation().size() > 0) {
            finishTask();
            return;
        }
        ll_content.setVisibility(View.INVISIBLE);
        ll_loading.setVisibility(View.VISIBLE);

        Logtv.d(TAG, "mFirst:" + MainActivity.mFirst + ", mFInit:" + MainActivity.mFInit);
        // The login panel shows when MainActivity.mFirst is true or mFInit is false; otherwise
        // only the progress bar shows while data is awaited.
        if (MainActivity.mFirst || !MainActivity.mFInit) {
            pb.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host implements CallBackValue, and the next line
        // requires the host to be MainActivity as well.
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity) activity).setAnimationHandler(handler);
    }

    @OnClick({R.id.bt_login})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_login:
                // Focus is moved to the grid before the host shows the login, so focus does not
                // stay on a button about to be hidden.
                mRecycler.requestFocus();
                callBackValue.showLogin(0);
                break;

            default:
                break;
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, so messages run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle.getInt gives 0 when the key is missing, so such a message is treated as page
            // 0.
            int viewPagerItem = msg.getData().getInt("viewPagerItem");
            if (viewPagerItem == ViewPageItem.PAGE_ANIMATION) {
                pb.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                // The progress bar stays visible if the list is still empty; finishTask runs only
                // once data exists.
                if (AppSingleton.getInstance().getxVodChannelList_animation().size() > 0) {
                    finishTask();
                }
            }
            Logtv.d(TAG, "AnimationFragment viewPagerItem:" + viewPagerItem);
        }
    };

}
