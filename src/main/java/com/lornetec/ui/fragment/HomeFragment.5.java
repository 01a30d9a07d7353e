package com.lornetec.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.lornetec.R;
import com.lornetec.apps.MainAdapter;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.TvData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyIPTVTypeAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Logtv;
import com.lornetec.view.CircleProgressDialog;
import com.lornetec.widget.SpacesItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home screen fragment that lists channel types and channels, plays the chosen stream and launches
 * listed third-party apps. It acts as view for several MVP contracts.
 */
public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements
        EpisodeUrlContract.View, EpgWeekContract.View, EpgContract.View, View.OnClickListener,
        View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View,
        IPlayStateListener {
    CallBackValue callBackValue;
    private MyIPTVTypeAdapter adapter1;
    private List<ResolveInfo> mThirdList;
    @BindView(R.id.third_app)
    RecyclerView third_app;
    private TextView programTypeName;
    private LinearLayout lin_all_program_interface;
    private RelativeLayout rel_programList;
    private RelativeLayout rel_appointment;
    private String programType;
    private ImageView iv_red;
    private ImageView iv_yellow;
    private ImageView iv_blue;
    private SureDialog appointmentDialog;
    /**
     * Static, so the value read from preferences in getTypeList is visible outside this instance.
     */
    public static boolean isHideHotCH = false;

    /**
     * get type list from database.
     */
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    private EditText etPrograme;
    private Context mContext;
    private int rel_positon = 5;
    /**
     * listview1 is clicked position[programType]
     */
    private int listview1_click_position = 0;
    /**
     * id of the selected program type, default "*".
     */
    private String tvTypeId = "*";
    private boolean fromCollection = false;
    /**
     * the focus position of listview3 items
     */
    private int listview3_focus_position = 0;
    private ListView listView_epg;
    private LinearLayout lin_epg;
    private ListView listview3;

    private CircleProgressDialog circleProgressDialog;
    private ListView listview1;
    private SharedPreferences sharedPreferences;
    /**
     * Static, so the player and the playing url outlive this fragment instance.
     */
    public static TVideoPlayer tVideoPlayer;
    private TVideoPlayerController controller = null;
    private boolean inAsyncTask = false;
    //record the status which you need re-getXData
    private boolean getXDataFailed = false;
    private ArrayList<ProgramTypeEntity> listProgType = null;
    /**
     * Set true at the end of updateList.
     */
    private boolean isInitDataFinished = false;
    private List<TvData> searchList = null;
    private List<ProgramEntity> favListX = new ArrayList<>();
    private List<ProgramEntity> searchListX = null;
    private boolean isShowInforBar = false;
    private LinearLayout linearLayout1;
    private LinearLayout lin_programList;
    private LinearLayout lin_type;
    private LinearLayout lin_appointment;
    private boolean isGettingEpgNow = false;
    private TextView tv_epg_text;
    public static String url;
    private ArrayList<String> mToken = new ArrayList<>();
    /**
     * -1 until a channel is clicked while the EPG panel is open.
     */
    private int epg_show_position = -1;
    private ArrayList<ProgramEntity> list;
    private SharedPreferences xIptvPreferences;
    private MainAdapter mAdapter1;
    private TextView prompt;
    private Chronometer chronometer;
    private MyLiveXAdapter liveAdapter;
    private MyLiveTypeXAdapter adapter;
    private Realm realm;
    private Dialog searchDialog;
    @Inject
    ChannelPresenter mPresenter;
    private void setListener() {
        listview1.setOnItemClickListener((parent, view, position, id) -> {
            Logtv.i("HomeFragment", "lin_appointment.getVisibility");
            // Clicking a type while the appointment panel is shown switches back to the program
            // list.
            boolean b = lin_appointment.getVisibility() == View.VISIBLE;//预约观看
            //if we are appointment,show program list window
            if (b && lin_programList.getVisibility() == View.GONE) {
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
            }
            rel_positon = 5;
            listview1.getChildAt(position);
            listview1_click_position = position;
            // The type id is kept as a string, and the type name is saved so updateList can
            // restore it.
            tvTypeId = xTvProgTypeListShow.get(position).getId() + "";
            programType = xTvProgTypeListShow.get(position).gettvg_type_name();
            programTypeName.setText(programType);
            fromCollection = false;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("programType", programType);
            editor.apply();
            Log.d("HomeFragment", "1 OnItemClick() position = "
                    + position + "; id = " + tvTypeId);
            showListView2(programType);
            updateList();
        });

        listview3.setOnItemClickListener((parent, view, position, id) -> {
            Log.d("HomeFragment", "2 OnItemClick() position = " + position);
            prompt.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                ProgramEntity tvData;
                // While a search is shown, position indexes searchListX. It is mapped back by id
                // to an index in list, because listview3_focus_position always refers to the full
                // list. If no id matches, the previous focus position is kept.
                if (searchListX != null && searchListX.size() > 0) {
                    tvData = searchListX.get(position);
                    for (int i = 0; i < list.size(); i++)
                        if (list.get(i).getId() == tvData.getId()) {
                            listview3_focus_position = i;
                            break;
                        }
                } else {
                    tvData = list.get(position);
                    listview3_focus_position = position;
                }
                url = tvData.getStreaming_url();
                Log.d("HomeFragment", "url = " + url);
                liveAdapter.clearSelection(position);
                liveAdapter.notifyDataSetChanged();
                SharedPreferences.Editor editor = xIptvPreferences.edit();
                editor.putString("url", url);
                editor.apply();
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                // Saves the type of the current category together with the channel's own type id
                // for later restore.
                editor2.putString("programType", xTvProgTypeListShow.get(listview1_click_position).gettvg_type_name());
                editor2.putInt("programTypeId", tvData.getType_id());
                editor2.apply();
                play();
                // EPG is refetched only when its panel is open. Until data arrives, the download
                // text replaces the list.
                if (lin_epg.getVisibility() == View.VISIBLE) {
                    Log.d("HomeFragment", "getEpg()");
                    epg_show_position = position;
                    tv_epg_text.setVisibility(View.VISIBLE);
                    tv_epg_text.setText(getString(R.string.download_epg_text));
                    listView_epg.setVisibility(View.GONE);
                    runEpgSimpleAsyncTask(true);
                }
            } else {
                Log.d("HomeFragment", "??? list == null ??");
            }
        });

        iv_red.setOnClickListener(view -> {
            Log.d("HomeFragment", "iv_red!");
            updateFavData();
        });

        iv_yellow.setOnClickListener(view -> {
            Log.d("HomeFragment", "iv_yellow!");
            // Page down by one screen of rows. With focus 10, 8 visible rows and 30 items, this
            // selects row 17. Past the end, it selects the last row.
            int i = listview3_focus_position + listview3.getChildCount();
            if (i < listview3.getCount()) {
                listview3.setSelection(i - 1);
            } else {
                listview3.setSelection(listview3.getCount() - 1);
            }
            liveAdapter.notifyDataSetChanged();
            linAllChronometer();
        });

        iv_blue.setOnClickListener(view -> {
            Log.d("HomeFragment", "iv_blue!");
            // Page up by one screen of rows. With focus 20 and 8 visible rows, this selects row
            // 13. If the focus is within the first screen, it selects row 0.
            if (listview3.getChildCount() > listview3_focus_position) {
                listview3.setSelection(0);
            } else {
                listview3.setSelection(listview3_focus_position - listview3.getChildCount() + 1);
            }
            liveAdapter.notifyDataSetChanged();
            linAllChronometer();
        });
    }

    /**
     * getting searching result,for your search parameter.
     *
     * @param ch : char sequence
     */
    private void getSearchProgramList(CharSequence ch) {
        // Each search starts from fresh result lists. Later clicks use searchListX to tell
        // filtered from unfiltered mode.
        searchList = new ArrayList<>();
        searchList.clear();
        searchListX = new ArrayList<>();
        searchListX.clear();

        // 用户输入字符串, 后转换成大写
        String et_sub = ch.toString();
        et_sub = et_sub.toUpperCase();

        // An empty query restores the full list and reselects the playing channel.
        if (ch.length() == 0) {//no searching, show all program list
            if (programType == null)
                programType = getResources().getString(R.string.all_ch);
            if (list != null) {
                liveAdapter.fillData(list);
                liveAdapter.notifyDataSetChanged();
            }
            updateList();
        } else {//查询到用户需要的
            int sub_length = et_sub.length();
            if (list != null) {
                for (ProgramEntity tvData : list) {
                    String sName = tvData.getTvg_name();
                    sName = sName.toUpperCase();
                    int length = sName.length();
                    if (length >= sub_length) {
                        // Case-insensitive substring test. For name "CNN HD" (length 6) and query
                        // "HD" (length 2), j runs 0..4. The break adds each channel at most once.
                        for (int j = 0, n = length - sub_length; j <= n; j++) {
                            String sub = sName.substring(j, j + sub_length);
                            boolean b = et_sub.equals(sub);
                            if (b) {
                                searchListX.add(tvData);
                                break;
                            }
                        }
                    }
                }
                liveAdapter.fillData((ArrayList) searchListX);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新数据中的 fav字段.
     *
     * @param favTvData 选中的节目
     */
    private void changeFav(TvData favTvData) {
        // The favorite is toggled on the stored row. A missing row is treated as impossible and
        // raises AssertionError.
        TvData testGood = realm.where(TvData.class).
                equalTo("id", favTvData.getId()).findFirst();
        if (testGood == null)
            throw new AssertionError();
        // fav is 0 or 1. The stored object is changed inside a transaction, then the caller's
        // object is set to match, so the list shows the new state without a reload.
        if (testGood.getFav() == 0) {
            realm.beginTransaction();
            testGood.setFav(1);
            realm.commitTransaction();
            favTvData.setFav(1);
            Toast toast = Toast.makeText(getActivity(), R.string.favorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            realm.beginTransaction();
            testGood.setFav(0);
            realm.commitTransaction();
            favTvData.setFav(0);
            Toast toast = Toast.makeText(getActivity(), R.string.unfavorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void changeXFav(ProgramEntity favTvData) {
        // Same 0/1 toggle as changeFav, for ProgramEntity rows looked up by integer id.
        ProgramEntity testGood = realm.where(ProgramEntity.class)
                .equalTo("id", Integer.valueOf(favTvData.getId())).findFirst();
        if (testGood == null)
            throw new AssertionError();
        if (testGood.getFav() == 0) {//not favorite
            realm.beginTransaction();
            testGood.setFav(1);
            realm.commitTransaction();
            favTvData.setFav(1);
            Toast toast = Toast.makeText(getActivity(), R.string.favorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {//favorite
            realm.beginTransaction();
            testGood.setFav(0);
            realm.commitTransaction();
            favTvData.setFav(0);
            Toast toast = Toast.makeText(getActivity(), R.string.unfavorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void updateFavData() {
        Log.d("HomeFragment", "updateFavData() listview3_focus_position:"
                + listview3_focus_position);
        Logtv.i("HomeFragment", "etPrograme.getVisibility");
        if (this.etPrograme.getVisibility() == View.VISIBLE) {
            this.etPrograme.setVisibility(View.GONE);
        }
        this.etPrograme.setText("");

        if (list != null && list.size() > 0) {
            // listview3_focus_position is an index into the full list, not into search results, so
            // it picks the channel even while filtered.
            changeXFav(list.get(listview3_focus_position));
            if (programType == null)
                programType = getResources().getString(R.string.all_ch);
            liveAdapter.notifyDataSetChanged();
        }
        // Rebuilds the type list so the favorite category appears or disappears after the toggle.
        getTypeList();//refresh FAV CH
        if (adapter != null) {
            adapter.fillData(xTvProgTypeListShow);
            adapter.notifyDataSetChanged();
        }
        linAllChronometer();//restart the timer
    }

    /**
     * get program type list
     */
    private void getTypeList() {
        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
        Log.d("HomeFragment", "getTypeList---> isHideHotCH = " + isHideHotCH);

        if (xTvProgTypeListShow == null)
            xTvProgTypeListShow = new ArrayList<>();
        else {
            xTvProgTypeListShow.clear();
        }
        if (listProgType != null && listProgType.size() > 0) {
            xTvProgTypeListShow.addAll(listProgType);
            getFavList();
            // Removing inside the for-each is only allowed because the loop breaks right after;
            // one more iteration would throw ConcurrentModificationException. The favorite
            // category is hidden while there are no favorites.
            if (favListX == null || favListX.size() == 0) {
                for (ProgramTypeEntity typeData : xTvProgTypeListShow) {
                    if (typeData.gettvg_type_name().equals(getResources().getString(R.string.favorite_ch))) {
                        xTvProgTypeListShow.remove(typeData);
                        break;
                    }
                }

            }
            // Set from the "isHideHotCH" preference at the top of this method.
            if (isHideHotCH) {//如果需要隐藏[热门频道]栏目
                hideHOTCH();
            }
        }
    }

    /**
     * get favorite list.
     */
    private void getFavList() {
        RealmResults<ProgramEntity> tvData;
        // Realm instances are bound to the thread that opened them, so background work opens and
        // closes its own instance. copyFromRealm gives detached copies that still work after
        // close.
        if (inAsyncTask) {
            Realm realm3 = Realm.getDefaultInstance();
            tvData = realm3.where(ProgramEntity.class).
                    equalTo("fav", 1).findAll();
            favListX = realm3.copyFromRealm(tvData);
            realm3.close();
        } else {
            tvData = realm.where(ProgramEntity.class).
                    equalTo("fav", 1).findAll();
            favListX = realm.copyFromRealm(tvData);
        }
    }

    protected void updateList() {
        // Restores the selected type name and playing url from preferences. The type defaults to
        // the all-channels name.
        programType = sharedPreferences.getString("programType", getResources().getString(R.string.all_ch));
        url = xIptvPreferences.getString("url", null);
        if (searchListX != null && searchListX.size() > 0)
            searchListX.clear();
        boolean isSelectPosition = false;
        // The type is matched by display name. The type adapter is created lazily, and only when
        // some name matches.
        for (int i = 0; i < xTvProgTypeListShow.size(); i++) {
            if (xTvProgTypeListShow.get(i).gettvg_type_name().equals(programType)) {
                listview1.setSelection(i);
                if (adapter != null) {
                    adapter.clearSelection(i);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new MyLiveTypeXAdapter(getActivity(), xTvProgTypeListShow);
                    listview1.setAdapter(adapter);
                }
                break;
            }
        }
        if (list != null && list.size() > 0) {
            if (liveAdapter == null) {
                liveAdapter = new MyLiveXAdapter(getActivity(), list);
                listview3.setAdapter(liveAdapter);
            }
            // The row whose streaming url equals the saved one is selected and focused. If none
            // matches, or no url is saved, the selection is cleared with -1 below.
            if (url != null) {
                String urlXX;
                for (int i = 0; i < list.size(); i++) {
                    urlXX = list.get(i).getStreaming_url();
                    if (urlXX.equals(url)) {
                        listview3.setSelection(i);
                        liveAdapter.clearSelection(i);
                        listview3_focus_position = i;
                        liveAdapter.fillData(list);
                        liveAdapter.notifyDataSetChanged();
                        isSelectPosition = true;
                        break;
                    }
                }
            }

        }
        if (!isSelectPosition) {
            if (list != null && list.size() > 0) {
                liveAdapter.clearSelection(-1);
                liveAdapter.fillData(list);
                liveAdapter.notifyDataSetChanged();
            }
        }
        // Marks initial loading done and closes the progress dialog if it is still shown.
        isInitDataFinished = true;
        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
            circleProgressDialog.dismiss();
        }
    }

    /**
     * hide HOTCH
     */
    private void hideHOTCH() {
        Log.d("HomeFragment", "hideHOTCH()  xTvProgTypeListShow.size() = " + xTvProgTypeListShow.size());
        for (int i = 0; i < xTvProgTypeListShow.size(); i++) {
            // Matches "HOT CH" ignoring case and removes only the first match.
            if (xTvProgTypeListShow.get(i).gettvg_type_name().equalsIgnoreCase("HOT CH")) {
                xTvProgTypeListShow.remove(i);
                break;
            }
        }
    }

    private void setAdapter() {
        if (mAdapter1 == null) {
            Activity activity = getActivity();
            if (activity == null) {
                throw new AssertionError();
            }
            GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(activity.getApplication(),
                    1, GridLayoutManager.HORIZONTAL, false);
            third_app.setLayoutManager(mGridLayoutManager1);
            mAdapter1 = new MainAdapter(mContext, mThirdList);
            // The decoration is added only when the adapter is first created, so refreshes through
            // fillData don't stack decorations.
            third_app.addItemDecoration(new SpacesItemDecoration(4, mThirdList.size()));
            third_app.setAdapter(mAdapter1);
            mAdapter1.setOnItemClickListener(onItemClickListener1); // 设置item的监听事件
            mAdapter1.setOnItemSelectListener((view, position) -> {
                Log.d("MainAdapter", "third_app position = " + position);
                callBackValue.changeViewPage(0, 22);
                // Every selection first sends 22. The last item then also sends 21, and the first
                // sends 20. With a single item, position 0 is also the last, so 21 is sent and 20
                // is not.
                if (position == mThirdList.size() - 1) {
                    callBackValue.changeViewPage(0, 21);
                } else if (position == 0) {
                    callBackValue.changeViewPage(0, 20);
                }
            });
        } else {
            Log.d("HomeFragment", "notifyDataSetChanged()");
            mAdapter1.fillData(mThirdList);
            mAdapter1.notifyDataSetChanged();
        }
    }

    private void initPlayVideo() {
        tVideoPlayer.initPlayer();
        tVideoPlayer.setPlayerMode(1000);
        controller = new TVideoPlayerController(mContext, 1000);
        tVideoPlayer.setController(controller);
        tVideoPlayer.setPlayStateListener(this);
    }

    private void play() {
        PlayIPTV();
    }

    /**
     * get token value string
     */
    private void getToken() {
        // Both token lists are emptied before the handshake request, so no old token remains while
        // a new one is fetched.
        Log.i("HomeFragment", "token is expire");
        AppSingleton.getInstance().getTokenList().clear();
        mToken.clear();
        mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() +
                "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
    }

    /**
     * Any failure to start the component is reported as the app not being installed.
     */
    private void gotoActivity(String packageName, String className) {//跳转到第三方APP
        try {
            Intent mIntent = new Intent();
            ComponentName comp = new ComponentName(packageName, className);
            mIntent.setComponent(comp);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "This application is not installed!",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when getApplicationInfo finds the package. NameNotFoundException yields
     * false.
     */
    public static boolean isAppPakExist(Context context, String pakName) {
        boolean flag = false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(pakName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            flag = true;
        }
        return flag;
    }
    /**
     * show lin_all_program_interface
     */
    private void showList() {
        Logtv.i("HomeFragment", "showList()");
        boolean b1 = lin_all_program_interface.getVisibility() == View.GONE;
        if (b1) {
            lin_all_program_interface.setVisibility(View.VISIBLE);
            Logtv.d("HomeFragment", "show animation");
            // Slides the panel in from 1920 px to the left over 200 ms. FillAfter keeps it at its
            // end position.
            TranslateAnimation a = new TranslateAnimation(-1920f, 0f, 0f, 0f);
            a.setDuration(200);  // animation time
            a.setFillAfter(true);
            lin_all_program_interface.setAnimation(a);

            getTypeList();
            // The list is refreshed only once the type adapter exists, that is, after the first
            // data load.
            if (adapter != null) {
                updateList();
            }
            Logtv.i("HomeFragment", "lin_type.getVisibility");
            boolean b2 = lin_type.getVisibility() == View.VISIBLE;
            if (b2) {
                boolean b3 = lin_appointment.getVisibility() == View.VISIBLE;//预约观看
                if (b3) {
                    rel_appointment.requestFocus();
                } else {//favorite or rel_programList
                    rel_programList.requestFocus();
                }
            } else {//list CH
                // With the type column hidden, focus goes to the channel list at the remembered
                // row.
                if (listview3.getVisibility() == View.VISIBLE) {
                    listview3.setFocusable(true);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);// for focusable position
                }
            }
            linAllChronometer();
            Logtv.i("HomeFragment", "linearLayout1.getVisibility");
            boolean b4 = linearLayout1.getVisibility() == View.VISIBLE;
            if (b4) {
                linearLayout1.setVisibility(View.GONE);
                isShowInforBar = false;
            }

            // A load that failed earlier is retried on showing, but only when no load is already
            // running.
            if (!inAsyncTask) {
                boolean b5 = getXDataFailed;
                if (b5) {
                    Log.d("HomeFragment", "getXDataFailed");
                    LiveAsyncTask mTask = new LiveAsyncTask();
                    mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    //hide the program list after 7 seconds unless a dialog is open or EPG is loading
    private void linAllChronometer() {
        Log.d("HomeFragment", "linAllChronometer");
        if (chronometer != null) {
            // Each call resets the base, so any interaction restarts the 7 second countdown. The
            // tick listener is replaced, not added.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();

            // on Chronometer Tick]一致执行，定期调用
            chronometer.setOnChronometerTickListener(chronometer -> {

                //SystemClock.elapsedRealtime()获取系统活动时间，包括休眠的时间。
                //getBase() 获取最初设置的时间
                if ((SystemClock.elapsedRealtime() - HomeFragment.this.chronometer.getBase()) > 7000) {
                    HomeFragment.this.chronometer.stop();
                    if (searchDialog == null
                            || !searchDialog.isShowing()) {
                        if (appointmentDialog == null
                                || !appointmentDialog.isShowing()) {
                            if (!isGettingEpgNow) {
                                hideList();
                            }
                        }
                    }
                }
            });
        }
    }
}
