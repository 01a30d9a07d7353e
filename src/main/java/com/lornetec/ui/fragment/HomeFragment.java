package com.lornetec.ui.fragment;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.lornetec.R;
import com.lornetec.apps.MainAdapter;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.Epg;
import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.bean.channel.EpgWeek;
import com.lornetec.bean.channel.TvData;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyAdapter2;
import com.lornetec.iptv.user.MyIPTVAppointmentAdapter;
import com.lornetec.iptv.user.MyIPTVEpgAdapter;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyIPTVEpgSimpleAdapter;
import com.lornetec.iptv.user.MyIPTVTypeAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.EpgPresenter;
import com.lornetec.mvp.presenter.EpgWeekPresenter;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.ui.activity.AllAppsActivity;
import com.lornetec.utils.Logtv;
import com.lornetec.view.CircleProgressDialog;
import com.lornetec.view.MultiLineRadioGroup;

import io.realm.Realm;
import io.realm.RealmList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Live-TV home page: it owns the shared video player, the third-party app row, and the channel,
 * EPG and appointment lists, and acts as the view for several presenters.
 */
public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View
        , EpgWeekContract.View,EpgContract.View, View.OnClickListener, View.OnFocusChangeListener,
        ChannelContract.View, ActivationContract.View, IPlayStateListener {

    private static final String TAG = "HomeFragment";
    private static final int ADD_CODE = 3;
    public static final int INIT_LIST_DATA = 0;
    public static boolean isShowChannelList;
    public static boolean isHideHotCH = false;

    private static final int ESPORTESACTIVITY = 1;
    long aa6;

    /*--------------- IPTV数据 ---------------*/
    private MyLiveTypeXAdapter adapter;
    private MyIPTVTypeAdapter adapter1;
    private MyAdapter2 adapter2;
    private MyIPTVAppointmentAdapter appointmentAdapter;
    private SureDialog appointmentDialog;
    private ArrayList<ProgramEntity> baseDate;
    private List<TvData> baseData = new ArrayList<>();



    private static final int BACKLOOKACTIVITY = 2;

    @Inject
    ChannelPresenter mPresenter;
    @Inject
    ActivationPresenter mPresenter2;
    @Inject
    EpisodeUrlPresenter mPresenterUrl;
    @Inject
    EpgPresenter mEpgPresenter;
    @Inject
    EpgWeekPresenter mEpgWeekPresenter;

    /**
     * Static, so whatever initView last assigned is visible to any code using the class, not just
     * this instance.
     */
    public static TVideoPlayer tVideoPlayer;
    public static FrameLayout r_esportes;
    public static String url;

    private boolean homeFragmentShow;

    /**
     * Implemented by the host so this fragment can switch pages and ask for the login screen.
     */
    public interface CallBackValue {
        public void changeViewPage(int item, int status);
        public void showLogin(int ifExterFrame);
    }
    CallBackValue callBackValue;

    private int channelPages;
    private Chronometer chronometer;
    private CircleProgressDialog circleProgressDialog;
    private CountDownTimer countDownTimer;
    TextView[] days;
    ArrayList<String> daysList;
    ArrayList<String> epgDaysList;
    ArrayList<String> epgWeeksList;
    private EditText etPrograme;
    private SeekBar infor_seekBar;
    private int infor_seekBar_pos;
    private ImageView iv_blue;
    private ImageView iv_infor_fav;
    private ImageView iv_red;
    private ImageView iv_yellow;
    LinearLayout[] linDayAndWeek;
    private LinearLayout lin_all_program_interface;
    private LinearLayout lin_appointment;
    private LinearLayout lin_epg;
    private LinearLayout lin_icon;
    private LinearLayout lin_programList;
    private LinearLayout lin_type;
    private LinearLayout linearLayout1;
    private ArrayList<ProgramEntity> list;
    private ArrayList<ProgramEntity> listProgEntity;
    private ListView listView_appointment;
    private ListView listView_epg;
    private ListView listView_epg_dateAndWeek;
    private ListView listview1;
    private ListView listview3;
    private MyLiveXAdapter liveAdapter;
    private LinearLayout llLauAuto;
    private LinearLayout ll_info_language;
    private LinearLayout ll_infor_fav;
    private SharedPreferences loginPreferences;
    private MainAdapter mAdapter1;
    private Context mContext;
    private int mCurrentId;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    private int mStalkerType;
    private TextView mSubtitle;
    private List<ResolveInfo> mThirdList;
    private MyIPTVEpgAdapter myIPTVEpgAdapter;
    MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
    private MyIPTVEpgSimpleAdapter myIPTVEpgSimpleAdapter;
    private String pass;
    private NetworkImageView pgLogo2;
    private TextView pgName2;
    private TextView pgNumber2;
    private TextView pg_tv_epgTitle;
    private TextView pg_tv_nextEpgTitle;
    private String programType;
    private TextView programTypeName;
    private TextView prompt;
    @BindView(R.id.r_mall)
    FrameLayout r_mall;
    @BindView(R.id.r_music)
    FrameLayout r_music;
    @BindView(R.id.r_usb)
    FrameLayout r_usb;
    private Realm realm;
    private RelativeLayout rel_appointment;
    private RelativeLayout rel_arrow_right;
    private RelativeLayout rel_collection;
    private RelativeLayout rel_password;
    private RelativeLayout rel_programList;
    private RelativeLayout rel_search;
    private MultiLineRadioGroup rg_select_audio;
    private MultiLineRadioGroup rg_select_language;
    @BindView(R.id.rml_third)
    LinearLayout rml_third;
    private Dialog searchDialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences sp;
    private String succeedListDown;
    @BindView(R.id.third_app)
    RecyclerView third_app;
    private boolean toShowEpgList;
    private List<TvData> tvChannelList;
    private ArrayList<JSResponse> tvProgTypeListShow;
    private TextView tv_appointment_text;
    private TextView tv_audio_none;
    private TextView tv_epg_text;
    private TextView tv_infor_fav;
    private TextView tv_language_none;
    private String user;
    String videoUrl;
    TextView[] weeks;
    ArrayList<String> weeksList;
    private SharedPreferences xIptvPreferences;
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    private int rel_positon = 5;
    private int listview1_click_position = 0;
    private String tvTypeId = "*";
    private boolean fromCollection = false;
    private int listview3_focus_position = 0;
    private String hotTypeId = "-1";
    private int typeId = -1;
    private int listview1_focus_position = 0;
    private ArrayList<JSResponse> tvProgTypeList = new ArrayList<>();
    private List<TvData> initTvChannelList = new ArrayList<>();
    private TVideoPlayerController controller = null;


    //----------------------------------切台错误处理-------------------------------------
    public static final int STATE_ERROR = -1;

    private boolean mTvHasPlay;
    private boolean isErrorStopPlay = false;

    private boolean isInitIptvData = false; // 初始后台IPTV数据是否成功
    private boolean isInitView = false;
    ArrayList<AppointmentData> appointmentDataList = new ArrayList<>();
    private boolean isGettingEpg = false;
    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<>();
    private ArrayList<EpgProgramme> listEpgProgramme = new ArrayList<>();
    private boolean inAsyncTask = false;
    private boolean getXDataFailed = false;
    private ArrayList<ProgramTypeEntity> listProgType = null;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * fragment, and handleMessage runs on that thread.
     */
    private final Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only INIT_LIST_DATA is handled; other message codes are ignored.
            if (msg.what == INIT_LIST_DATA) {
                initList();
            }
        }
    };
    private boolean isInitDataFinished = false;
    private boolean initDataFinished = false;
    private List<TvData> tvChanListUsedInAllThisActivity = new ArrayList<>();
    public ArrayList<String> stringDateList = new ArrayList<>();
    private ArrayList<EpgProgramme> nowTvEpgProgramme = new ArrayList<>();
    private String nowTimeEpg = "-";
    private String nextTimeEpg = "-";
    ArrayList<EpgSimpleData> oneDayEpgSimpleDataList = new ArrayList<>();
    private List<TvData> searchList = null;
    private List<TvData> favList = new ArrayList<>();
    private List<ProgramEntity> favListX = new ArrayList<>();
    private List<ProgramEntity> searchListX = null;
    private int listView_appointment_focus_pos = 0;
    private boolean isLoginSucess = false;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle.getInt returns 0 for a missing key, so a message without "viewPagerItem"
            // takes the 0 branch.
            int viewPagerItem = msg.getData().getInt("viewPagerItem");
            // 0 means login succeeded: start playback, then load the IPTV data unless a previous
            // load already set isInitIptvData.
            if (viewPagerItem == 0) {
                isLoginSucess = true;
                play();
                if (!isInitIptvData) {
                    initAllIptvData();
                }
            } else if (viewPagerItem == 100) {
                hideList();
            }
            Logtv.d(TAG, "live viewPagerItem:" + viewPagerItem);
        }
    };
    MainAdapter.OnItemClickListener onItemClickListener1 = new MainAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions past the end of mThirdList are the extra add/remove entry rather than an
            // installed app.
            if (position < mThirdList.size()) {
                ResolveInfo info = mThirdList.get(position);
                String pkg = info.activityInfo.packageName;
                String cls = info.activityInfo.name;
                ComponentName componentName = new ComponentName(pkg, cls);
                // Launches the exact activity that was resolved, by package and class name.
                startActivity(new Intent().setComponent(componentName));
            } else {
                Log.d(TAG, "add or remove");
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "add");
                intent.setClass(mContext, AllAppsActivity.class);
                intent.putExtras(bundle2);
                // The result comes back to onActivityResult tagged with ADD_CODE.
                startActivityForResult(intent, ADD_CODE);
            }
        }
    };
    private boolean formEsportesActivity = false;
    private int esportes_id = -1;
    Handler handler1 = new Handler();
    private boolean isUpOrDownChangeChannel = false;
    private boolean isShowInforBar = false;
    private boolean isGettingEpgNow = false;
    private int epgChannelId = -1;
    ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
    int reconnect = 0;
    private ArrayList<String> mToken = new ArrayList<>();
    private boolean firstOpen = true;
    private Map<String, Boolean> flagMap = new HashMap<>();
    private int loadPage = 1;
    private boolean activityRun = true;
    private ArrayList<Epg> oneTvEpgList = new ArrayList<>();
    private int epg_day_position = 1;
    private int epg_show_position = -1;
    private int listview_epg_focus_position = 0;
    RealmList<EpgWeek> epgWeeks = new RealmList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Realm is opened before the context check, so it is already open if the AssertionError
        // below is thrown.
        realm = Realm.getDefaultInstance();
        // Everything after this, including initData, dereferences mContext, so a fragment not
        // attached to an activity fails here.
        if (mContext == null) {
            throw new AssertionError();
        }
        sp = mContext.getSharedPreferences("selectApp", Context.MODE_PRIVATE);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initWidget() {

        Logtv.i(TAG, "HomeFragment initWidget 11 ");
        // initView sets isInitView, so repeated initWidget calls do not rebuild views or register
        // a second media listener.
        if (!isInitView) {
            initView();
            initLiveViews();
        }
    }


    private void initView() {
        // Set before the try, so a NameNotFoundException from getApp still counts as initialised
        // and is not retried.
        isInitView = true;
        try {
            getApp();
            setAdapter();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // mThirdList is created in initData during onCreate, so it is non-null here even when
        // getApp threw; an empty list hides the app row.
        if (mThirdList.size() != 0) {
            third_app.setVisibility(View.VISIBLE);
        } else {
            third_app.setVisibility(View.GONE);
        }
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        // The player and r_esportes live in the host activity's layout, not in this fragment's
        // view, so they are looked up through getActivity().
        tVideoPlayer = activity.findViewById(R.id.IPTVView);
        r_esportes = Objects.requireNonNull(getActivity()).findViewById(R.id.r_esportes);
        // Player type 400 reports through an ExoPlayer Player.Listener; every other type reports
        // through the event-based listener below, so exactly one of the two is registered.
        if (tVideoPlayer.getPlayerType() == 400) {
            tVideoPlayer.setOnMediaEventListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    // Only replay while this fragment is the visible page; homeFragmentShow is set
                    // in setUserVisibleHint, so an error raised while another page is shown leaves
                    // playback stopped.
                    if (homeFragmentShow) {
                        Log.d(TAG, "Stopped --> play");
                        // The flag is set before play() so it already reads true while play runs
                        // for this error-driven restart.
                        isErrorStopPlay = true;
                        controller.onPlayStateChanged(STATE_ERROR);
                        play();
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Log.d(TAG, "homefragment onPlaybackStateChanged:" + playbackState);
                    switch (playbackState) {
                        // Buffering shows the spinner; READY, IDLE and ENDED all dismiss it, so it
                        // does not stay on screen after playback stops or ends.
                        case Player.STATE_BUFFERING:
                            if (controller != null) {
                                controller.showLoading();
                            }
                            break;
                        case Player.STATE_READY:
                        case Player.STATE_IDLE:
                        case Player.STATE_ENDED:
                            if (controller != null) {
                                controller.dismissLoading();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            tVideoPlayer.setOnMediaEventListener(event -> {
                // 262: stopped, 266: encountered error
                if (event.type == 262 || event.type == 266) {
                    // Same visibility rule as the other listener: stopped or error events from a
                    // hidden page do not restart playback.
                    if (homeFragmentShow) {
                        Log.d(TAG, "Stopped --> play");
                        isErrorStopPlay = true;
                        play();
                    }
                }
            });
        }
        initPlayVideo();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logtv.d(TAG, "setUserVisibleHint, mTvHasPlay:" + mTvHasPlay);
        // Visibility is recorded first so the player listeners see the new state before any play()
        // below runs.
        homeFragmentShow = isVisibleToUser;
        if (isVisibleToUser) {
            Logtv.d(TAG, "HomeFragment show");
            if (tVideoPlayer != null) {
                // The player is re-initialised on every show because the hide branch releases it.
                tVideoPlayer.initPlayer();
            }
            // Start only if this fragment has not played yet and the player is idle, so showing
            // the page again does not restart a running stream.
            if (!mTvHasPlay && tVideoPlayer != null && !tVideoPlayer.isPlaying()) {
                Log.d(TAG, "setUserVisibleHint() Play(),loadPage:" + loadPage);
                play();
            } else {
                Log.d(TAG, "?????");
            }
        } else {
            Logtv.d(TAG, "HomeFragment hide");
            // Release only what this fragment started, and clear the flag so the next show plays
            // again.
            if (mTvHasPlay) {
                if (tVideoPlayer != null) {
                    tVideoPlayer.release();
                }
                mTvHasPlay = false;
            }
        }
    }


    private void initData() {
        mThirdList = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        loginPreferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Every login value defaults to null when it has never been saved, so readers must handle
        // null.
        succeedListDown = loginPreferences.getString("succeedListDown", null);
        user = loginPreferences.getString("user", null);
        pass = loginPreferences.getString("pass", null);
        sharedPreferences = mContext.getSharedPreferences("iptvData", Context.MODE_PRIVATE);
        xIptvPreferences = mContext.getSharedPreferences("iptv", Context.MODE_PRIVATE);
        // url is static and is overwritten by each instance's onCreate; it is null when the "iptv"
        // preferences hold no "url".
        url = xIptvPreferences.getString("url", null);
    }
}
