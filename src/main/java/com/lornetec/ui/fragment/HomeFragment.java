package com.lornetec.ui.fragment;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.lornetec.MallActivity;
import com.lornetec.R;
import com.lornetec.apps.MainAdapter;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.Epg;
import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.bean.channel.EpgWeek;
import com.lornetec.bean.channel.EpgWeekResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;
import com.lornetec.bean.channel.JsEpgResponse;
import com.lornetec.bean.channel.JsEpisodeUrlResponse;
import com.lornetec.bean.channel.JsTvChannelResponse;
import com.lornetec.bean.channel.ShortEpg;
import com.lornetec.bean.channel.ShortEpgResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.bean.channel.TvData;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.constants.AppConstants;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.BitmapCache;
import com.lornetec.iptv.user.MyAdapter2;
import com.lornetec.iptv.user.MyIPTVAppointmentAdapter;
import com.lornetec.iptv.user.MyIPTVEpgAdapter;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyIPTVEpgSimpleAdapter;
import com.lornetec.iptv.user.MyIPTVTypeAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.iptv.widget.PasswordDialog;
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
import com.lornetec.ui.activity.AboutActivity;
import com.lornetec.ui.activity.AllAppsActivity;
import com.lornetec.ui.activity.BackLookActivity;
import com.lornetec.ui.activity.EsportesActivity;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.InsertingDataAsync;
import com.lornetec.utils.InsertingTvDataAsync;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.RealmController;
import com.lornetec.utils.Utils;
import com.lornetec.utils.ViewPageItem;
import com.lornetec.view.CircleProgressDialog;
import com.lornetec.view.MultiLineRadioGroup;
import com.lornetec.widget.SpacesItemDecoration;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import javax.inject.Inject;

/**
 * Live-TV home page: it owns the shared video player, the third-party app row, and the channel,
 * EPG and appointment lists, and acts as the view for several presenters.
 *
 * Live TV screen: channel type and channel lists, the per-day EPG with archive playback, and
 * programme appointments stored in Realm.
 *
 * Home screen fragment that lists channel types and channels, plays the chosen stream and launches
 * listed third-party apps. It acts as view for several MVP contracts.
 *
 * Live TV screen. onKeyDownChild routes remote-control keys for full-screen playback, the info
 * bar, the language panel and the channel list with its sidebar, category column, channel column
 * and EPG panel.
 */
public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View
        , EpgWeekContract.View,EpgContract.View, View.OnClickListener, View.OnFocusChangeListener,
        ChannelContract.View, ActivationContract.View, IPlayStateListener {

    private static final String TAG = "HomeFragment";
    /**
     * Request code for AllAppsActivity, opened from the extra tile in the app row.
     * onActivityResult rebuilds mThirdList and the row adapter when that activity returns,
     * whatever its result code.
     */
    private static final int ADD_CODE = 3;
    /**
     * Message code that initHandler answers with initList. getLiveCategory, getLiveEntity and
     * LiveAsyncTask post it from the worker thread once channel data is in memory.
     */
    public static final int INIT_LIST_DATA = 0;
    /**
     * Cleared by hideList each time the channel panel slides out. Because it is static, every
     * instance and every other class reads the same value.
     */
    public static boolean isShowChannelList;
    /**
     * Static, so it is shared by all instances; showListView2 reloads it from preferences before
     * every All listing.
     *
     * Static, so the value read from preferences in getTypeList is visible outside this instance.
     */
    // 隐藏成人
    public static boolean isHideHotCH = false;

    /**
     * Request code for EsportesActivity. onActivityResult reads its "resultCode" extra and, when
     * that is "onClick", returns to full-screen live playback.
     */
    private static final int ESPORTESACTIVITY = 1;
    /**
     * Wall-clock time, in milliseconds, at which initIptvData last completed.
     */
    long initDataFinishedAt;

    /*--------------- IPTV数据 ---------------*/
    private MyLiveTypeXAdapter adapter;
    /**
     * Adapter for portal genres on listview1, built in initIptvData. The player_api path puts the
     * separate field adapter on the same list.
     */
    private MyIPTVTypeAdapter adapter1;
    /**
     * Adapter for portal channels (TvData) on listview3. setChannelAdapter builds it and
     * showChannelData refills it page by page.
     */
    private MyAdapter2 adapter2;
    /**
     * Built on the first showAppointmentList call that has entries, then refilled with fillData on
     * later calls.
     */
    private MyIPTVAppointmentAdapter appointmentAdapter;
    /**
     * Confirm dialog built by showAppointmentDialog. While it is showing, linAllChronometer's tick
     * does not hide the panel.
     */
    private SureDialog appointmentDialog;
    /**
     * Checked by appointmentPlayTipDialog so that a second due appointment does not build another
     * prompt while one is still showing.
     */
    private SureDialog appointmentPlayDialog;
    /**
     * Detached copy of the ProgramEntity rows stored in Realm, read by getLiveCategory.
     * showListView2 falls back to it while the network stream list is still empty, so stored
     * channels can be listed first.
     */
    private ArrayList<ProgramEntity> baseDate;
    /**
     * Channel list of the portal path. showChannelData compares tvChannelList's size with it to
     * decide whether a new page replaces what listview3 shows.
     */
    private List<TvData> baseData = new ArrayList<>();



    /**
     * Request code for BackLookActivity, which plays archived programmes. A "HomeFragment" result
     * from it sends the player back to full screen.
     */
    private static final int BACKLOOKACTIVITY = 2;

    /**
     * Serves both the handshake (getActivationData) and the paged channel requests
     * (getChannelData). It is attached to this view in initInject.
     */
    @Inject
    ChannelPresenter mPresenter;
    /**
     * Used only for the genre request (getTvGenres), once three tokens have been collected or on a
     * retry.
     */
    @Inject
    ActivationPresenter mPresenter2;
    /**
     * Attached in initInject; its answer arrives in showEpisodeUrlData.
     */
    @Inject
    EpisodeUrlPresenter mPresenterUrl;
    /**
     * Requests one page of portal EPG in searchEpgPage; each page arrives in showEpgData.
     */
    @Inject
    EpgPresenter mEpgPresenter;
    /**
     * Attached in initInject; its answer arrives in showEpgWeekData.
     */
    @Inject
    EpgWeekPresenter mEpgWeekPresenter;

    /**
     * Static, so whatever initView last assigned is visible to any code using the class, not just
     * this instance.
     *
     * Static, so the player and the playing url outlive this fragment instance.
     *
     * Static player shared across instances. Code here checks it for null before full-screen
     * handling, but showLanguageAudio uses it without a check.
     *
     * Static and set to null in onDestroy, so every use outside onStop has to allow for null.
     */
    public static TVideoPlayer tVideoPlayer;
    /**
     * Looked up from the activity layout in initView, not from this fragment's own view tree.
     */
    public static FrameLayout r_esportes;
    /**
     * The stream URL currently playing, shared statically. It is compared with channel URLs and
     * parsed for the channel id.
     *
     * Static, so the last URL set by any instance is seen by all.
     *
     * Static, so the last channel URL chosen here stays shared across instances; PlayIPTV
     * overwrites it from preferences when those are present.
     */
    public static String url;

    /**
     * Mirrors setUserVisibleHint. The player error listeners restart playback only while it is
     * true, and onResume returns at once while it is false.
     */
    private boolean homeFragmentShow;

    /**
     * Implemented by the host so this fragment can switch pages and ask for the login screen.
     *
     * Callbacks the hosting activity provides for page focus changes and for the login request.
     */
    public interface CallBackValue {
        /**
         * Called with ViewPageItem.PAGE_HOME and a direction constant whenever an element at an
         * edge of this page gains focus.
         */
        public void changeViewPage(int item, int toLeftOrRight);
        /**
         * Called with 0 when IPTVView or r_esportes is clicked before MainActivity's flags show a
         * finished first login.
         */
        public void showLogin(int ifExterFrame);
    }
    /**
     * Cast from the host in onAttach, so a host that does not implement CallBackValue fails there
     * with ClassCastException.
     */
    CallBackValue callBackValue;

    /**
     * Page count computed in showChannelData as totalItems divided by maxPageItems, rounded up: 45
     * items at 20 per page give 3 pages.
     */
    private int channelPages;
    /**
     * Single Chronometer shared by the list auto-hide, the info-bar hide, the zapping delay and
     * digit entry. Each starter resets its base and installs its own tick listener, so the latest
     * starter wins.
     */
    private Chronometer chronometer;
    /**
     * Created by showProgressDialog when a load starts in full screen. updateList, initIptvData,
     * showError and LiveAsyncTask dismiss it when they finish.
     */
    private CircleProgressDialog circleProgressDialog;
    /**
     * Three-second one-shot timer, created once and restarted by startCheckAppointmentTimer. Its
     * onFinish re-runs getAllAppointmentData, which starts it again while appointments remain.
     */
    private CountDownTimer countDownTimer;
    /**
     * Day labels of the seven-slot strip, looked up in initLiveViews.
     */
    TextView[] days;
    // 7天的日期(MM-dd)
    ArrayList<String> daysList;
    // epg可用的日期数组
    ArrayList<String> epgDaysList;
    // epg可用的星期数组
    ArrayList<String> epgWeeksList;
    /**
     * Digit entry box. It is shown while numbers are typed, and it is cleared before the search,
     * favourite and paging keys act.
     */
    private EditText etPrograme;
    /**
     * Shows how far the current programme has run, on a 0 to 100 scale, using the value from
     * getInforSeekBarPos.
     */
    private SeekBar infor_seekBar;
    /**
     * Last value from getInforSeekBarPos, which also writes it itself. EpgSimpleAsyncTask copies
     * it to infor_seekBar on the main thread.
     */
    private int infor_seekBar_pos;
    /**
     * initLiveViews first routes the colour buttons' clicks to onClick. setListener later replaces
     * those with lambdas for favourite (red), page down (yellow) and page up (blue), because a
     * view keeps only one click listener.
     */
    private ImageView iv_blue;
    /**
     * Heart icon on the info bar, switched between infor_fav and infor_unfav to match the playing
     * channel.
     */
    private ImageView iv_infor_fav;
    private ImageView iv_red;
    private ImageView iv_yellow;
    /**
     * Seven focusable day slots. UP and DOWN in onKeyDownChild step focus between neighbours and
     * stop at both ends.
     */
    LinearLayout[] linDayAndWeek;
    /**
     * The sliding channel panel. Its visibility decides what the D-pad does: zapping and volume
     * while it is hidden, focus moves inside it while it is visible.
     */
    private LinearLayout lin_all_program_interface;
    /**
     * Appointment pane; each sidebar tab shows either it or lin_programList and hides the other.
     */
    private LinearLayout lin_appointment;
    /**
     * EPG pane beside the channel column. While it is visible, channel clicks and RIGHT load guide
     * data, and LEFT steps back through the day strip and the channel column.
     */
    private LinearLayout lin_epg;
    /**
     * Shown together with rel_arrow_right while the channel column is widened and the sidebar
     * hidden.
     */
    private LinearLayout lin_icon;
    private LinearLayout lin_programList;
    /**
     * Sidebar holding the tabs and the category column. RIGHT hides it and LEFT brings it back.
     */
    private LinearLayout lin_type;
    /**
     * Info bar shown over playback with the channel number, name, logo, and the current and next
     * programme.
     */
    private LinearLayout linearLayout1;
    /**
     * Channels currently listed in listview3. listview3_focus_position, setUrl and the zapping
     * keys all index into it.
     */
    private ArrayList<ProgramEntity> list;
    /**
     * Full stream list of the player_api path, taken from AppSingleton or parsed in getLiveEntity.
     * showListView2 filters it per category.
     */
    private ArrayList<ProgramEntity> listProgEntity;
    private ListView listView_appointment;
    private ListView listView_epg;
    private ListView listView_epg_dateAndWeek;
    // 列表
    private ListView listview1;
    /**
     * Channel column. Its click listener is set in setListener, so clicks do nothing until
     * initAllIptvData has run.
     */
    private ListView listview3;
    /**
     * Adapter of list on listview3. clearSelection marks the playing row and clearEpgShow marks
     * the row whose guide is open; -1 clears either mark.
     */
    private MyLiveXAdapter liveAdapter;
    /**
     * Language and audio panel. While it is visible, onKeyDownChild returns false for D-pad keys
     * so that the radio buttons receive them.
     */
    private LinearLayout llLauAuto;
    private LinearLayout ll_info_language;
    private LinearLayout ll_infor_fav;
    /**
     * "login" preferences holding succeedListDown, user and pass.
     */
    private SharedPreferences loginPreferences;
    /**
     * Adapter for the third-party app row, built once by setAdapter and refilled afterwards.
     */
    private MainAdapter mAdapter1;
    private Context mContext;
    /**
     * Genre id handed to AppSingleton and to loadApiData by showTvGenresData.
     */
    private int mCurrentId;
    /**
     * Created on the first setInforBarData call together with mQueue, backed by BitmapCache, and
     * then reused for every logo.
     */
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    /**
     * Set to AppConstants.CodeIptv in showTvGenresData before loadApiData runs.
     */
    private int mStalkerType;
    private TextView mSubtitle;
    /**
     * Launcher activities for the app row, filled by getApp. Row positions past its end belong to
     * the add tile.
     */
    private List<ResolveInfo> mThirdList;
    private MyIPTVEpgAdapter myIPTVEpgAdapter;
    /**
     * Day-strip adapter. Whichever of showNoData, showSimpleEpg or setAdapterDayAndWeek runs first
     * builds it, and the others refill it.
     */
    MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
    /**
     * Programme-list adapter for oneDayEpgSimpleDataList, built on first use and refilled
     * afterwards.
     */
    private MyIPTVEpgSimpleAdapter myIPTVEpgSimpleAdapter;
    /**
     * Account password from the login preferences. getLiveEntity puts it into each stream URL, and
     * archive playback puts it into the timeshift URL.
     */
    private String pass;
    /**
     * Logo on the info bar. setInforBarData sets the default and error images before loading the
     * URL.
     */
    private NetworkImageView pgLogo2;
    private TextView pgName2;
    // 节目信息
    private TextView pgNumber2;
    private TextView pg_tv_epgTitle;
    private TextView pg_tv_nextEpgTitle;
    /**
     * Name of the selected category. It is stored under "programType" and reread by updateList and
     * initList.
     */
    private String programType;
    private TextView programTypeName;
    /**
     * Hint view, hidden whenever a channel is chosen or zapped.
     */
    private TextView prompt;
    @BindView(R.id.r_mall)
    FrameLayout r_mall;
    @BindView(R.id.r_music)
    FrameLayout r_music;
    @BindView(R.id.r_usb)
    FrameLayout r_usb;
    /**
     * Default Realm, opened in onCreate and closed in onDestroy. It serves the main thread only;
     * the worker paths open their own instance, since a Realm instance is bound to the thread that
     * opened it.
     */
    private Realm realm;
    private RelativeLayout rel_appointment;
    private RelativeLayout rel_arrow_right;
    private RelativeLayout rel_collection;
    private RelativeLayout rel_password;
    private RelativeLayout rel_programList;
    private RelativeLayout rel_search;
    /**
     * Audio track buttons, rebuilt by addRadioButton each time the language panel opens.
     */
    private MultiLineRadioGroup rg_select_audio;
    /**
     * Subtitle track buttons, rebuilt the same way as the audio group.
     */
    private MultiLineRadioGroup rg_select_language;
    @BindView(R.id.rml_third)
    LinearLayout rml_third;
    /**
     * Search dialog. While it is showing, linAllChronometer does not hide the panel.
     */
    private Dialog searchDialog;
    /**
     * "iptvData" preferences holding programType, programTypeId, isHideHotCH and iptvHotTypeId.
     */
    private SharedPreferences sharedPreferences;
    /**
     * "selectApp" preferences. getApp lists an app only if its package name has an entry here.
     */
    private SharedPreferences sp;
    /**
     * Account API URL saved at login. Categories, streams, per-channel EPG and the XMLTV address
     * are all derived from it, and the channel load does not start while it is null.
     */
    private String succeedListDown;
    @BindView(R.id.third_app)
    RecyclerView third_app;
    /**
     * Chooses what EpgSimpleAsyncTask does with its result: true fills the EPG pane, false fills
     * the info bar's current and next titles.
     */
    private boolean toShowEpgList;
    /**
     * Portal channels gathered across pages. showChannelData makes a new list on page 1 and
     * appends later pages to it.
     */
    private List<TvData> tvChannelList;
    /**
     * Portal genre list shown in listview1. Channel-page requests read the genre id at
     * listview1_click_position from it.
     */
    private ArrayList<JSResponse> tvProgTypeListShow;
    private TextView tv_appointment_text;
    private TextView tv_audio_none;
    private TextView tv_epg_text;
    private TextView tv_infor_fav;
    private TextView tv_language_none;
    /**
     * Account user name, used like pass in the stream and archive URLs.
     */
    private String user;
    /**
     * Last cmd received in showEpisodeUrlData, cut so that it starts at "http".
     */
    String videoUrl;
    TextView[] weeks;
    // 7天的星期(3个英文大写)
    ArrayList<String> weeksList;
    /**
     * "iptv" preferences holding the playing url. PlayIPTV and updateList reread it, so the stored
     * value wins over the static url field.
     */
    private SharedPreferences xIptvPreferences;
    /**
     * get type list from database.
     */
    //用于在界面显示的分类
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    /**
     * Last side tab used: 1 password, 2 search, 3 appointment, 4 collection, 5 channel list.
     *
     * When this is 4, LEFT from the channel column focuses rel_collection instead of
     * rel_programList.
     */
    private int rel_positon = 5;
    /**
     * listview1 is clicked position[programType]
     *
     * Index into tvProgTypeListShow; every channel-page request reads the genre id at this
     * position.
     */
    private int listview1_click_position = 0;
    /**
     * id of the selected program type, default "*".
     */
    // tv type id used to playback tv channel.
    private String tvTypeId = "*";
    /**
     * True after the collection tab has put favourites into list. While it is set, showChannelData
     * leaves the displayed list alone.
     */
    private boolean fromCollection = false;
    /**
     * the focus position of listview3 items
     *
     * Index of the current channel in list. UP and DOWN in full-screen playback wrap it around
     * both ends, and it is the position restored whenever listview3 regains focus.
     */
    // recording the focused position of listview3
    private int listview3_focus_position = 0;
    // Adult type
    private String hotTypeId = "-1";
    /**
     * Category id of the channel about to play. PlayIPTV reads it from "programTypeId" and
     * compares it with the HOT CH id.
     */
    private int typeId = -1;
    /**
     * Selected row of listview1; UP at row 0 moves focus to rel_programList.
     */
    private int listview1_focus_position = 0;
    /**
     * Genres loaded from Realm in loadApiData's completion callback.
     */
    private ArrayList<JSResponse> tvProgTypeList = new ArrayList<>();
    /**
     * When it has entries, initIptvData starts from its first channel. showChannelData also uses
     * whether it is empty to pick its replace rule.
     */
    private List<TvData> initTvChannelList = new ArrayList<>();
    /**
     * Live-mode controller made in initPlayVideo. The ExoPlayer callbacks use it to show and hide
     * the loading view.
     */
    private TVideoPlayerController controller = null;


    //----------------------------------切台错误处理-------------------------------------
    public static final int STATE_ERROR = -1;

    /**
     * Set when PlayIPTV starts a stream. setUserVisibleHint and onStop release the player only
     * when it is set.
     */
    private boolean mTvHasPlay;
    /**
     * Set when the player reports an error or a stop. showError then simply calls play again
     * instead of running the reconnect path, and showEpisodeUrlData clears it.
     */
    private boolean isErrorStopPlay = false;

    /**
     * Set at the very start of initAllIptvData, so the login handler and full-screen entry do not
     * run that method a second time.
     */
    private boolean isInitIptvData = false; // 初始后台IPTV数据是否成功
    /**
     * Set by initView so that initWidget wires the views only once.
     */
    private boolean isInitView = false;
    /**
     * Detached, sorted copy of the stored appointments. The duplicate check and the appointment
     * list both read it.
     */
    ArrayList<AppointmentData> appointmentDataList = new ArrayList<>();
    /**
     * True while GetEpgAsyncTask downloads XMLTV, so LiveAsyncTask starts at most one download at
     * a time.
     */
    private boolean isGettingEpg = false;
    /**
     * Filled by readXml, which appends to it and then hands it to AppSingleton.
     */
    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<>();
    /**
     * Same as listEpgChannel, for programme entries.
     */
    private ArrayList<EpgProgramme> listEpgProgramme = new ArrayList<>();
    /**
     * True while LiveAsyncTask is working. getFavList then opens its own Realm, and showList does
     * not start a retry.
     */
    private boolean inAsyncTask = false;
    //record the status which you need re-getXData
    private boolean getXDataFailed = false;
    /**
     * Category list with an All entry (id 666) at index 0 and a Favourites entry (id 555) at index
     * 1, shared through AppSingleton.
     */
    private ArrayList<ProgramTypeEntity> listProgType = null;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * fragment, and handleMessage runs on that thread.
     *
     * Handler() binds to the Looper of the thread that builds the fragment; message 0 runs
     * initList there instead of on the thread that fetched the streams.
     *
     * Created together with the fragment, so initList runs on that thread's looper and not on the
     * AsyncTask worker that posts message 0.
     */
    private final Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if (msg.what == INIT_LIST_DATA) {
                initList();
            }
        }
    };
    /**
     * Set by updateList. Until then, zapping and digit entry only show a loading toast, and the
     * channel-list tab reloads the first category.
     */
    private boolean isInitDataFinished = false;
    /**
     * Set by initIptvData. Afterwards showError and showActivationData request a channel page
     * instead of the genre list.
     */
    private boolean initDataFinished = false;
    /**
     * Portal channel list shown through adapter2. searchEpgPage and showShortEpgData index it with
     * listview3_focus_position.
     */
    private List<TvData> tvChanListUsedInAllThisActivity = new ArrayList<>();
    /**
     * Dates as yyyy-MM-dd; getDateWeeksList turns them into day and weekday labels.
     */
    public ArrayList<String> stringDateList = new ArrayList<>();
    /**
     * Reused buffer that getListEpgProgramme clears and refills for one channel.
     */
    private ArrayList<EpgProgramme> nowTvEpgProgramme = new ArrayList<>();
    /**
     * Text "start~end title" of the current programme; it holds "-" until one is found.
     */
    private String nowTimeEpg = "-";
    private String nextTimeEpg = "-";
    /**
     * Entries of the selected day. listView_epg clicks index it by position.
     */
    ArrayList<EpgSimpleData> oneDayEpgSimpleDataList = new ArrayList<>();
    private List<TvData> searchList = null;
    private List<TvData> favList = new ArrayList<>();
    /**
     * Detached copies of Realm rows with fav 1. showListView2 shows them for the Favourites
     * category, and getTypeList drops that category when the list is empty.
     */
    private List<ProgramEntity> favListX = new ArrayList<>();
    /**
     * Search hits. While it has entries, listview3 click positions refer to it rather than to
     * list.
     */
    private List<ProgramEntity> searchListX = null;
    /**
     * Selected row of listView_appointment. UP at 0 and DOWN at the last row are consumed.
     */
    private int listView_appointment_focus_pos = 0;
    /**
     * Set by handler on the login message. A click on IPTVView runs the first data load only after
     * it is set.
     */
    private boolean isLoginSucess = false;
    /**
     * Given to MainActivity in onAttach; the host sends it a bundle carrying viewPagerItem.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle.getInt gives 0 for a missing key, so a message without viewPagerItem counts
            // as the login case.
            int viewPagerItem = msg.getData().getInt("viewPagerItem");
            // 0 means login succeeded: playback starts and, once only, the channel data load runs.
            // 100 closes the panel.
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
    /**
     * Row click listener. Positions inside mThirdList launch that app by its component; any
     * position past it opens AllAppsActivity to add apps.
     */
    MainAdapter.OnItemClickListener onItemClickListener1 = new MainAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // With three apps, positions 0 to 2 launch apps and position 3 is handled as the add
            // tile.
            if (position < mThirdList.size()) {
                ResolveInfo info = mThirdList.get(position);
                String pkg = info.activityInfo.packageName;
                String cls = info.activityInfo.name;
                ComponentName componentName = new ComponentName(pkg, cls);
                startActivity(new Intent().setComponent(componentName));
            } else {
                Log.d(TAG, "add or remove");
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "add");
                intent.setClass(mContext, AllAppsActivity.class);
                intent.putExtras(bundle2);
                // The result comes back with ADD_CODE, which rebuilds the row.
                startActivityForResult(intent, ADD_CODE);
            }
        }
    };
    /**
     * Set when EsportesActivity returns with a choice. BACK in full screen then reopens
     * EsportesActivity instead of leaving full screen.
     */
    private boolean formEsportesActivity = false;
    /**
     * Id returned by EsportesActivity. gotoEsportesActivity passes it back as "id" and then resets
     * it to -1.
     */
    private int esportes_id = -1;
    /**
     * Main-thread handler used to post digit-box updates and delayed hides.
     */
    Handler handler1 = new Handler();
    /**
     * True between a zap and its delayed play. showInforbar skips loading guide data and the logo
     * meanwhile.
     */
    private boolean isUpOrDownChangeChannel = false;
    /**
     * True while the info bar is up. Its item clicks act only then, and MENU opens it only while
     * it is false.
     */
    private boolean isShowInforBar = false;
    /**
     * True while EpgSimpleAsyncTask runs. The panel's auto-hide waits meanwhile, and
     * runEpgSimpleAsyncTask does not request the same channel twice.
     */
    private boolean isGettingEpgNow = false;
    /**
     * Stream id of the last per-channel EPG request. It is also stored as the channel of each new
     * appointment.
     */
    private int epgChannelId = -1;
    /**
     * Per-channel guide in use on the main thread. EpgSimpleAsyncTask.onPostExecute replaces it
     * with the loaded list.
     */
    ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
    /**
     * Hand-off from the EPG worker: getOneSimpleEpgData writes a new list, and volatile makes that
     * write visible to the main thread reading it in onPostExecute.
     */
    private volatile ArrayList<EpgSimpleData> loadedEpgSimpleDataList = new ArrayList<>();
    /**
     * Count of showError calls since the last successful response. Three retries are allowed, and
     * the success callbacks reset it to 0.
     */
    int reconnect = 0;
    /**
     * Element 0 holds, as text, the index of the token to use, and each handshake appends a token.
     * After two handshakes it is ["1", first, second], so mToken.get(parseInt("1")) picks the
     * first token.
     */
    private ArrayList<String> mToken = new ArrayList<>();
    /**
     * setChannelAdapter auto-plays the first channel only while this is true; initIptvData and
     * setChannelAdapter clear it.
     */
    private boolean firstOpen = true;
    /**
     * Maps a genre id to "more pages still to fetch". initIptvData sets it true for each genre,
     * and showChannelData sets it false when that genre's last page arrives.
     */
    private Map<String, Boolean> flagMap = new HashMap<>();
    /**
     * Page counter compared against channelPages when entering full screen. The next page is
     * fetched only while it is smaller.
     *
     * Last channel page received; reset to 1 once the final page arrives.
     */
    private int loadPage = 1;
    /**
     * Cleared in onDestroy so that searchNextPage stops requesting pages.
     */
    private boolean activityRun = true;
    /**
     * Portal EPG entries gathered over pages; cleared when page 0 arrives.
     */
    private ArrayList<Epg> oneTvEpgList = new ArrayList<>();
    /**
     * The day list starts with position 1 selected.
     *
     * Index into epgWeeks used by searchEpgPage; with 1 as the start value, epgWeeks needs at
     * least two entries before the first search.
     *
     * Index of the selected day in the day strip; it starts at 1, which is today in the strip from
     * getDaysAndWeeks.
     *
     * Row that listView_epg_dateAndWeek is set to each time focus moves into it.
     */
    private int epg_day_position = 1;
    /**
     * Channel position whose EPG marker is shown; -1 before any channel has been shown.
     *
     * -1 until a channel is clicked while the EPG panel is open.
     *
     * Channel whose EPG is shown, or -1 while the EPG panel is closed. Set on RIGHT from the
     * channel column and reset on LEFT back to it.
     */
    private int epg_show_position = -1;
    /**
     * Set from the selected row of the day list and passed to the programme adapter's
     * clearSelection. UP at 0 and DOWN at the last row of the day list are consumed.
     */
    private int listview_epg_focus_position = 0;
    //EPG time data
    RealmList<EpgWeek> epgWeeks = new RealmList<>();


    /**
     * Opens this fragment's Realm before anything else uses it, then reads preferences through
     * initData, so the stored url is known before the first play. A null activity here ends with
     * AssertionError.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        realm = Realm.getDefaultInstance();
        if (mContext == null) {
            throw new AssertionError();
        }
        sp = mContext.getSharedPreferences("selectApp", Context.MODE_PRIVATE);
        initData();
    }

    /**
     * Adds nothing to BaseFragment's view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Guarded by isInitView, so repeated calls neither look views up again nor add a second player
     * listener.
     */
    @Override
    public void initWidget() {

        Logtv.i(TAG, "HomeFragment initWidget 11 ");
        if (!isInitView) {
            initView();
            initLiveViews();
        }
    }


    /**
     * Builds the app row, finds the shared player in the activity layout and hooks its events.
     * getApp and setAdapter are skipped on NameNotFoundException, and the row is hidden when no
     * app qualified.
     */
    private void initView() {
        isInitView = true;
        try {
            getApp();
            setAdapter();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (mThirdList.size() != 0) {
            third_app.setVisibility(View.VISIBLE);
        } else {
            third_app.setVisibility(View.GONE);
        }
        // requireNonNull makes a detached fragment fail here with NullPointerException instead of
        // later.
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        tVideoPlayer = activity.findViewById(R.id.IPTVView);
        r_esportes = Objects.requireNonNull(getActivity()).findViewById(R.id.r_esportes);
        // ExoPlayer reports through Player.Listener and the other player type through an event
        // lambda. Both recover from errors by calling play again.
        if (tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_EXO) {
            tVideoPlayer.setOnMediaEventListener(new Player.Listener() {
                @Override
                public void onPlayerError(PlaybackException error) {
                    // Retries only while this page is visible, so a hidden page does not restart
                    // the shared player.
                    if (homeFragmentShow) {
                        Log.d(TAG, "Stopped --> play");
                        isErrorStopPlay = true;
                        controller.onPlayStateChanged(STATE_ERROR);
                        play();
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    Log.d(TAG, "homefragment onPlaybackStateChanged:" + playbackState);
                    switch (playbackState) {
                        // Buffering shows the controller's loading view; ready, idle and ended all
                        // dismiss it.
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
            // Both listed event types restart playback through play while the page is visible, and
            // they set isErrorStopPlay as the ExoPlayer error path does.
            tVideoPlayer.setOnMediaEventListener(event -> {
                // 262: stopped, 266: encountered error
                if (event.type == 262 || event.type == 266) {
                    if (homeFragmentShow) {
                        Log.d(TAG, "Stopped --> play");
                        isErrorStopPlay = true;
                        play();
                    }
                }
            });
        }
        // Must run after tVideoPlayer is assigned above, since it configures that player.
        initPlayVideo();
    }


    /**
     * Tracks whether this page is shown. On show, the player is reinitialised and play starts when
     * nothing has started yet. On hide, a started player is released and mTvHasPlay is cleared, so
     * the next show plays again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logtv.d(TAG, "setUserVisibleHint, mTvHasPlay:" + mTvHasPlay);
        homeFragmentShow = isVisibleToUser;
        if (isVisibleToUser) {
            Logtv.d(TAG, "HomeFragment show");
            if (tVideoPlayer != null) {
                tVideoPlayer.initPlayer();
            }
            // Play is skipped when this page already started a stream or the player reports that
            // it is playing.
            if (!mTvHasPlay && tVideoPlayer != null && !tVideoPlayer.isPlaying()) {
                Log.d(TAG, "setUserVisibleHint() Play(),loadPage:" + loadPage);
                play();
            } else {
                Log.d(TAG, "?????");
            }
        } else {
            Logtv.d(TAG, "HomeFragment hide");
            if (mTvHasPlay) {
                if (tVideoPlayer != null) {
                    tVideoPlayer.release();
                }
                mTvHasPlay = false;
            }
        }
    }


    /**
     * Reads the login and playback preferences. url gets the last played stream, so a later play
     * resumes that channel.
     */
    private void initData() {
        mThirdList = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        loginPreferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        succeedListDown = loginPreferences.getString("succeedListDown", null);
        user = loginPreferences.getString("user", null);
        pass = loginPreferences.getString("pass", null);
        sharedPreferences = mContext.getSharedPreferences("iptvData", Context.MODE_PRIVATE);
        xIptvPreferences = mContext.getSharedPreferences("iptv", Context.MODE_PRIVATE);
        url = xIptvPreferences.getString("url", null);
    }

    /**
     * Runs once after login. It rereads credentials saved since onCreate, wires the column
     * listeners, resets the HOT CH hide flag and, when an API URL is stored, starts LiveAsyncTask.
     * The list listeners are attached here, so the lists do not react before login.
     */
    private void initAllIptvData() {
        Log.d("HomeFragment","initAllIptvData!");
        succeedListDown = loginPreferences.getString("succeedListDown", null);
        user = loginPreferences.getString("user", null);
        pass = loginPreferences.getString("pass",null);
        isInitIptvData = true;
        setListener();
        // Every run starts with HOT CH shown: the flag is written false before getTypeList or
        // showListView2 read it.
        SharedPreferences.Editor sP = sharedPreferences.edit();
        sP.putBoolean("isHideHotCH", false);
        sP.apply();
        hotTypeId = sharedPreferences.getString("iptvHotTypeId", "-1");
        if (succeedListDown != null) {
            // The spinner is shown only in full screen.
            if (tVideoPlayer.isFullScreen()) {
                showProgressDialog();
            }
            LiveAsyncTask mTask = new LiveAsyncTask();
            // THREAD_POOL_EXECUTOR lets the task run beside other AsyncTasks instead of queueing
            // behind them on the serial executor.
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            Log.d("HomeFragment","??");
        }

        // Selecting a category only records its row and postpones the auto-hide; the channel list
        // changes only on click.
        listview1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listview1_focus_position = position;
                linAllChronometer();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Long presses are consumed so they do not fall through to a click.
        listview1.setOnItemLongClickListener((parent, view, position, id) -> true);

        // Records the selected channel row. With the EPG pane open it starts a short timer for the
        // download text; otherwise it clears the EPG marker position.
        listview3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logtv.i("HomeFragment","lin_epg.getVisibility");
                listview3_focus_position = position;
                if(lin_epg.getVisibility()==View.VISIBLE) {
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(chronometer -> {
                        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                        if (time > 200) {
                            chronometer.stop();
                            Log.d("HomeFragment","getEpgWeekData() v3");
                            if (tv_epg_text.getVisibility() == View.VISIBLE) {
                                tv_epg_text.setText(getString(R.string.download_epg_text));
                            }
                        }
                    });
                }else{
                    epg_show_position = -1;
                }
                linAllChronometer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Day selection only records the row and postpones the auto-hide.
        listView_epg_dateAndWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                linAllChronometer();
                listview_epg_focus_position = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Clicking a day reselects it and refills the programme list with that day's entries.
        // Nothing is refilled until simple EPG data and day labels exist.
        listView_epg_dateAndWeek.setOnItemClickListener((adapterView, view, position, l) -> {
            epg_day_position = position;
            Log.d("HomeFragment","dayAndWeek onItemClick()");
            myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
            myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
            if (epgDaysList != null) {
                if (epgDaysList.size() > 0) {
                    if (epgSimpleDataList.size() > 0) {
                        getOneDayEpgSimple(epg_day_position);
                        if (myIPTVEpgSimpleAdapter == null) {
                            myIPTVEpgSimpleAdapter = new MyIPTVEpgSimpleAdapter(getActivity(), oneDayEpgSimpleDataList);
                            listView_epg.setAdapter(myIPTVEpgSimpleAdapter);
                        } else {
                            myIPTVEpgSimpleAdapter.fillData(oneDayEpgSimpleDataList);
                            myIPTVEpgSimpleAdapter.clearSelection(listview_epg_focus_position);
                            myIPTVEpgSimpleAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
            linAllChronometer();
        });
        listView_epg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> playList, View view, int i, long l) {
                linAllChronometer();

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // A programme with an archive plays back through BackLookActivity. A programme without an
        // archive can be booked only if it has not started yet, and a past one without an archive
        // does nothing.
        listView_epg.setOnItemClickListener((adapterView, view, position, l) -> {
            if (oneDayEpgSimpleDataList.size() > 0) {
                EpgSimpleData epgSimpleData = oneDayEpgSimpleDataList.get(position);
                String startTime = epgSimpleData.getStart();
                String endTime = epgSimpleData.getEnd();
                String title = epgSimpleData.getTitle();
                if (epgSimpleData.getHas_archive() == 1) {
                    Log.d("HomeFragment", "Play back look!!");
                    // Duration, treated as minutes: the millisecond value below is this number
                    // times 60*1000.
                    int iptv_archive = Utils.getEpgMin(startTime, endTime);
                    // If resetTime yields yyyy-MM-dd HH:mm:ss, the colons become dashes and the
                    // space becomes a colon, and 16 characters remain: yyyy-MM-dd:HH-mm.
                    startTime = Utils.resetTime(startTime).replaceAll(":", "-").replaceAll(" ", ":").substring(0, 16);
                    Intent intent = new Intent();
                    // The stream id comes from the row whose guide is shown, epg_show_position,
                    // which must be a valid index into list here.
                    String back_url = "http://iptv.example:25461/timeshift/" + user + "/" + pass + "/" +
                            iptv_archive + "/" + startTime + "/" + list.get(epg_show_position).getId() + ".ts";
                    intent.putExtra("url", back_url);
                    intent.putExtra("title", title);
                    // A 45-minute programme gives 45*60*1000 = 2,700,000 ms; the L suffix keeps
                    // the product in long.
                    long milliseconds = iptv_archive * 60 * 1000L;
                    Log.d("HomeFragment","milliseconds:" + milliseconds);
                    intent.putExtra("milliseconds", milliseconds);
                    intent.putExtra("from", "HomeFragment");
                    intent.setClass(mContext, BackLookActivity.class);
                    startActivityForResult(intent, BACKLOOKACTIVITY);
                } else {
                    Log.d("HomeFragment", "No back look data!!");
                    if (isEpgLater(epgSimpleData)) {
                        showAppointmentDialog(startTime, endTime, title);
                    } else {
                        Log.d("HomeFragment", "early Data");
                    }
                }
            }
        });
    }

    /**
     * Builds the booking dialog. Confirming adds an appointment unless one with the same start
     * text already exists on any channel.
     */
    private void showAppointmentDialog(String startTime, String endTime, String epgTitle) {
        appointmentDialog = new SureDialog(mContext) {
            @Override
            public void onSetMessage(View v) {
                String text_str = getString(R.string.add_appointment_message);
                ((TextView) v).setText(text_str);
            }

            @Override
            public void onSetNegativeButton() {
                linAllChronometer();
            }

            @Override
            public void onSetPositiveButton() {
                boolean addData = true;
                Log.d("HomeFragment","appointmentDataList.size():" + appointmentDataList.size());
                // Duplicates are judged by start text only, so two channels with programmes
                // starting at the same moment cannot both be booked.
                if (appointmentDataList.size() > 0) {
                    for (AppointmentData appointmentData : appointmentDataList) {
                        String dataStart = appointmentData.getStart();
                        if (dataStart.equals(startTime)) {
                            addData = false;
                            Toast toast = Toast.makeText(getActivity(), R.string.same_time_appointment_tips, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            break;
                        }
                    }
                }
                Log.d("HomeFragment","addData:" + addData);
                if (addData) {
                    // The appointment names the channel found by getNowPlayingPos, and this also
                    // moves the focus position to that row.
                    listview3_focus_position = getNowPlayingPos();
                    AppointmentData appointmentData = new AppointmentData();
                    appointmentData.setStart(startTime);
                    appointmentData.setEnd(endTime);
                    appointmentData.setTitle(epgTitle);
                    // epgChannelId is the stream id of the last per-channel EPG request;
                    // appointmentPlayTipDialog later compares it with the playing stream id.
                    appointmentData.setChannel_id(epgChannelId);
                    appointmentData.setProName(list.get(listview3_focus_position).getTvg_name());
                    addAppointmentData(appointmentData);
                    Toast toast = Toast.makeText(getActivity(), R.string.add_appointment_succeed, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Rereads storage so that appointmentDataList includes the new entry and the
                    // check timer runs.
                    getAllAppointmentData();
                }
                if (appointmentDialog != null && appointmentDialog.isShowing()) {
                    dismissDialog();
                }
                linAllChronometer();
            }
        };
    }

    /**
     * Finds the row whose streaming URL equals url. When there is no match or the list is empty,
     * it returns the current focus position unchanged.
     */
    private int getNowPlayingPos() {
        int pos = listview3_focus_position;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStreaming_url().equals(url)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * True only when the start parses as yyyy-MM-dd HH:mm:ss and lies after now; a parse failure
     * counts as not later.
     */
    private boolean isEpgLater(EpgSimpleData epgSimpleData) {
        boolean isLater = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        try {
            Date epgDate = formatter.parse(epgSimpleData.getStart());
            if (epgDate.getTime() > curDate.getTime()) {
                isLater = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isLater;
    }

    /**
     * Prunes and re-examines stored appointments and offers to switch to any that start now. It
     * then caches a sorted copy and starts or stops the 3-second recheck.
     */
    private void getAllAppointmentData() {
        RealmResults<AppointmentData> aData = realm.where(AppointmentData.class).findAll();
        Log.d("HomeFragment","getAllAppointmentData() aData.size():" + aData.size());
        if (aData.size() > 0) {
            // Walks from the last entry, so deleting one cannot shift the indexes still to visit.
            for (int i = aData.size() - 1; i >= 0; i--) {
                // Now is formatted to minutes and parsed back, which drops the seconds: 20:30:45
                // becomes 20:30, so "== 0" below means the appointment starts in this minute.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date curDate = new Date();
                String nowTime = formatter.format(curDate);
                try {
                    curDate = formatter.parse(nowTime);
                    Date dateStart = formatter.parse(aData.get(i).getStart());
                    Date dateEnd = formatter.parse(aData.get(i).getEnd());
                    int finalI = i;
                    // An appointment whose end minute has come is deleted.
                    if ((curDate.getTime() - dateEnd.getTime()) >= 0) {
                        realm.executeTransaction(realm -> aData.get(finalI).deleteFromRealm());
                    } else {
                        // After the first start, appointments already begun are deleted. One
                        // starting this minute is offered in full screen and deleted otherwise,
                        // and future ones stay.
                        if (AppSingleton.getInstance().isNoFirstStartApp()) {
                            if ((curDate.getTime() - dateStart.getTime()) > 0) {
                                Log.d("HomeFragment", "delete --- 1");
                                realm.executeTransaction(realm -> aData.get(finalI).deleteFromRealm());
                            } else if ((curDate.getTime() - dateStart.getTime()) == 0) {
                                Log.d("HomeFragment", "delete --- 2");
                                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                                    appointmentPlayTipDialog(aData.get(i), realm);
                                } else {
                                    realm.executeTransaction(realm -> aData.get(finalI).deleteFromRealm());
                                }
                            }
                        } else {
                            // On the first start, begun but unfinished appointments are only
                            // offered in full screen; otherwise they are kept.
                            if ((curDate.getTime()- dateStart.getTime()) >= 0) {
                                Log.d("HomeFragment", "delete --- 3");
                                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                                    appointmentPlayTipDialog(aData.get(i), realm);
                                }
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Detached copy, sorted by AppointmentData's own ordering.
        appointmentDataList = (ArrayList) realm.copyFromRealm(aData);
        Log.d("HomeFragment","getAllAppointmentData() appointmentDataList.size():" + appointmentDataList.size());
        // With entries left the timer keeps rechecking; with none it is cancelled.
        if (appointmentDataList.size() > 0) {
            Collections.sort(appointmentDataList);
            startCheckAppointmentTimer();
        } else {
            cancelCheckAppointmentTimer();
        }
    }

    private void startCheckAppointmentTimer() {
        // Cancelling first means repeated calls restart one timer instead of stacking several.
        cancelCheckAppointmentTimer();
        if (countDownTimer == null) {
            // Duration and interval are both 3 s, so onTick does nothing and onFinish runs once
            // per 3-second cycle.
            countDownTimer = new CountDownTimer(3 * 1000, 3 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // getAllAppointmentData restarts the timer while entries remain, which turns
                    // this one-shot timer into a loop.
                    if (appointmentDataList.size() > 0) {
                        getAllAppointmentData();
                    }
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelCheckAppointmentTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * copyToRealmOrUpdate needs a primary key on AppointmentData, and it replaces a stored entry
     * with the same key.
     */
    private void addAppointmentData(AppointmentData data) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();
    }

    /**
     * Offers to switch to the appointment's channel unless that channel is already playing; an
     * appointment for the playing channel is just deleted.
     */
    private void appointmentPlayTipDialog(AppointmentData data, Realm realm_p) {
        int cha_id = data.getChannel_id();
        // The playing stream id sits between the last '/' and the last '.': a url ending in
        // "/123.ts" gives "123".
        String now_id = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        if (Integer.parseInt(now_id) != cha_id) {
            if (appointmentPlayDialog != null && appointmentPlayDialog.isShowing()) {
                return;
            }
            appointmentPlayDialog = new SureDialog(mContext) {
                @Override
                public void onSetMessage(View v) {
                    String text_str = getString(R.string.appointment_play_tip);
                    ((TextView) v).setText(text_str);
                }

                @Override
                public void onSetNegativeButton() {
                    realm_p.executeTransaction(realm -> data.deleteFromRealm());
                    dismissDialog();
                }

                @Override
                public void onSetPositiveButton() {
                    // Outside the All category, the first entry of xTvProgTypeListShow is taken,
                    // which is All in the list that getLiveCategory builds.
                    if (!programType.equals(getResources().getString(R.string.all_ch))) {
                        programType = xTvProgTypeListShow.get(0).gettvg_type_name();
                    }
                    showListView2(programType);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // Looks the appointment's channel up by stream id. When it is found,
                            // the channel plays as after a channel click, and the info bar is
                            // shown.
                            if (list.get(i).getId() == cha_id) {
                                if(lin_all_program_interface.getVisibility()==View.VISIBLE){
                                    hideList();
                                }
                                ProgramEntity tvData = list.get(i);
                                listview3_focus_position = i;
                                url = tvData.getStreaming_url();
                                Log.d("HomeFragment", "url = " + url);
                                liveAdapter.clearSelection(i);
                                liveAdapter.notifyDataSetChanged();
                                SharedPreferences.Editor xtvIPTV = xIptvPreferences.edit();
                                xtvIPTV.putString("url", url);
                                xtvIPTV.apply();
                                SharedPreferences.Editor sP = sharedPreferences.edit();
                                sP.putString("programType", xTvProgTypeListShow.get(listview1_click_position).gettvg_type_name());
                                sP.putInt("programTypeId", tvData.getType_id());
                                sP.apply();
                                play();
                                showInforbar();
                                chronometerListener();
                                break;
                            }
                        }
                    } else {
                        Log.d("HomeFragment", "??? list == null ??");
                    }
                    // The appointment is deleted whether or not its channel was found.
                    realm_p.executeTransaction(realm -> data.deleteFromRealm());
                    dismissDialog();
                }
            };
        } else {
            realm_p.executeTransaction(realm -> data.deleteFromRealm());
        }
    }

    @Override
    public void onPlayStateChange(int playState) {

    }

    /**
     * Fetches the XMLTV guide on GetEpgAsyncTask's worker. The first "player_api" in the account
     * URL becomes "xmltv", only an HTTP 200 answer is parsed, and the connection is closed in
     * every case.
     */
    private void getAllEpgData() {
        if(succeedListDown!=null) {
            if(succeedListDown.contains("player_api")) {
                String path = succeedListDown.replaceFirst("player_api", "xmltv");
                Log.d("HomeFragment","getAllEpgData() path = "+path);
                HttpURLConnection connection = null;
                try {
                    // This local url shadows the static playing-url field.
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    Log.d("HomeFragment","getAllEpgData(): beable to connection");
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.d("HomeFragment","getAllEpgData(): HttpURLConnection.HTTP_OK");
                        InputStream inputStream = connection.getInputStream();
                        readXml(inputStream);
                    }else{
                        Log.d("HomeFragment","getAllEpgData(): HttpURLConnection failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Streams the XMLTV document once. Channel elements give an id and a display name. Programme
     * elements give channel, start and stop (converted by Utils.changeEpgGMT from yyyyMMddHHmmss),
     * plus title and description. An entry is kept when its end tag arrives with its id or channel
     * set.
     */
    private void readXml(InputStream inputStream) {
        XmlPullParser pullParser = Xml.newPullParser();
        EpgChannel epgChannel = null;
        EpgProgramme epgProgramme = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            pullParser.setInput(inputStream, "utf-8");
            int event = pullParser.getEventType();
            Log.d("HomeFragment", "readXml()....");
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = pullParser.getName();
                        if (name.equalsIgnoreCase("channel")) {
                            epgChannel = new EpgChannel();
                            String id = pullParser.getAttributeValue(null, "id");
                            epgChannel.setId(id);
                        } else if (epgChannel != null && !TextUtils.isEmpty(epgChannel.getId())) {
                            // While a channel is open, every other start tag is read as part of
                            // it, so programme tags are recognised only after the channel end tag
                            // resets epgChannel.
                            if (name.equalsIgnoreCase("display-name")) {
                                epgChannel.setDisplay_name(pullParser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("programme")) {
                            epgProgramme = new EpgProgramme();
                            String start = pullParser.getAttributeValue(null, "start");
                            String stop = pullParser.getAttributeValue(null, "stop");
                            start = Utils.changeEpgGMT(start, formatter);
                            stop = Utils.changeEpgGMT(stop, formatter);
                            epgProgramme.setStart(start);
                            epgProgramme.setStop(stop);
                            String channel = pullParser.getAttributeValue(null, "channel");
                            epgProgramme.setChannel(channel);

                        } else if (epgProgramme != null) {
                            if (name.equalsIgnoreCase("title")) {
                                epgProgramme.setTitle(pullParser.nextText());
                            } else if (name.equalsIgnoreCase("desc")) {
                                epgProgramme.setDesc(pullParser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (pullParser.getName().equalsIgnoreCase("channel")
                                && epgChannel != null && !TextUtils.isEmpty(epgChannel.getId())) {
                            listEpgChannel.add(epgChannel);
                            epgChannel = null;
                        } else if (pullParser.getName().equalsIgnoreCase("programme")
                                && epgProgramme != null && !TextUtils.isEmpty(epgProgramme.getChannel())) {
                            listEpgProgramme.add(epgProgramme);
                            epgProgramme = null;
                        }
                        break;

                }
                event = pullParser.next();
            }
            inputStream.close();
            Log.d("HomeFragment", "listEpgChannel.size() = " + listEpgChannel.size());
            Log.d("HomeFragment", "listEpgProgramme.size() = " + listEpgProgramme.size());
            // The lists reach AppSingleton only when non-empty, so an empty or failed parse keeps
            // whatever the singleton held.
            if (listEpgChannel.size() > 0) {
                AppSingleton.getInstance().setListEpgChannel(listEpgChannel);
            }
            if (listEpgProgramme.size() > 0) {
                AppSingleton.getInstance().setListEpgProgramme(listEpgProgramme);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HomeFragment", "readXml() e:" + e.toString());
        }
    }

    /**
     * Loads categories on the LiveAsyncTask worker. It is synchronized on the fragment, like
     * getLiveEntity, so the two never run at once.
     */
    private synchronized void getLiveCategory(String path) throws Exception {
        if (listProgType == null) {
            listProgType = new ArrayList<ProgramTypeEntity>();
        } else {
            listProgType.clear();
        }
        // A cached list in AppSingleton ends the method at once, so no request is made and stored
        // channels are not reread.
        listProgType = AppSingleton.getInstance().getLiveProgTypeList();
        if (listProgType != null && listProgType.size() > 0) {
            return;
        }
        // The account URL already carries its query, so the action is appended with '&'.
        URL url = new URL(path + "&action=get_live_categories");
        Log.d("HomeFragment", "getLiveCategory: path = " + path + "&action=get_live_categories");
        StringBuilder json = Utils.httpURLConnection(url);
        if (json != null) {
            String msg = json.toString();
            Log.d("HomeFragment", "getLiveCategory:" + msg);
            Log.d("HomeFragment", "getLiveCategory succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                ProgramTypeEntity programTypeEntity = new ProgramTypeEntity();
                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String programCategoryName = jsonObjectSon.getString("category_name");
                String programCategoryId = jsonObjectSon.getString("category_id");

                programTypeEntity.settvg_type_name(programCategoryName);
                // A category_id that is not a number throws; LiveAsyncTask catches it and sets
                // getXDataFailed.
                programTypeEntity.setId(Integer.parseInt(programCategoryId));
                // The id of the category named "HOT CH" is saved so that showListView2 and
                // PlayIPTV can recognise its channels.
                if (programCategoryName.equalsIgnoreCase("HOT CH")) {
                    hotTypeId = programCategoryId;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("iptvHotTypeId", hotTypeId);
                    editor.apply();
                }

                listProgType.add(programTypeEntity);
            }
            // Favourites is inserted first and All second, both at index 0, so the final order is
            // All, Favourites, then the server's categories.
            ProgramTypeEntity programTypeEntityFav = new ProgramTypeEntity();
            programTypeEntityFav.settvg_type_name(getResources().getString(R.string.favorite_ch));
            programTypeEntityFav.setId(555);
            listProgType.add(0, programTypeEntityFav);
            ProgramTypeEntity programTypeEntityAll = new ProgramTypeEntity();
            programTypeEntityAll.settvg_type_name(getResources().getString(R.string.all_ch));
            programTypeEntityAll.setId(666);
            listProgType.add(0, programTypeEntityAll);
            AppSingleton.getInstance().setLiveProgTypeList(listProgType);
            Log.d("HomeFragment", "listProgType.size() = " + listProgType.size());
            // A separate Realm instance, as this runs off the main thread; it is closed right
            // after copying.
            Realm realm4 = Realm.getDefaultInstance();
            RealmResults<ProgramEntity> vods = realm4.where(ProgramEntity.class).findAll();
            list = (ArrayList<ProgramEntity>) realm4.copyFromRealm(vods);
            baseDate = (ArrayList<ProgramEntity>) realm4.copyFromRealm(vods);
            realm4.close();
            // show the stored data first
            if (list != null && list.size() > 0) {
                Log.d("HomeFragment", "show store data first");
                getTypeList();
                initHandler.obtainMessage(INIT_LIST_DATA).sendToTarget();
            }
        } else {
            Log.d("HomeFragment", "getLiveCategory: json==null ???");
        }

    }

    /**
     * Requests the stream list on the worker and turns each JSON entry into a ProgramEntity with a
     * playable URL. It then merges favourites, refreshes categories, publishes the list to
     * AppSingleton, upserts it into Realm and asks the main thread to show it.
     */
    private synchronized void getLiveEntity(String path) throws Exception {
        if (listProgEntity == null) {
            listProgEntity = new ArrayList<ProgramEntity>();
        } else {
            listProgEntity.clear();
        }
        URL Url = new URL(path + "&action=get_live_streams");
        Log.d("HomeFragment", "getLiveEntity: path = " + path + "&action=get_live_streams");
        StringBuilder json = Utils.httpURLConnection(Url);
        if (json != null) {
            String msg = json.toString();
            Log.d("HomeFragment", "getLiveEntity succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                ProgramEntity programEntity = new ProgramEntity();
                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String live_name = jsonObjectSon.getString("name");
                String stream_type = jsonObjectSon.getString("stream_type");
                String stream_id = jsonObjectSon.getString("stream_id");
                String stream_icon = jsonObjectSon.getString("stream_icon");
                String category_id = jsonObjectSon.getString("category_id");

                // org.json returns the text "null" for a JSON null value, hence these string
                // comparisons.
                if (live_name == null || live_name.equals("null")) {
                    programEntity.setTvg_name("null_live_name");
                } else {
                    // A "prefix: " part is dropped from the name: "AB: News" becomes "News".
                    if (live_name.contains(": ")) {
                        live_name = live_name.substring(live_name.indexOf(":") + 2, live_name.length());
                    }
                    programEntity.setTvg_name(live_name);
                }

                if (stream_type == null || stream_type.equals("null")) {
                    programEntity.setStream_type("null_stream_type");
                } else {
                    programEntity.setStream_type(stream_type);
                }
                if (stream_id == null || stream_id.equals("null")) {
                    // Entries without a stream id all get the fixed id 1111 and an empty URL.
                    programEntity.setId(1111);
                    programEntity.setStreaming_url("");
                } else {
                    programEntity.setId(Integer.parseInt(stream_id));
                    // The URL is the account URL up to and including its last '/', followed by
                    // stream_type/user/pass/stream_id.ts.
                    programEntity.setStreaming_url(path.substring(0, path.lastIndexOf("/") + 1)
                            + stream_type + "/" + user + "/" + pass + "/" + stream_id + ".ts");
                }

                if (stream_icon == null || stream_icon.equals("null")) {
                    programEntity.setLogo("null_stream_icon");
                } else {
                    // Icon URLs with an empty host and port are pointed at a fixed media host.
                    if (stream_icon.startsWith("http://:/")) {
                        stream_icon = stream_icon.replace("http://:/", "http://media.example:25461/");
                    }
                    programEntity.setLogo(stream_icon);
                }
                if (category_id == null || category_id.equals("null")) {
                    programEntity.setType_id(0);
                } else {
                    programEntity.setType_id(Integer.parseInt(category_id));
                }
                // fav starts at 0; initFavs below restores 1 from Realm before the upsert
                // overwrites the stored rows.
                programEntity.setFav(0);
                listProgEntity.add(programEntity);
            }

            if (listProgEntity.size() > 0) {
                Log.d("HomeFragment", "listProgEntity.size()=" + listProgEntity.size());
                Log.d("HomeFragment", "latest live_name=" + listProgEntity.get(listProgEntity.size() - 1).getTvg_name());
                initFavs();
                getTypeList();
                AppSingleton.getInstance().setAllLiveList(listProgEntity);
                Realm realm3 = Realm.getDefaultInstance();
                realm3.beginTransaction();
                // Upserting replaces stored rows by key, fav included, which is why initFavs must
                // run first.
                realm3.copyToRealmOrUpdate(listProgEntity);
                realm3.commitTransaction();
                realm3.close();
                initHandler.obtainMessage(INIT_LIST_DATA).sendToTarget();
            } else {
                Log.d("HomeFragment", "listProgEntity.size()=0 ???");
            }
        } else {
            Log.d("HomeFragment", "getLiveEntity: inStream==null ???");
        }
    }

    /**
     * Copies fav=1 from stored rows onto listProgEntity by id, comparing each stream with each
     * favourite. It opens its own Realm because it runs on the worker.
     */
    private void initFavs() {
        Realm realm2 = Realm.getDefaultInstance();
        RealmResults<ProgramEntity> vods = realm2.where(ProgramEntity.class).equalTo("fav", 1).findAll();
        List<ProgramEntity> tcl = realm2.copyFromRealm(vods);
        realm2.close();
        if (tcl != null && tcl.size() > 0) {
            for (ProgramEntity pe : listProgEntity) {
                for (ProgramEntity pevod : tcl) {
                    if (pe.getId() == pevod.getId()) {
                        pe.setFav(1);
                    }
                }
            }
        }
    }

    /**
     * Runs on initHandler's thread. It restores the saved category (All by default), writes it
     * back, rebuilds list, and selects both the category and the playing channel. Nothing happens
     * before categories exist.
     */
    private void initList() {
        if (listProgType != null && listProgType.size() > 0) {
            programType = sharedPreferences.getString("programType", getResources().getString(R.string.all_ch));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("programType", programType);
            editor.apply();
            showListView2(programType);
            updateList();
        }
    }

    /**
     * Refills list in place. All gives every stream, or every stream outside the HOT CH id while
     * that category is hidden. Favourites gives favListX, and any other name gives the streams
     * whose type id matches that category. listProgEntity is the source, with baseDate as
     * fallback.
     */
    protected void showListView2(String typeName) {
        Log.d("HomeFragment", "showListView2(): typeName = " + typeName);
        if (list == null) {
            list = new ArrayList<ProgramEntity>();
        } else {
            list.clear();
        }
        ArrayList<ProgramEntity> data = new ArrayList<ProgramEntity>();
        if (listProgEntity != null && listProgEntity.size() > 0) {
            data.addAll(listProgEntity);
        } else if (baseDate != null && baseDate.size() > 0) {
            data.addAll(baseDate);
        }
        if (!typeName.equals(getResources().getString(R.string.all_ch))) {
            if (typeName.equals(getResources().getString(R.string.favorite_ch))) {
                for (ProgramEntity m : favListX) {
                    list.add(m);
                }
            } else {
                if (data.size() > 0) {
                    for (ProgramEntity m : data) {
                        int id = m.getType_id();
                        if (id == getTypeID(typeName)) {
                            list.add(m);
                        }
                    }
                }
            }

        } else {
            // For All, the hide flag is reread from preferences each time.
            isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
            Log.d("HomeFragment", "showListView2(): isHideHotCH = " + isHideHotCH);
            if (isHideHotCH) {
                for (ProgramEntity m : data) {
                    int id = m.getType_id();
                    // hotTypeId must be numeric text; its default is "-1".
                    if (id != Integer.parseInt(hotTypeId)) {
                        list.add(m);
                    }
                }
            } else {
                for (ProgramEntity m : data) {
                    list.add(m);
                }
            }
        }
        Log.i("HomeFragment", "list.size()=" + list.size());
        programTypeName.setText(typeName);
        // The adapter is made once; later calls refill it.
        if (liveAdapter != null) {
            liveAdapter.fillData(list);
            liveAdapter.notifyDataSetChanged();
        } else {
            liveAdapter = new MyLiveXAdapter(getActivity(), list);
            listview3.setAdapter(liveAdapter);
        }
    }

    /**
     * Returns the id of the first category with exactly that name, or 666, the id of All, when
     * none matches.
     */
    private int getTypeID(String typeName) {
        int id = 666;
        for (ProgramTypeEntity tem : listProgType) {
            if (tem.gettvg_type_name().equals(typeName)) {
                id = tem.getId();
                return id;
            }
        }
        return id;
    }

    /**
     * Portal path, run from loadApiData's completion. It shows the genres and marks each genre as
     * still paging, and it starts from initTvChannelList's first channel when there is one. It
     * then requests page 1 of the first genre, or starts a handshake when no tokens exist.
     */
    private void initIptvData() {
        if (tvProgTypeList != null && tvProgTypeList.size() > 0) {
            Log.d("HomeFragment", "tvProgTypeList.size()=" + tvProgTypeList.size());
        }
        getTypeList();
        // Same list object, not a copy, so later changes to tvProgTypeList show through both
        // names.
        tvProgTypeListShow = tvProgTypeList;
        for (JSResponse tv : tvProgTypeListShow) {
            flagMap.put(tv.getId(), true);
        }
        if (tvProgTypeListShow != null) {
            adapter1 = new MyIPTVTypeAdapter(getActivity(), tvProgTypeListShow);
            listview1.setAdapter(adapter1);
            if (tvProgTypeListShow.size() > 0) {
                programType = tvProgTypeListShow.get(0).getTitle();
            }
        }
        if (initTvChannelList != null && initTvChannelList.size() > 0) {
            Log.d("HomeFragment", "initTvChannelList.size() = " + initTvChannelList.size());
            baseData = new ArrayList<TvData>();
            baseData = initTvChannelList;
            tvChanListUsedInAllThisActivity = initTvChannelList;
            TvData first = initTvChannelList.get(0);
            String cmd = first.getCmd();
            url = cmd;
            // cmd must contain "http": a value like "prefix http…" keeps only the part from
            // "http", and indexOf's -1 would make substring throw.
            url = url.substring(url.indexOf("http"));
            Log.d("HomeFragment", "url = " + url);
            adapter2 = new MyAdapter2(getActivity(), tvChanListUsedInAllThisActivity);
            listview3.setAdapter(adapter2);
            adapter2.clearSelection(0);
            adapter2.notifyDataSetChanged();
            firstOpen = false;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("url", url);
            if (tvProgTypeListShow != null && tvProgTypeListShow.size() > 0) {
                editor.putString("programType", tvProgTypeListShow.get(0).getTitle());
            }
            editor.apply();
        }
        // Without tokens the handshake runs, and showActivationData resumes the channel request
        // once three tokens are in.
        if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0
                && tvProgTypeListShow.size() > 0) {
            Log.d("HomeFragment", "getChannelData()");
            mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list",
                    AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
                    tvProgTypeListShow.get(0).getId(), 1);
        } else {
            getToken();
        }
        initDataFinishedAt = System.currentTimeMillis();
        initDataFinished = true;

        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
            circleProgressDialog.dismiss();
        }
    }

    /**
     * Requests EPG page p of the focused portal channel for the selected day. The token is
     * mToken's entry at the index stored in its element 0, and the auto-hide timer is stopped
     * while the page loads.
     */
    private void searchEpgPage(int p) {
        Log.e("HomeFragment", "searchEpgPage() p = " + p);
        if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
            // the first entry of mToken holds the index of the token to use
            mEpgPresenter.getEpgData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=epg&action=get_simple_data_table",
                    mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac(),
                    tvChanListUsedInAllThisActivity.get(listview3_focus_position).getId(),
                    epgWeeks.get(epg_day_position).getF_mysql(), p);
            chronometer.stop();
        } else {
            Log.e("HomeFragment", "zq TokenList()=null || TokenList().size()=0 || activityDestroy()");
        }
    }

    /**
     * Full weekday name of a yyyy-MM-dd date in the default locale. An unparsable date gives "",
     * and callers then fail on substring(0, 3).
     */
    public String getWeek(String dateTime) {
        String week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateTime);
            SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
            week = dateFm.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    /**
     * Turns stringDateList into "MM-dd" labels and upper-cased three-letter weekdays. An entry
     * yyyy-MM-dd loses everything up to its first '-', and "Monday" becomes "MON" in an English
     * locale.
     */
    public void getDateWeeksList() {
        getStringDateList();
        // New lists on each call, so adapters holding the old ones are refilled through fillData.
        epgDaysList = new ArrayList<String>();
        epgWeeksList = new ArrayList<String>();
        epgDaysList.clear();
        epgWeeksList.clear();
        for (String date : stringDateList) {
            String week = getWeek(date);
            date = date.substring(date.indexOf("-") + 1);
            week = week.substring(0, 3).toUpperCase();
            epgDaysList.add(date);
            epgWeeksList.add(week);
        }
        for (String dateSting : stringDateList) {
            getWeek(dateSting);
        }
    }

	/**
	 * Collects the distinct dates of the loaded per-channel guide and sorts them; yyyy-MM-dd text
	 * sorts in date order. epg_day_position moves to today's entry when there is one and is left
	 * alone otherwise.
	 */
	public void getStringDateList(){
		stringDateList.clear();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		String date = sdf.format(c.getTime());
		Log.d("HomeFragment", "date:" + date);
		if (epgSimpleDataList != null && epgSimpleDataList.size() > 0){
			for (EpgSimpleData simpleData : epgSimpleDataList){
				// The first ten characters of a yyyy-MM-dd HH:mm:ss start are its date.
				String start = simpleData.getStart().substring(0, 10);
				if (!stringDateList.contains(start)){
					stringDateList.add(start);
				}
			}
			if (stringDateList.size() > 0){
				Collections.sort(stringDateList);

				for (int i = 0; i < stringDateList.size(); i ++){
					if (date.equals(stringDateList.get(i))){
						epg_day_position = i;
						Log.d("HomeFragment", "epg_day_position:" + epg_day_position);
						return;
					}
				}
			}
		}
	}

	/**
	 * Marks the channel row whose guide is shown; -1 clears the mark.
	 */
	private void changeEpgTip() {
		Log.d("HomeFragment", "changeEpgTip() epg_show_position = " + epg_show_position);
		liveAdapter.clearEpgShow(epg_show_position);
		liveAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the no-data text in the EPG pane. If no strip exists yet, it builds a seven-day strip
	 * from the device calendar.
	 */
	private void showNoData(){
		Log.d("HomeFragment", "showNoData()");
		changeEpgTip();
		tv_epg_text.setVisibility(View.VISIBLE);
		tv_epg_text.setText(R.string.iptv_no_data_text);
		listView_epg.setVisibility(View.GONE);

		if (daysList == null || daysList.size() == 0){
			getDaysAndWeeks(7);
		}
		if (myIPTVEpgDayAndWeekAdapter == null){
			myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), daysList, weeksList);
			listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
		}else {
			myIPTVEpgDayAndWeekAdapter.fillData(daysList, weeksList);
			myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
		}
		linAllChronometer();
	}

	/**
	 * Labels for offsets -1 to intervals-2 from today: with 7, yesterday through five days ahead,
	 * so today lands at index 1. It returns daysList and also replaces weeksList.
	 */
	public ArrayList<String> getDaysAndWeeks(int intervals){
		daysList = new ArrayList<>();
		weeksList = new ArrayList<>();

		daysList.clear();
		weeksList.clear();
		for (int i = -1; i < intervals - 1; i ++){
			String date = getDate(i);
			String week = getWeek(date);
			date = date.substring(date.indexOf("-") + 1);
			week = week.substring(0, 3).toUpperCase();
			daysList.add(date);
			weeksList.add(week);
			Log.d("HomeFragment", "date = " + date + ",week = " + week);

		}

		return daysList;
	}

	/**
	 * Date offset by past days, as yyyy-MM-dd. A lenient Calendar rolls a DAY_OF_YEAR beyond the
	 * year's bounds into the adjacent year.
	 */
	public String getDate(int past){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
		Date today = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(today);
	}

	/**
	 * Shows the portal day strip with epg_day_position selected, then stops the auto-hide timer.
	 */
	private void setAdapterDayAndWeek(ArrayList<String> dayList, ArrayList<String> weekList) {
		if (myIPTVEpgDayAndWeekAdapter == null) {
			myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), dayList, weekList);
			listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
			listView_epg_dateAndWeek.setSelection(epg_day_position);

		} else {
			myIPTVEpgDayAndWeekAdapter.fillData(dayList, weekList);
			listView_epg_dateAndWeek.setSelection(epg_day_position);
			myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();

		}
		myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
		myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
		chronometer.stop();
	}

	// EPG channel id whose display name matches, or null
	private String haveEpg(String name) {
		// Exact, case-sensitive match on the display name. The singleton list must be non-null,
		// which getNowPlayingEpg checks before calling.
		for (EpgChannel epgChannel : AppSingleton.getInstance().getListEpgChannel()) {
			if (epgChannel.getDisplay_name().equals(name)) {
				return epgChannel.getId();
			}
		}
		return null;
	}

	/**
	 * Returns the shared buffer itself, so the next call overwrites what an earlier caller holds.
	 */
	private ArrayList<EpgProgramme> getListEpgProgramme(String channelId) {
		nowTvEpgProgramme.clear();
		for (EpgProgramme epgProgramme : AppSingleton.getInstance().getListEpgProgramme()) {
			if (epgProgramme.getChannel().equals(channelId)) {
				nowTvEpgProgramme.add(epgProgramme);
			}
		}
		return nowTvEpgProgramme;
	}

	// Fills nowTimeEpg / nextTimeEpg for the focused channel; true if a current programme was found
	private boolean getNowPlayingEpg() {
		// Uses the XMLTV guide only. It maps the focused channel's name to an XMLTV id, then finds
		// the programme whose interval contains now.
		boolean allEpgFlag = false;
		ArrayList<EpgChannel> listEpgChannel = AppSingleton.getInstance().getListEpgChannel();
		if (listEpgChannel != null && listEpgChannel.size() > 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			String channelName = list.get(listview3_focus_position).getTvg_name();
			String channelId = haveEpg(channelName);
			if (channelId != null) {
				getListEpgProgramme(channelId);
				if (nowTvEpgProgramme.size() > 0) {
					for (int i = 0; i < nowTvEpgProgramme.size(); i++) {
						String start = nowTvEpgProgramme.get(i).getStart();
						String stop = nowTvEpgProgramme.get(i).getStop();
						String title = nowTvEpgProgramme.get(i).getTitle();
						// drop the time zone suffix
						if (start.contains(" ")) {
							start = start.substring(0, start.indexOf(" "));
						}
						if (stop.contains(" ")) {
							stop = stop.substring(0, stop.indexOf(" "));
						}
						try {
							Date curDate = new Date(System.currentTimeMillis());
							Date date1 = format.parse(start);
							Date date2 = format.parse(stop);
							// Half-open interval: a programme ending exactly now no longer counts.
							if (curDate.getTime() >= date1.getTime() && curDate.getTime() < date2.getTime()) {
								// Characters 8-10 and 10-12 of yyyyMMddHHmmss are hour and minute,
								// so a start ending in 203000 shows as 20:30.
								nowTimeEpg = start.substring(8, 10) + ":" + start.substring(10, 12) + "~"
										+ stop.substring(8, 10) + ":" + stop.substring(10, 12) + " " + title;
								Log.d("HomeFragment", "nowTimeEpg:" + nowTimeEpg);
								infor_seekBar_pos = getInforSeekBarPos(date1.getTime(), date2.getTime());
								Log.d("HomeFragment", "infor_seekBar_pos:" + infor_seekBar_pos);
								// For the channel's last programme, nextTimeEpg keeps its previous
								// value.
								if (i < nowTvEpgProgramme.size() - 1) {
									start = nowTvEpgProgramme.get(i + 1).getStart();
									stop = nowTvEpgProgramme.get(i + 1).getStop();
									title = nowTvEpgProgramme.get(i + 1).getTitle();
									nextTimeEpg = start.substring(8, 10) + ":" + start.substring(10, 12) + "~"
											+ stop.substring(8, 10) + ":" + stop.substring(10, 12) + " " + title;
									Log.d("HomeFragment", "nextTimeEpg:" + nextTimeEpg);
								}
								allEpgFlag = true;
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		Log.d("HomeFragment", "allEpgFlag:" + allEpgFlag);
		return allEpgFlag;
	}

	/**
	 * Used by the portal EPG path: swaps the no-data text for the programme list.
	 */
	private void showEpg() {
		Log.d("HomeFragment", "showEpg()");
		tv_epg_text.setVisibility(View.GONE);
		listView_epg.setVisibility(View.VISIBLE);
		linAllChronometer();

	}

	/**
	 * Fills the EPG pane from epgSimpleDataList. It marks the channel row, rebuilds the day strip
	 * from the data's own dates and lists the selected day's programmes. With an empty list it
	 * only restarts the auto-hide.
	 */
	private void showSimpleEpg() {
		if (epgSimpleDataList.size() > 0){// 有epg数据
			tv_epg_text.setVisibility(View.GONE);
			listView_epg.setVisibility(View.VISIBLE);

			epg_show_position = listview3_focus_position;
			changeEpgTip();

			getDateWeeksList();
			if (myIPTVEpgDayAndWeekAdapter == null){
				myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), epgDaysList, epgWeeksList);
				myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
				listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
			}else {
				myIPTVEpgDayAndWeekAdapter.fillData(epgDaysList, epgWeeksList);
				myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
				myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
			}
			listView_epg_dateAndWeek.setSelection(epg_day_position);

			getOneDayEpgSimple(epg_day_position);
			if (myIPTVEpgSimpleAdapter == null){
				myIPTVEpgSimpleAdapter = new MyIPTVEpgSimpleAdapter(getActivity(), oneDayEpgSimpleDataList);
				listView_epg.setAdapter(myIPTVEpgSimpleAdapter);

			}else {
				myIPTVEpgSimpleAdapter.fillData(oneDayEpgSimpleDataList);
				myIPTVEpgSimpleAdapter.clearSelection(listview_epg_focus_position);
				myIPTVEpgSimpleAdapter.notifyDataSetChanged();
			}
		}

		linAllChronometer();
	}

	/**
	 * Keeps the entries whose start text contains the selected day's MM-dd label; epgDaysList must
	 * have an entry at pos.
	 */
	private void getOneDayEpgSimple(int pos){
		oneDayEpgSimpleDataList.clear();
		for (EpgSimpleData data : epgSimpleDataList){
			if (data.getStart().contains(epgDaysList.get(pos))){
				oneDayEpgSimpleDataList.add(data);
			}
		}
	}

	/**
	 * A new dialog on each call; circleProgressDialog points to the latest one.
	 */
	private void showProgressDialog() {
		circleProgressDialog = new CircleProgressDialog(getActivity());
		circleProgressDialog.showDialog();
	}

	/**
	 * Looks up the panel, info bar and EPG views from the activity layout, not the fragment's own,
	 * and routes their clicks to onClick.
	 */
	private void initLiveViews(){
		FragmentActivity context = getActivity();
		Objects.requireNonNull(context);
		listview1 = context.findViewById(R.id.listViewType);
		listview3 = getActivity().findViewById(R.id.listView3);
		etPrograme = getActivity().findViewById(R.id.etPrograme);
		pgNumber2 = getActivity().findViewById(R.id.pgNumber2);
		pgName2 = getActivity().findViewById(R.id.pgName2);
		pgLogo2 = getActivity().findViewById(R.id.pgLogo2);
		iv_infor_fav = getActivity().findViewById(R.id.iv_infor_fav);
		tv_infor_fav = getActivity().findViewById(R.id.tv_infor_fav);
		programTypeName = getActivity().findViewById(R.id.tv_programTypeName);
		linearLayout1 = getActivity().findViewById(R.id.linearLayoutToast);
		llLauAuto = getActivity().findViewById(R.id.ll_lau_audio);
		chronometer = getActivity().findViewById(R.id.chronometer);
		mSubtitle = getActivity().findViewById(R.id.subtitle_txt);
		iv_red = getActivity().findViewById(R.id.iv_red);
		iv_yellow = getActivity().findViewById(R.id.iv_yellow);
		iv_blue = getActivity().findViewById(R.id.iv_blue);
		iv_red.setOnClickListener(this);
		iv_yellow.setOnClickListener(this);
		iv_blue.setOnClickListener(this);
		prompt = getActivity().findViewById(R.id.prompt);
		lin_all_program_interface = getActivity().findViewById(R.id.lin_all_program_interface);
		lin_type = getActivity().findViewById(R.id.lin_type);
		lin_icon = getActivity().findViewById(R.id.lin_icon);
		lin_appointment = getActivity().findViewById(R.id.lin_appointment);
		lin_programList = getActivity().findViewById(R.id.lin_programList);
		rel_arrow_right = getActivity().findViewById(R.id.rel_arrow_right);
		lin_epg = getActivity().findViewById(R.id.lin_epg);
		rel_password = getActivity().findViewById(R.id.rel_password);
		rel_search = getActivity().findViewById(R.id.rel_search);
		rel_appointment = getActivity().findViewById(R.id.rel_appointment);
		rel_collection = getActivity().findViewById(R.id.rel_collection);
		rel_programList = getActivity().findViewById(R.id.rel_programList);

		// The seven day slots get this fragment as focus and click listener.
		linDayAndWeek = new LinearLayout[7];
		linDayAndWeek[0] = getActivity().findViewById(R.id.lin_1);
		linDayAndWeek[1] = getActivity().findViewById(R.id.lin_2);
		linDayAndWeek[2] = getActivity().findViewById(R.id.lin_3);
		linDayAndWeek[3] = getActivity().findViewById(R.id.lin_4);
		linDayAndWeek[4] = getActivity().findViewById(R.id.lin_5);
		linDayAndWeek[5] = getActivity().findViewById(R.id.lin_6);
		linDayAndWeek[6] = getActivity().findViewById(R.id.lin_7);

		rel_password.setOnClickListener(this);
		rel_search.setOnClickListener(this);
		rel_appointment.setOnClickListener(this);
		rel_collection.setOnClickListener(this);
		rel_programList.setOnClickListener(this);
		for (int m = 0; m < 7; m ++) {
			linDayAndWeek[m].setOnFocusChangeListener(this);
			linDayAndWeek[m].setOnClickListener(this);
		}

		weeks = new TextView[7];
		weeks[0] = getActivity().findViewById(R.id.week_1);
		weeks[1] = getActivity().findViewById(R.id.week_2);
		weeks[2] = getActivity().findViewById(R.id.week_3);
		weeks[3] = getActivity().findViewById(R.id.week_4);
		weeks[4] = getActivity().findViewById(R.id.week_5);
		weeks[5] = getActivity().findViewById(R.id.week_6);
		weeks[6] = getActivity().findViewById(R.id.week_7);

		days = new TextView[7];
		days[0] = getActivity().findViewById(R.id.day_1);
		days[1] = getActivity().findViewById(R.id.day_2);
		days[2] = getActivity().findViewById(R.id.day_3);
		days[3] = getActivity().findViewById(R.id.day_4);
		days[4] = getActivity().findViewById(R.id.day_5);
		days[5] = getActivity().findViewById(R.id.day_6);
		days[6] = getActivity().findViewById(R.id.day_7);
		tv_epg_text = getActivity().findViewById(R.id.tv_epg_text);
		listView_epg = getActivity().findViewById(R.id.listView_epg);
		listView_epg_dateAndWeek = getActivity().findViewById(R.id.listView_epg_dateAndWeek);
		tv_appointment_text = getActivity().findViewById(R.id.tv_appointment_text);
		listView_appointment = getActivity().findViewById(R.id.listView_appointment);
		pg_tv_epgTitle = getActivity().findViewById(R.id.pg_tv_epgTitle);
		pg_tv_nextEpgTitle = getActivity().findViewById(R.id.pg_tv_nextEpgTitle);
		infor_seekBar = getActivity().findViewById(R.id.infor_seekBar);
		ll_infor_fav = getActivity().findViewById(R.id.ll_infor_fav);
		LinearLayout ll_infor_epg = getActivity().findViewById(R.id.ll_infor_epg);
		LinearLayout ll_infor_help = getActivity().findViewById(R.id.ll_infor_help);
		LinearLayout ll_infor_net = getActivity().findViewById(R.id.ll_infor_net);
		ll_info_language = getActivity().findViewById(R.id.ll_info_language);
		rg_select_language = getActivity().findViewById(R.id.rg_select_language);
		rg_select_audio = getActivity().findViewById(R.id.rg_select_audio);
		tv_language_none = getActivity().findViewById(R.id.tv_language_none);
		tv_audio_none = getActivity().findViewById(R.id.tv_audio_none);
		ll_infor_fav.setOnClickListener(this);
		ll_infor_epg.setOnClickListener(this);
		ll_infor_help.setOnClickListener(this);
		ll_infor_net.setOnClickListener(this);
		ll_info_language.setOnClickListener(this);
	}

    /**
     * Wires the category column, the channel column and the colour buttons; it is called from
     * initAllIptvData.
     */
    private void setListener() {
        listview1.setOnItemClickListener((parent, view, position, id) -> {
            Logtv.i("HomeFragment", "lin_appointment.getVisibility");
            // Choosing a category from the appointment pane brings the channel list back first.
            boolean b = lin_appointment.getVisibility() == View.VISIBLE;//预约观看
            //if we are appointment,show program list window
            if (b && lin_programList.getVisibility() == View.GONE) {
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
            }
            rel_positon = 5;
            listview1.getChildAt(position);
            listview1_click_position = position;
            // Positions index xTvProgTypeListShow, which must match the rows listview1 shows.
            tvTypeId = xTvProgTypeListShow.get(position).getId() + "";
            programType = xTvProgTypeListShow.get(position).gettvg_type_name();
            programTypeName.setText(programType);
            fromCollection = false;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("programType", programType);
            editor.apply();
            Log.d("HomeFragment", "1 OnItemClick() position = "
                    + position + "; id = " + tvTypeId);
            // showListView2 fills list; updateList then highlights the category and the playing
            // channel.
            showListView2(programType);
            updateList();
        });

        listview3.setOnItemClickListener((parent, view, position, id) -> {
            Log.d("HomeFragment", "2 OnItemClick() position = " + position);
            prompt.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                ProgramEntity tvData;
                // While search hits are shown, the position refers to searchListX, so the matching
                // row in list is found by id.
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
                // The adapter is showing the search list at this point, so the highlight uses the
                // clicked position.
                liveAdapter.clearSelection(position);
                liveAdapter.notifyDataSetChanged();
                SharedPreferences.Editor editor = xIptvPreferences.edit();
                editor.putString("url", url);
                editor.apply();
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                // Saves the name at listview1_click_position and the channel's type id, which
                // PlayIPTV reads for the HOT CH check.
                editor2.putString("programType", xTvProgTypeListShow.get(listview1_click_position).gettvg_type_name());
                editor2.putInt("programTypeId", tvData.getType_id());
                editor2.apply();
                play();
                // With the EPG pane open, the clicked channel's guide is loaded into it.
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

        // Page down: focus plus the visible row count, minus one. Focus 10 with 8 rows visible and
        // 40 channels selects row 17; past the end, the last row is selected.
        iv_yellow.setOnClickListener(view -> {
            Log.d("HomeFragment", "iv_yellow!");
            int i = listview3_focus_position + listview3.getChildCount();
            if (i < listview3.getCount()) {
                listview3.setSelection(i - 1);
            } else {
                listview3.setSelection(listview3.getCount() - 1);
            }
            liveAdapter.notifyDataSetChanged();
            linAllChronometer();
        });

        // Page up: with focus 17 and 8 rows visible, 17 - 8 + 1 = 10. When the focus is within the
        // first screen, row 0 is selected.
        iv_blue.setOnClickListener(view -> {
            Log.d("HomeFragment", "iv_blue!");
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
        // Filters list by name as the user types, building fresh result lists on each call.
        searchList = new ArrayList<>();
        searchList.clear();
        searchListX = new ArrayList<>();
        searchListX.clear();

        // 用户输入字符串, 后转换成大写
        String et_sub = ch.toString();
        // Input and names are both upper-cased, so the test is a case-insensitive substring match:
        // "new" finds "NEWS 24".
        et_sub = et_sub.toUpperCase();

        // Empty input shows list again, and updateList reselects the playing channel.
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
                        // Tries each start position j from 0 to length - sub_length; for a
                        // 6-letter name and a 3-letter input that is 0 to 3.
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
                // From here on, listview3 clicks are mapped through searchListX.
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
        // Flips fav on the stored TvData with this id and mirrors the new value on the passed
        // object; a missing row ends with AssertionError.
        TvData testGood = realm.where(TvData.class).
                equalTo("id", favTvData.getId()).findFirst();
        if (testGood == null)
            throw new AssertionError();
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

    /**
     * Same flip for ProgramEntity. The stored row changes inside a transaction, and the detached
     * object is updated too so that the adapter shows the new state.
     */
    private void changeXFav(ProgramEntity favTvData) {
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

    /**
     * Toggles the focused channel's favourite, then rebuilds the categories so that Favourites
     * appears or disappears, and restarts the auto-hide.
     */
    private void updateFavData() {
        Log.d("HomeFragment", "updateFavData() listview3_focus_position:"
                + listview3_focus_position);
        Logtv.i("HomeFragment", "etPrograme.getVisibility");
        if (this.etPrograme.getVisibility() == View.VISIBLE) {
            this.etPrograme.setVisibility(View.GONE);
        }
        this.etPrograme.setText("");

        if (list != null && list.size() > 0) {
            changeXFav(list.get(listview3_focus_position));
            if (programType == null)
                programType = getResources().getString(R.string.all_ch);
            liveAdapter.notifyDataSetChanged();
        }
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
        // Rebuilds the visible categories from listProgType. Favourites is dropped when no channel
        // is a favourite, and HOT CH is dropped when the hide flag is set. It also refreshes the
        // static hide flag.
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
            if (favListX == null || favListX.size() == 0) {
                for (ProgramTypeEntity typeData : xTvProgTypeListShow) {
                    if (typeData.gettvg_type_name().equals(getResources().getString(R.string.favorite_ch))) {
                        // The loop ends right after removing, so the for-each never advances over
                        // the changed list.
                        xTvProgTypeListShow.remove(typeData);
                        break;
                    }
                }

            }
            if (isHideHotCH) {//如果需要隐藏[热门频道]栏目
                hideHOTCH();
            }
        }
    }

    /**
     * get favorite list.
     */
    private void getFavList() {
        // On the LiveAsyncTask worker, a separate Realm is opened and closed; on the main thread,
        // the fragment's Realm is used.
        RealmResults<ProgramEntity> tvData;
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
        // Preferences are the source of truth here: the category and url are reread before
        // anything is selected.
        programType = sharedPreferences.getString("programType", getResources().getString(R.string.all_ch));
        url = xIptvPreferences.getString("url", null);
        if (searchListX != null && searchListX.size() > 0)
            searchListX.clear();
        boolean isSelectPosition = false;
        // Highlights the saved category; the first call only creates the adapter.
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
            if (url != null) {
                String urlXX;
                // Selects the row playing url and records it as the focus; without a match, the
                // selection is cleared below.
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
        // Marks the data as ready for zapping and digit entry.
        isInitDataFinished = true;
        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
            circleProgressDialog.dismiss();
        }
    }

    /**
     * hide HOTCH
     */
    private void hideHOTCH() {
        // Removes only the first category named HOT CH, ignoring case.
        Log.d("HomeFragment", "hideHOTCH()  xTvProgTypeListShow.size() = " + xTvProgTypeListShow.size());
        for (int i = 0; i < xTvProgTypeListShow.size(); i++) {
            if (xTvProgTypeListShow.get(i).gettvg_type_name().equalsIgnoreCase("HOT CH")) {
                xTvProgTypeListShow.remove(i);
                break;
            }
        }
    }

    private void setAdapter() {
        // The first call builds a one-row horizontal grid and its listeners; later calls refill
        // the adapter with the rebuilt mThirdList.
        if (mAdapter1 == null) {
            Activity activity = getActivity();
            if (activity == null) {
                throw new AssertionError();
            }
            GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(activity.getApplication(),
                    1, GridLayoutManager.HORIZONTAL, false);
            third_app.setLayoutManager(mGridLayoutManager1);
            mAdapter1 = new MainAdapter(mContext, mThirdList);
            third_app.addItemDecoration(new SpacesItemDecoration(4, mThirdList.size()));
            third_app.setAdapter(mAdapter1);
            mAdapter1.setOnItemClickListener(onItemClickListener1); // 设置item的监听事件
            mAdapter1.setOnItemSelectListener((view, position) -> {
                Log.d("MainAdapter", "third_app position = " + position);
                // The host first hears "no page change"; the first and last items then ask for a
                // move left or right.
                callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_NO_CHANGE);
                if (position == mThirdList.size() - 1) {
                    callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_RIGHT_PAGE);
                } else if (position == 0) {
                    callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_LEFT_PAGE);
                }
            });
        } else {
            Log.d("HomeFragment", "notifyDataSetChanged()");
            mAdapter1.fillData(mThirdList);
            mAdapter1.notifyDataSetChanged();
        }
    }

    private void initPlayVideo() {
        // Puts the shared player in live mode with a fresh live controller and routes play-state
        // changes to this fragment.
        tVideoPlayer.initPlayer();
        tVideoPlayer.setPlayerMode(TVideoPlayer.MODE_LIVE);
        controller = new TVideoPlayerController(mContext, TVideoPlayer.MODE_LIVE);
        tVideoPlayer.setController(controller);
        tVideoPlayer.setPlayStateListener(this);
    }

    private void play() {
        // Every playback start goes through PlayIPTV, which rereads the url from preferences.
        PlayIPTV();
    }

    /**
     * get token value string
     */
    private void getToken() {
        // Clears both token lists and starts a new handshake; showActivationData gathers the new
        // tokens.
        Log.i("HomeFragment", "token is expire");
        AppSingleton.getInstance().getTokenList().clear();
        mToken.clear();
        mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() +
                "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
    }

    private void gotoActivity(String packageName, String className) {//跳转到第三方APP
        // A component that cannot be started shows a toast instead of ending the app.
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

    public static boolean isAppPakExist(Context context, String pakName) {
        // True when the package manager knows the package name.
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
        // Slides the panel in from 1920 px to the left over 200 ms and refreshes the categories
        // and the selection. It puts focus on the sidebar or the channel list, hides the info bar
        // and retries a failed data load.
        Logtv.i("HomeFragment", "showList()");
        if (lin_all_program_interface.getVisibility() == View.GONE) {
            lin_all_program_interface.setVisibility(View.VISIBLE);
            Logtv.d("HomeFragment", "show animation");
            TranslateAnimation a = new TranslateAnimation(-1920f, 0f, 0f, 0f);
            a.setDuration(200);  // animation time
            a.setFillAfter(true);
            lin_all_program_interface.setAnimation(a);

            getTypeList();
            if (adapter != null) {
                updateList();
            }
            Logtv.i("HomeFragment", "lin_type.getVisibility");
            if (lin_type.getVisibility() == View.VISIBLE) {
                if (lin_appointment.getVisibility() == View.VISIBLE) {//预约观看
                    rel_appointment.requestFocus();
                } else {//favorite or rel_programList
                    rel_programList.requestFocus();
                }
            } else {//list CH
                if (listview3.getVisibility() == View.VISIBLE) {
                    listview3.setFocusable(true);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);// for focusable position
                }
            }
            linAllChronometer();
            Logtv.i("HomeFragment", "linearLayout1.getVisibility");
            if (linearLayout1.getVisibility() == View.VISIBLE) {
                linearLayout1.setVisibility(View.GONE);
                isShowInforBar = false;
            }

            // A failed load is retried only when no load is running.
            if (!inAsyncTask) {
                if (getXDataFailed) {
                    Log.d("HomeFragment", "getXDataFailed");
                    LiveAsyncTask mTask = new LiveAsyncTask();
                    mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    //hide the program list after 7 seconds unless a dialog is open or EPG is loading
    private void linAllChronometer() {
        // Each call restarts the count, so any key or selection that calls this postpones hiding
        // by 7 s. Chronometer ticks once a second, so the hide comes at the first tick past 7 s.
        Log.d("HomeFragment", "linAllChronometer");
        if (chronometer != null) {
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

    /**
     * Slides the panel out to the left over 200 ms and hides it; it does nothing when the panel is
     * already hidden.
     */
    private void hideList() {
        Logtv.i("HomeFragment", "hideList()");
        if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
            Logtv.d("HomeFragment", "hide animation");
            TranslateAnimation animation = new TranslateAnimation(0, -1920, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            lin_all_program_interface.setAnimation(animation);
            lin_all_program_interface.setVisibility(View.GONE);
            isShowChannelList = false;
        }
    }

    private void gotoEsportesActivity() {

        // Launches EsportesActivity for the category named "Esportes", passing any pending channel
        // id, which is then reset. Without such a category, nothing opens.
        for (ProgramTypeEntity typeEntity : listProgType) {
            if (typeEntity.gettvg_type_name().equals("Esportes")) {
                int id = typeEntity.getId();
                //id 跳转界面
                Intent intentEsportes = new Intent(mContext, EsportesActivity.class);
                intentEsportes.putExtra("type_id", id);
                Log.d("HomeFragment", "esportes_id:"+esportes_id);
                intentEsportes.putExtra("id", esportes_id);
                esportes_id = -1;
                startActivityForResult(intentEsportes, ESPORTESACTIVITY);
                break;
            }
        }
    }

    /**
     * Handles clicks on the home tiles, the panel tabs and the info-bar items; the tab and
     * info-bar ids reach here through initLiveViews.
     */
    @OnClick({R.id.r_esportes, R.id.r_music, R.id.r_mall, R.id.r_usb, R.id.ll_info_language,
            R.id.ll_infor_epg, R.id.ll_infor_fav, R.id.ll_infor_help, R.id.IPTVView})
    @Override
    /**       *          * 设置onClick监听          */
    public void onClick(View v) {
        Log.d("HomeFragment", "onClick:" + v.getId());
        switch (v.getId()) {
            // A click on the player opens the panel in full screen. Otherwise it asks for login,
            // or enters full screen and starts loading.
            case R.id.IPTVView:
                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                    Log.d("HomeFragment", "updateChannelList()");
                    if (lin_all_program_interface.getVisibility() == View.GONE) {
                        showList();
                    }
                } else {
                    Log.d("HomeFragment", "MainActivity.mFirst:" + MainActivity.mFirst + ",MainActivity.mFInit:" + MainActivity.mFInit);
                    // Before the first login has finished, the host shows its login screen.
                    if (MainActivity.mFirst || !MainActivity.mFInit) {
                        callBackValue.showLogin(0);
                    } else {
                        if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
                            Log.d("HomeFragment", "start enter full screen");
                            tVideoPlayer.enterFullScreen();
                            // The first entry after login loads all data; later entries continue
                            // channel paging while pages remain.
                            if (!isInitIptvData && isLoginSucess) {
                                initAllIptvData();
                            } else if (loadPage < channelPages) {
                                searchNextPage(loadPage);
                            }
                        }
                    }
                }
                break;
            case R.id.r_esportes:
                if (MainActivity.mFirst || !MainActivity.mFInit) {
                    callBackValue.showLogin(0);
                } else {
                    // Opens only when categories exist together with either the stream list or
                    // stored channels; otherwise a loading toast shows.
                    if (listProgType != null && listProgType.size() > 0
                            && ((listProgEntity != null && listProgEntity.size() > 0)
                            || (baseDate != null && baseDate.size() > 0))) {
                        gotoEsportesActivity();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.esportes_loading_tip), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.r_music:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("from", "allApps");
                intent.setClass(mContext, AllAppsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.r_mall:
                Intent intentMall = new Intent(mContext, MallActivity.class);
                startActivity(intentMall);
                break;
            case R.id.r_usb:
                // Each of three file managers is started if installed, so more than one may open
                // in turn.
                if (isAppPakExist(mContext, "com.softwinner.TvdFileManager")) {
                    gotoActivity("com.softwinner.TvdFileManager", "com.softwinner.TvdFileManager.MainUI");
                }
                if (isAppPakExist(mContext, "com.android.rockchip")) {
                    gotoActivity("com.android.rockchip", "com.android.rockchip.RockExplorer");
                }
                if (isAppPakExist(mContext, "com.droidlogic.FileBrower")) {
                    gotoActivity("com.droidlogic.FileBrower", "com.droidlogic.FileBrower.FileBrower");
                }

                break;
            case R.id.rel_programList:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                programTypeName.setText(R.string.iptv_channel);
                // Before the data is ready, the first category is forced, with tvTypeId "666", the
                // id of All.
                if (!isInitDataFinished) {
                    programType = xTvProgTypeListShow.get(0).gettvg_type_name();
                    tvTypeId = "666";
                    fromCollection = false;

                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("programType", programType);
                    edit.apply();
                    showListView2(programType);
                    updateList();
                }
                fromCollection = false;
                rel_positon = 5;
                break;
            case R.id.rel_search:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                showProgramSearchDialog();

                fromCollection = false;
                rel_positon = 2;
                break;
            case R.id.rel_collection:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                // Favourites replace list with a copy, and updateList then selects the playing
                // channel if it is among them.
                getFavList();
                if (favListX != null && favListX.size() > 0) {
                    Log.d("HomeFragment", "favListX.size() = " + favListX.size());
                    list = new ArrayList<>(favListX);
                    updateList();
                    fromCollection = true;
                } else {
                    Toast.makeText(getActivity(),getResources().getString(R.string.iptv_no_collection_toast), Toast.LENGTH_LONG).show();
                }
                rel_positon = 4;
                break;
            case R.id.rel_password:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                fromCollection = false;
                showPasswordDialog();
                rel_positon = 1;
                break;
            case R.id.rel_appointment:
                linAllChronometer();
                lin_appointment.setVisibility(View.VISIBLE);
                lin_programList.setVisibility(View.GONE);
                rel_arrow_right.setVisibility(View.GONE);

                Log.d("HomeFragment", "rel_appointment appointmentDataList.size():"+appointmentDataList.size());

                showAppointmentList();


                fromCollection = false;
                rel_positon = 3;
                break;
            case R.id.ll_infor_epg:
                // Info-bar items act only while the bar is visible.
                if (isShowInforBar) {
                    Logtv.i("HomeFragment", "show epg");
                    if (lin_all_program_interface.getVisibility() == View.GONE) {
                        showList();
                    }
                    showEpgUi();
                    linAllChronometer();
                }
                break;
            case R.id.ll_info_language:
                if (isShowInforBar) {
                    showLanguageAudio();
                }
                break;
            case R.id.ll_infor_fav:
                if (isShowInforBar) {
                    updateFavData();
                    // Read after the toggle, so the icon and text show the new state.
                    if (list.get(listview3_focus_position).getFav() == 1) {
                        iv_infor_fav.setBackgroundResource(R.drawable.infor_fav);
                        tv_infor_fav.setText(R.string.unfavorite);
                    } else {
                        iv_infor_fav.setBackgroundResource(R.drawable.infor_unfav);
                        tv_infor_fav.setText(R.string.favorite);
                    }
                }
                break;
            case R.id.ll_infor_help:
                if (isShowInforBar) {
                    Intent intentAbout = new Intent(mContext, AboutActivity.class);
                    startActivity(intentAbout);
                    linearLayout1.setVisibility(View.GONE);
                    isShowInforBar = false;
                }
                break;
        }
    }

    /**
     * Shows the stored appointments or the empty-state text. The listeners are set again on every
     * call, replacing the previous ones.
     */
    private void showAppointmentList() {
        if (appointmentDataList.size() > 0) {
            tv_appointment_text.setVisibility(View.GONE);
            listView_appointment.setVisibility(View.VISIBLE);

            if(appointmentAdapter == null){
                appointmentAdapter = new MyIPTVAppointmentAdapter(mContext, appointmentDataList);
                listView_appointment.setAdapter(appointmentAdapter);
            }else {
                appointmentAdapter.fillData(appointmentDataList);
                appointmentAdapter.notifyDataSetChanged();
            }
        } else {
            if (tv_appointment_text.getVisibility() == View.GONE) {
                tv_appointment_text.setVisibility(View.VISIBLE);
                listView_appointment.setVisibility(View.GONE);
            }
            // With nothing to show, focus goes back to the tab so that it is not lost in a hidden
            // list.
            rel_appointment.requestFocus();
        }

        listView_appointment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listView_appointment_focus_pos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listView_appointment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 已设置闹钟，是否取消闹钟提醒

                showDeleteAppointmentDialog(appointmentDataList.get(position));
            }
        });

    }

    /**
     * Confirming deletes the stored appointment with the same start text, then reloads and redraws
     * the list.
     */
    private void showDeleteAppointmentDialog(AppointmentData data){
        new SureDialog(mContext) {
            @Override
            public void onSetMessage(View contentView) {
                String text_str = getString(R.string.delete_appointment_message);
                ((TextView) contentView).setText(text_str);
            }

            @Override
            public void onSetPositiveButton() {

                Realm realms = Realm.getDefaultInstance();
                RealmResults<AppointmentData> aData = realms.where(AppointmentData.class).findAll();

                for (AppointmentData appointmentData: aData) {
                    if(appointmentData.getStart().equals(data.getStart())){
                        realms.executeTransaction((e) -> {
                            appointmentData.deleteFromRealm();
                        });
                        getAllAppointmentData();
                        showAppointmentList();
                        break;
                    }
                }
            }

            @Override
            public void onSetNegativeButton() {

            }
        };
    }

    /**
     * Tells the host which way to turn pages: music and mall sit at the right edge, the player at
     * the left.
     */
    @Override
    /**       *          * 焦点变化监听          */
    @OnFocusChange({R.id.IPTVView, R.id.r_music, R.id.r_mall, R.id.r_usb})
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_NO_CHANGE);
            switch (v.getId()) {
                case R.id.r_music:
                case R.id.r_mall:
                    callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_RIGHT_PAGE);
                    break;
                case R.id.IPTVView:
                    callBackValue.changeViewPage(ViewPageItem.PAGE_HOME, ViewPageItem.TO_LEFT_PAGE);
                    break;
                case R.id.r_usb:
                    break;
            }
        }
    }

    /**
     * Marks a radio group as subtitle (LANGUAGE) or audio; the value picks the focus-trap
     * direction and the track setter.
     */
    enum LanguageType {
        LANGUAGE,
        AUDIO
    }

    private void showLanguageAudio() {
        // Opens the panel and lists the current stream's audio and subtitle tracks; each group is
        // replaced by its "none" text when empty.
        llLauAuto.setVisibility(View.VISIBLE);
        int audioCount = tVideoPlayer.getAudioTracksCount();
        Logtv.d("HomeFragment", "audioCount:" + audioCount);
        if (audioCount > 0) {
            rg_select_audio.setVisibility(View.VISIBLE);
            tv_audio_none.setVisibility(View.GONE);
            if (tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_EXO) {
                addRadioButton(rg_select_audio, tVideoPlayer.getAudioTracks(), LanguageType.AUDIO);
            } else if (tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_VLC) {
                addRadioButton(rg_select_audio, tVideoPlayer.getVLCAudioTracks(), LanguageType.AUDIO);
            }
            // Focus starts on the first audio button, then moves to the first subtitle button when
            // subtitles exist.
            rg_select_audio.getChildAt(0).requestFocus();
        } else {
            rg_select_audio.setVisibility(View.GONE);
            tv_audio_none.setVisibility(View.VISIBLE);
        }
        int spuCount = tVideoPlayer.getSpuTracksCount();
        Logtv.d("HomeFragment", "spuCount:" + spuCount);
        if (spuCount > 0) {
            rg_select_language.setVisibility(View.VISIBLE);
            tv_language_none.setVisibility(View.GONE);
            if(tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_EXO){
                addRadioButton(rg_select_language, tVideoPlayer.getSpuTracks(), LanguageType.LANGUAGE);
            }else if (tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_VLC){
                addRadioButton(rg_select_language, tVideoPlayer.getVLCSpuTracks(), LanguageType.LANGUAGE);
            }
            rg_select_language.getChildAt(0).requestFocus();
        } else {
            rg_select_language.setVisibility(View.GONE);
            tv_language_none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态添加Audio选区
     *
     * @param rg             RadioGroup
     * @param desc  Audio描述
     * @param type 区分Audio还是language
     */
    private void addRadioButton(final MultiLineRadioGroup rg, TrackGroupArray desc, LanguageType type) {
        // Rebuilds a group with one button per track. A button's id is its index, so the checked
        // id is passed straight to setAudioTrack or setSpuTrack.
        rg.removeAllViews();
        for (int i = 0; i < desc.length; i++) {
            // 生成新的RadioButton对象
            RadioButton b = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_rb_video_language, rg, false);
            // 设置RadioButton对象布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            // 设置RadioButton文字
            b.setText(desc.get(i).getFormat(0).language);
            // 设置RadioButton的ID
            b.setId(i);
            // The first and last buttons keep focus on LEFT and RIGHT. Audio buttons keep it on
            // DOWN and subtitle buttons on UP, so focus stays inside the two rows.
            if (i == 0) {  //如果是第一个 设置向左则是自己
                b.setNextFocusLeftId(b.getId());
            } else if (i == desc.length - 1) {
                b.setNextFocusRightId(b.getId());
            }
            if (type == LanguageType.AUDIO) {
                b.setNextFocusDownId(b.getId());
            } else if (type == LanguageType.LANGUAGE) {
                b.setNextFocusUpId(b.getId());
            }

            // 向RadioGroup中添加一个RadioButton对象。
            rg.addView(b, lp);
        }
        // 设置RadioGroup事件监听器
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (type) {
                case AUDIO:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setAudioTrack(checkedId);
                    break;
                case LANGUAGE:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setSpuTrack(checkedId);
                    break;
                default:
                    break;
            }
            Log.d("HomeFragment", "点击audio SELECT");
//          第一个RadioButtun现实选中状态
            if (checkedId == 0) {
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.setChecked(true);
            }
            // Choosing a track starts the 8-second hide of the info bar and the panel.
            hideInforbar();
        });
    }

    /**
     * Same as the ExoPlayer version, labelled with the track names the VLC player reports.
     */
    private void addRadioButton(final MultiLineRadioGroup rg, MediaPlayer.TrackDescription[] desc, LanguageType type) {
        rg.removeAllViews();
        for (int i = 0; i < desc.length; i++) {
            // 生成新的RadioButton对象
            RadioButton b = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_rb_video_language, rg, false);
            // 设置RadioButton对象布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            // 设置RadioButton文字
            b.setText(desc[i].name);
            // 设置RadioButton的ID
            b.setId(i);
            if (i == 0) {  //如果是第一个 设置向左则是自己
                b.setNextFocusLeftId(b.getId());
            } else if (i == desc.length - 1) {
                b.setNextFocusRightId(b.getId());
            }
            if (type == LanguageType.AUDIO) {
                b.setNextFocusDownId(b.getId());
            } else if (type == LanguageType.LANGUAGE) {
                b.setNextFocusUpId(b.getId());
            }

            // 向RadioGroup中添加一个RadioButton对象。
            rg.addView(b, lp);
        }
        // 设置RadioGroup事件监听器
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (type) {
                case AUDIO:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setAudioTrack(checkedId);
                    break;
                case LANGUAGE:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setSpuTrack(checkedId);
                    break;
                default:
                    break;
            }
            Log.d("HomeFragment", "点击audio SELECT");
//          第一个RadioButtun现实选中状态
            if (checkedId == 0) {
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.setChecked(true);
            }
            hideInforbar();
        });
    }

    /**
     * Registers the host as CallBackValue and hands it the message handler; the host must be a
     * MainActivity, or the cast throws.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity) activity).setHomeHandler(handler);
    }

	/**
	 * Handles returns. ADD_CODE rebuilds the app row. EsportesActivity's "onClick" result reloads
	 * the list, enters full screen and keeps the chosen id, and BackLookActivity's result returns
	 * to full screen. Both of those read extras from data, which must not be null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("HomeFragment", "onActivityResult()" + "  resultCode = " + resultCode + ",requestCode = " + requestCode);
		if (requestCode == ADD_CODE) {
			try {
				getApp();
				setAdapter();
			} catch ( PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == ESPORTESACTIVITY) {
			String resultName = data.getStringExtra("resultCode");
			if (resultName != null && resultName.equals("onClick")) {
				Log.d("HomeFragment", "onActivityResult() --  back form EsportActivity");
				initList();
				if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
					tVideoPlayer.enterFullScreen();
					formEsportesActivity = true;
					esportes_id = data.getIntExtra("id", -1);
					Log.d("HomeFragment", "esportes_id:" + esportes_id);
				} else {
					Log.d("HomeFragment", "onResume ???");
				}
			} else {
				esportes_id = -1;
			}
		} else if (requestCode == BACKLOOKACTIVITY) {
			String resultName = data.getStringExtra("resultCode");
			if (resultName != null && resultName.equals("HomeFragment")) {
				Log.d("HomeFragment", "onActivityResult()  back form BackLookActivity");
				if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
					tVideoPlayer.enterFullScreen();
				} else {
					Log.d("HomeFragment", "onResume ???");
				}
			}
		}
	}

	/**
	 * Lists launcher activities for the app row, skipping a fixed set of packages. One package is
	 * always kept, and the rest only when chosen in the "selectApp" preferences.
	 */
	private void getApp() throws PackageManager.NameNotFoundException {
		mThirdList.clear();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : list) {
			String packageName = resolveInfo.activityInfo.packageName;
			switch (packageName) {
				case "com.example.amlogic905d":
				case "com.example.iptv":
				case "com.tongjiu.amlogic905d_ott":
				case "com.android.tv.settings":
				case "com.android.settings":
				case "com.droidlogic.tv.settings":
				case "com.tonjiu.empire":
					break;
				default:
					if (packageName.equals("com.google.android.youtube.tv"))
						mThirdList.add(resolveInfo);
					else {
						String isThirdApp = sp.getString(packageName, null);
						if (isThirdApp != null)
							mThirdList.add(resolveInfo);
					}
					break;
			}
		}
	}

	/**
	 * Wraps a position past the end to 0, saves that row's URL and type id, and sets the focus.
	 * With an empty list it returns null and leaves preferences alone.
	 */
	protected String setUrl(int position) {
		String url = null;
		if (list != null && list.size() > 0) {
			if(position >= list.size()) position = 0;
			url = list.get(position).getStreaming_url();
			Log.i("HomeFragment", "setUrl():url = " + url);
			SharedPreferences.Editor editor1 = xIptvPreferences.edit();
			editor1.putString("url", url);
			editor1.apply();
			SharedPreferences.Editor editorX = sharedPreferences.edit();
			editorX.putInt("programTypeId", list.get(position).getType_id());
			editorX.apply();
		}
		listview3_focus_position = position;
		return url;
	}

	/*
	when pressed key up or down change channel ,
	to show Inforbar
	 */
	@SuppressLint("SetTextI18n")
	protected void upOrDownChangeChannel() {
		// Saves the newly focused channel, shows the bar without guide data and arms the delayed
		// play.
		Log.d("HomeFragment", "upOrDownChangeChannel()");
		url = setUrl(listview3_focus_position);
		isUpOrDownChangeChannel = true;
		showInforbar();
		Log.d("HomeFragment", "start chronometerListenerForUpOrDownChangeChannel");
		chronometerListenerForUpOrDownChangeChannel();
	}

	/**
	 * Shows the info bar for the playing channel, numbered from 1: row 0 shows "1".
	 */
	@SuppressLint("SetTextI18n")
	private void showInforbar() {
		Log.d("HomeFragment", "showInforbar");
		listview3_focus_position = getNowPlayingPos();
		isShowInforBar = true;
		linearLayout1.setVisibility(View.VISIBLE);
		infor_seekBar.setProgress(0);
		ll_infor_fav.requestFocus();
		pgNumber2.setText(String.valueOf(listview3_focus_position + 1));
		pg_tv_epgTitle.setText(getResources().getString(R.string.infor_no_epg));
		pg_tv_nextEpgTitle.setText(getResources().getString(R.string.infor_no_epg));
		infor_seekBar.setProgress(0);
		if (list != null && list.size() > 0)
			pgName2.setText(list.get(listview3_focus_position).getTvg_name());
		// Guide data and logo are skipped while zapping, so rapid key presses do not each start a
		// request.
		if (!isUpOrDownChangeChannel)
			setInforBarData();
	}

	/**
	 * Fills the bar from the XMLTV guide when it covers the channel; otherwise it starts a
	 * per-channel request that fills the bar later. It then sets the heart and the logo.
	 */
	@SuppressLint("SetTextI18n")
	private void setInforBarData() {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
			mImageLoader = new ImageLoader(mQueue, BitmapCache.instance());
		}
		pgLogo2.setDefaultImageResId(R.drawable.default_image_miotv);
		pgLogo2.setErrorImageResId(R.drawable.default_image_miotv);
		if (getNowPlayingEpg()) {
			pg_tv_epgTitle.setText(nowTimeEpg);
			pg_tv_nextEpgTitle.setText(nextTimeEpg);
			infor_seekBar.setProgress(infor_seekBar_pos);
		} else {
			runEpgSimpleAsyncTask(false);
		}
		if (list != null && list.size() > 0) {
			if (list.get(listview3_focus_position).getFav() == 1) {
				iv_infor_fav.setBackgroundResource(R.drawable.infor_fav);
				tv_infor_fav.setText(R.string.unfavorite);
			} else {
				iv_infor_fav.setBackgroundResource(R.drawable.infor_unfav);
				tv_infor_fav.setText(R.string.favorite);
			}
			pgLogo2.setImageUrl(list.get(listview3_focus_position).getLogo(), mImageLoader);
		}
	}

	/**
	 * After more than 8 s, the bar and the language panel close.
	 */
	private void hideInforbar() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		chronometer.setOnChronometerTickListener(arg0 -> {
			if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 8000) {
				chronometer.stop();
				linearLayout1.setVisibility(View.GONE);
				llLauAuto.setVisibility(View.GONE);
				isShowInforBar = false;
			}
		});
	}

	/**
	 * Plays the zapped channel on the first tick past 50 ms, about a second given the tick rate.
	 * Each zap resets the base, so only the last channel of a quick run plays.
	 */
	protected void chronometerListenerForUpOrDownChangeChannel() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		chronometer.setOnChronometerTickListener(arg0 -> {
			if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 50) {
				chronometer.stop();
				isUpOrDownChangeChannel = false;
				if (url != null) {
					play();
					listview3.setSelection(listview3_focus_position);
					if (liveAdapter != null) {
						liveAdapter.clearSelection(listview3_focus_position);
						liveAdapter.notifyDataSetChanged();
					}
				}
				// The bar is redrawn with guide data, then hidden about 8 s later.
				showInforbar();
				hideInforbar();
			}
		});
	}

	/**
	 * Shows a search box offset from the centre without dimming. Typing filters the channel column
	 * live; No restores the full list and Yes keeps the filtered one.
	 */
	@SuppressLint({"SetTextI18n", "InflateParams"})
	private void showProgramSearchDialog() {
		chronometer.stop();

		Objects.requireNonNull(getActivity());
		searchDialog = new Dialog(getActivity(), R.style.MyDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					linAllChronometer();
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		searchDialog.setCancelable(false);
		searchDialog.setCanceledOnTouchOutside(false);

		if (searchDialog == null)
			return;
		searchDialog.setOnShowListener(dialog -> {
		});
		searchDialog.show();
		searchDialog.setContentView(R.layout.program_search_dialog);
		Window window = searchDialog.getWindow();
		WindowManager.LayoutParams lp = searchDialog.getWindow().getAttributes();
		// dimAmount 0 keeps the video fully visible even with FLAG_DIM_BEHIND set.
		lp.dimAmount = 0.0f;
		lp.x = 600;
		lp.y = -250;
		searchDialog.getWindow().setAttributes(lp);
		searchDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		if (window == null)
			throw new AssertionError();
		Button no = window.findViewById(R.id.no);
		no.setText(R.string.no);
		Button yes = window.findViewById(R.id.yes);
		yes.setText(R.string.yes);
		TextView textView = window.findViewById(R.id.title);
		// -1 is the ARGB int for opaque white.
		textView.setTextColor(-1);
		textView.setText(getString(R.string.find));
		EditText et = window.findViewById(R.id.edittext_name);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				getSearchProgramList(s);
			}
		});

		no.setFocusable(true);
		no.setFocusableInTouchMode(true);

		no.setOnClickListener(v -> {
			if (searchDialog != null && searchDialog.isShowing()) {
				searchDialog.dismiss();
			}
			if (searchListX != null && searchListX.size() != 0) {
				searchListX.clear();
			}
			if (list != null) {
				liveAdapter.fillData(list);
				liveAdapter.notifyDataSetChanged();
			}
			linAllChronometer();
		});

		yes.setOnClickListener(v -> {
			if (list != null) {
				liveAdapter.notifyDataSetChanged();
			}
			if (searchDialog != null && searchDialog.isShowing()) {
				searchDialog.dismiss();
			}
			linAllChronometer();
		});

		searchDialog.setOnShowListener(dialog -> {

		});

		searchDialog.setOnDismissListener(dialog -> {

		});
	}

	/**
	 * Starts a per-channel EPG load for the row whose guide is shown, or for the focused row when
	 * none is. The same channel is not requested again while a load runs.
	 */
	private void runEpgSimpleAsyncTask(boolean toShow) {
		if (list != null && list.size() > 0) {
			toShowEpgList = toShow;
			// epg_show_position wins when it is set.
			int id = list.get(epg_show_position == -1 ? listview3_focus_position : epg_show_position).getId();
			if (id != epgChannelId) {
				epgChannelId = id;
				EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
				mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else if(!isGettingEpgNow) {
				EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
				mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	private void getOneSimpleEpgData(int id) {
		// Runs on the EpgSimpleAsyncTask worker: it requests the channel's simple data table,
		// parses epg_listings with fastjson, converts the times and decodes the base64 titles.
		// toShowEpgList decides whether all entries are rewritten for the pane or only the current
		// and next programme are found.
		Log.d("HomeFragment", "getOneSimpleEpgData() id:" + id);
		// Starts empty, so a failed request leaves the list empty rather than holding the
		// previous channel's entries.
		ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
		if (succeedListDown != null && succeedListDown.contains("player_api")) {
			String path = succeedListDown + "&action=get_simple_data_table&stream_id=" + id;
			// the request path carries the account query, so it is not logged
			Log.d("HomeFragment", "getOneSimpleEpgData() stream_id = " + id);
			try {
				URL url = new URL(path);
				StringBuilder inStream = Utils.httpURLConnection(url);
				if (inStream != null) {
					String inforStr = inStream.toString();
					// The answer is read as a map, its epg_listings value is re-serialised, and
					// the text is then mapped onto EpgSimpleData.
					Map<String, Object> epgListMap = JSON.parseObject(inforStr, Map.class);
					List<Map<String, Object>> maps = JSON.parseObject(String.valueOf(epgListMap.get("epg_listings")), List.class);
					String epgListX = maps.toString();
					epgSimpleDataList = (ArrayList<EpgSimpleData>) JSON.parseArray(epgListX, EpgSimpleData.class);
					String start;
					String end;
					String serverTimeFormat = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(serverTimeFormat);
					for (int i = 0; i < epgSimpleDataList.size(); i++) {
						start = epgSimpleDataList.get(i).getStart();
						end = epgSimpleDataList.get(i).getEnd();
						start = Utils.changeEpgGMT(start, sdf);
						end = Utils.changeEpgGMT(end, sdf);
						String encodedTitle = epgSimpleDataList.get(i).getTitle();
						// Titles and descriptions arrive base64-encoded and are decoded with the
						// platform's default charset.
						String title = new String(Base64.decode(encodedTitle.getBytes(), Base64.DEFAULT));
						if (toShowEpgList) {
							epgSimpleDataList.get(i).setStart(start);
							epgSimpleDataList.get(i).setEnd(end);
							epgSimpleDataList.get(i).setTitle(title);
							String encodedDescription = epgSimpleDataList.get(i).getDescription();
							String description = new String(Base64.decode(encodedDescription.getBytes(), Base64.DEFAULT));
							epgSimpleDataList.get(i).setDescription(description);
						} else {
							Date date = new Date(System.currentTimeMillis());
							Date date_Start = sdf.parse(start);
							Date date_Stop = sdf.parse(end);

							// Characters 11-16 of yyyy-MM-dd HH:mm:ss are HH:mm.
							if ((date.getTime() - date_Start.getTime() >= 0) && (date.getTime() - date_Stop.getTime() < 0)){
								nowTimeEpg = start.substring(11, 16) + "~" +end.substring(11, 16) + " " + title;
								Log.d("HomeFragment", "nowTimeEpg:" + nowTimeEpg);
								infor_seekBar_pos = getInforSeekBarPos(date_Start.getTime(), date_Stop.getTime());
								Log.d("HomeFragment", "infor_seekBar_pos:" + infor_seekBar_pos);
								if (i < epgSimpleDataList.size() - 1) {
									start = epgSimpleDataList.get(i + 1).getStart();
									end = epgSimpleDataList.get(i + 1).getEnd();
									start = Utils.changeEpgGMT(start, sdf);
									end = Utils.changeEpgGMT(end, sdf);
									encodedTitle = epgSimpleDataList.get(i + 1).getTitle();
									title = new String(Base64.decode(encodedTitle.getBytes(), Base64.DEFAULT));
									nextTimeEpg = start.substring(11, 16) + "~" +end.substring(11, 16) + " " + title;
									Log.d("HomeFragment", "nextTimeEpg:" + nextTimeEpg);
								}
								break;
							}
						}
					}
				} else {
					Log.d("HomeFragment", "getOneSimpleEpgData: inStream==null ???");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("HomeFragment", "getOneSimpleEpgData() e:" + e.toString());
			}
		}
		// Published in every case; a request that returns nothing publishes the empty starting
		// list.
		loadedEpgSimpleDataList = epgSimpleDataList;
	}

    /**
     * Routes keys. BACK closes the topmost layer. With the panel hidden, the D-pad zaps and
     * changes volume; with it shown, the D-pad moves focus through the tabs, columns, strip and
     * lists. Returning true consumes the key, and false passes it on.
     */
    @Override
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        Log.d("HomeFragment", "onKeyDownChild,keyCode:" + keyCode);
        // BACK closes, in order: the panel, the info bar, the language panel. Otherwise it returns
        // to EsportesActivity or leaves full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logtv.i("HomeFragment", "KEYCODE_BACK");
            if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
                if (searchListX != null && searchListX.size() != 0) {
                    searchListX.clear();
                }
                hideList();
            } else if (linearLayout1.getVisibility() == View.VISIBLE) {
                linearLayout1.setVisibility(View.GONE);
                llLauAuto.setVisibility(View.GONE);
                isShowInforBar = false;
            } else if (llLauAuto.getVisibility() == View.VISIBLE) {
                llLauAuto.setVisibility(View.GONE);
            } else if (formEsportesActivity) {
                formEsportesActivity = false;
                gotoEsportesActivity();
            } else if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                tVideoPlayer.exitFullScreen();
            }
            return true;
        } else {
            Logtv.i("HomeFragment", "NO KEYCODE_BACK");
        }
        // Any other key while the panel is up postpones its hide.
        if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.VISIBLE) {
            linAllChronometer();
        }
        if (llLauAuto != null && llLauAuto.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return false;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Logtv.i("HomeFragment", "KEYCODE_DPAD_CENTER");
            // CENTER opens the panel only when nothing else is shown.
            if (!isShowInforBar && lin_all_program_interface.getVisibility() == View.GONE && llLauAuto.getVisibility() == View.GONE) {
                Logtv.d("HomeFragment", "KEYCODE_DPAD_CENTER showList()");
                showList();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && !isShowInforBar) {
            showInforbar();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Logtv.i("HomeFragment", "KEYCODE_DPAD_UP");
            if (lin_all_program_interface.getVisibility() == View.GONE) {
                // UP moves to the next row and wraps from the last row to 0; DOWN below does the
                // reverse.
                if (list != null && list.size() > 0 && (listview3_focus_position == list.size() - 1)) {
                    listview3_focus_position = 0;
                } else {
                    listview3_focus_position++;
                }
                prompt.setVisibility(View.GONE);
                if (!isInitDataFinished) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
                } else {
                    upOrDownChangeChannel();//上下切换频道
                }
            } else {
                if (listview1.getVisibility() == View.VISIBLE && listview1.hasFocus()) {
                    if (listview1_focus_position == 0) {
                        rel_programList.requestFocus();
                    }
                } else if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                    // UP on the first channel jumps to the last one.
                    if (listview3_focus_position == 0) {
                        listview3.requestFocus();
                        listview3.setSelection(listview3.getCount() - 1);
                        if (lin_icon.getVisibility() == View.VISIBLE) {//在影片最下面,按下不让再往上跑了
                            return true;
                        }
                    }
                } else if (listView_epg_dateAndWeek.getVisibility() == View.VISIBLE && listView_epg_dateAndWeek.hasFocus()) {
                    if (listview_epg_focus_position == 0) {
                        return true;
                    }
                } else if (rel_programList.hasFocus()) {
                    // UP climbs the tabs from the channel-list tab to the password tab; DOWN below
                    // walks them back.
                    rel_collection.requestFocus();
                    Log.d("HomeFragment", "rel_collection.requestFocus()");
                } else if (rel_collection.hasFocus()) {
                    rel_appointment.requestFocus();
                    Log.d("HomeFragment", "rel_appointment.requestFocus()");
                } else if (rel_appointment.hasFocus()) {
                    rel_search.requestFocus();
                    Log.d("HomeFragment", "rel_search.requestFocus()");
                } else if (rel_search.hasFocus()) {
                    rel_password.requestFocus();
                    Log.d("HomeFragment", "rel_password.requestFocus()");
                } else if (linDayAndWeek[6].hasFocus()) {
                    linDayAndWeek[5].requestFocus();
                } else if (linDayAndWeek[5].hasFocus()) {
                    linDayAndWeek[4].requestFocus();
                } else if (linDayAndWeek[4].hasFocus()) {
                    linDayAndWeek[3].requestFocus();
                } else if (linDayAndWeek[3].hasFocus()) {
                    linDayAndWeek[2].requestFocus();
                } else if (linDayAndWeek[2].hasFocus()) {
                    linDayAndWeek[1].requestFocus();
                } else if (linDayAndWeek[1].hasFocus()) {
                    linDayAndWeek[0].requestFocus();
                } else {
                    if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.getVisibility() == View.VISIBLE) {
                            if (listView_appointment_focus_pos == 0) {//在影片最左边,按下不让再往上跑了
                                return true;
                            }
                        }
                    }
                }
            }
            // a focused list handles the key itself
            if (listview1.hasFocus() || listview3.hasFocus() || listView_epg.hasFocus()
                    || listView_epg_dateAndWeek.hasFocus() || listView_appointment.hasFocus()) {
                return false;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN from row 0 wraps to the last row of list.
            if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                if (listview3_focus_position == 0) {
                    if (list != null && list.size() > 0) {
                        listview3_focus_position = list.size() - 1;
                    }
                } else {
                    listview3_focus_position--;
                }
                prompt.setVisibility(View.GONE);
                if (!isInitDataFinished) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
                } else {
                    upOrDownChangeChannel();//上下切换频道
                }
            } else {
                if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                    // DOWN on the last channel jumps to the first one.
                    if (listview3_focus_position == listview3.getCount() - 1) {
                        listview3.requestFocus();
                        listview3.setSelection(0);
                        return true;
                    }
                } else if (listView_epg_dateAndWeek.getVisibility() == View.VISIBLE && listView_epg_dateAndWeek.hasFocus()) {
                    if (listview_epg_focus_position == listView_epg_dateAndWeek.getCount() - 1) {
                        return true;
                    }
                } else if (rel_password.hasFocus()) {
                    rel_search.requestFocus();
                } else if (rel_search.hasFocus()) {
                    rel_appointment.requestFocus();
                } else if (rel_appointment.hasFocus()) {
                    rel_collection.requestFocus();
                } else if (rel_collection.hasFocus()) {
                    rel_programList.requestFocus();
                } else if (rel_programList.hasFocus()) {
                    // Below the last tab, focus enters the category column at row 0.
                    listview1.requestFocus();
                    listview1.setSelection(0);
                    return true;
                } else if (linDayAndWeek[0].hasFocus()) {
                    linDayAndWeek[1].requestFocus();
                } else if (linDayAndWeek[1].hasFocus()) {
                    linDayAndWeek[2].requestFocus();
                } else if (linDayAndWeek[2].hasFocus()) {
                    linDayAndWeek[3].requestFocus();
                } else if (linDayAndWeek[3].hasFocus()) {
                    linDayAndWeek[4].requestFocus();
                } else if (linDayAndWeek[4].hasFocus()) {
                    linDayAndWeek[5].requestFocus();
                } else if (linDayAndWeek[5].hasFocus()) {
                    linDayAndWeek[6].requestFocus();
                } else {
                    if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.getVisibility() == View.VISIBLE) {
                            if (listView_appointment_focus_pos == listView_appointment.getCount() - 1) {//在影片最右边,按下不让再往下跑了
                                return true;
                            }
                        }
                    }
                }
            }
            // a focused list handles the key itself
            if (listview1.hasFocus() || listview3.hasFocus() || listView_epg.hasFocus()
                    || listView_epg_dateAndWeek.hasFocus() || listView_appointment.hasFocus()) {
                return false;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // On LEFT, the info bar's favourite item keeps focus. With the panel hidden, the
            // volume goes down; inside the panel, focus steps back from EPG to channels to the
            // sidebar.
            if (isShowInforBar) {
                if (ll_infor_fav != null && ll_infor_fav.hasFocus()) {
                    return true;
                }
            } else {
                assert lin_all_program_interface != null;
                if (lin_all_program_interface.getVisibility() == View.GONE) {
                    AudioManager am = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);
                    assert am != null;
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {
                    lin_icon.setVisibility(View.GONE);
                    rel_arrow_right.setVisibility(View.GONE);
                    lin_type.setVisibility(View.VISIBLE);
                    // When the last tab used was the collection, focus returns there.
                    if (rel_positon == 4) {
                        //收藏可能为空,不要锁死界面
                        rel_collection.requestFocus();
                    } else {
                        rel_programList.requestFocus();
                    }
                } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                    // LEFT from the channel column closes the EPG pane and clears its marker.
                    if (listview3.hasFocus()) {
                        lin_icon.setVisibility(View.VISIBLE);
                        rel_arrow_right.setVisibility(View.VISIBLE);
                        lin_epg.setVisibility(View.GONE);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                        epg_show_position = -1;
                        changeEpgTip();
                    } else if (listView_epg_dateAndWeek.hasFocus()) {
                        Log.d("HomeFragment", "ZQ left 3");
                        listview3.setFocusable(true);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                    } else if (listView_epg.hasFocus()) {
                        Log.d("HomeFragment", "ZQ left 2");
                        listview3.setFocusable(false);
                        listView_epg_dateAndWeek.requestFocus();
                        listView_epg_dateAndWeek.setSelection(epg_day_position);
                    }
                } else if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                    if (listView_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.hasFocus()) {
                            rel_appointment.requestFocus();
                        }
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // RIGHT mirrors LEFT. With the panel hidden it raises the volume. Inside the panel it
            // widens the channel column, opens the EPG pane for the focused channel, or moves into
            // the day strip and the programme list.
            if (isShowInforBar) {
                if (ll_info_language != null && ll_info_language.hasFocus()) {
                    return true;
                }
            } else {
                if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                    AudioManager am = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);
                    assert am != null;
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.GONE && lin_epg.getVisibility() == View.GONE) {
                    if (rel_password.hasFocus() || rel_search.hasFocus() ||
                            rel_appointment.hasFocus() || rel_collection.hasFocus() || rel_programList.hasFocus() ||
                            listview1.hasFocus()) {
                        lin_type.setVisibility(View.GONE);
                        lin_icon.setVisibility(View.VISIBLE);
                        rel_arrow_right.setVisibility(View.VISIBLE);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                    }
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {

                    lin_icon.setVisibility(View.GONE);
                    rel_arrow_right.setVisibility(View.GONE);
                    lin_epg.setVisibility(View.VISIBLE);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);
                    // The EPG pane shows the focused channel, and its guide is requested at once.
                    epg_show_position = listview3_focus_position;
                    if (tv_epg_text.getVisibility() == View.VISIBLE) {
                        tv_epg_text.setText(getString(R.string.download_epg_text));
                    }
                    Log.d("HomeFragment", "getEpgWeekData()");
                    liveAdapter.clearEpgShow(epg_show_position);
                    liveAdapter.notifyDataSetChanged();
                    runEpgSimpleAsyncTask(true);
                } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                    if (listview3.hasFocus()) {
                        if (myIPTVEpgDayAndWeekAdapter != null) {
                            listView_epg.setFocusable(false);
                            listView_epg_dateAndWeek.requestFocus();
                            listView_epg_dateAndWeek.setSelection(epg_day_position);
                        }
                    } else if (listView_epg_dateAndWeek.hasFocus()) {
                        listView_epg.setFocusable(true);
                        listView_epg.requestFocus();
                    }
                } else if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                    if (listView_appointment.getVisibility() == View.VISIBLE) {
                        listView_appointment.requestFocus();
                        listView_appointment.setSelection(0);
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_L) {
            // L opens the panel with the EPG pane.
            if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                showList();
            }
            showEpgUi();
            linAllChronometer();
        } else if (keyCode == KeyEvent.KEYCODE_F4 || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_1))
                || keyCode == KeyEvent.KEYCODE_PROG_GREEN || keyCode == KeyEvent.KEYCODE_X) {
            // The search keys work only while both columns are shown.
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                showProgramSearchDialog();
                chronometer.stop();
            }
        } else if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.VISIBLE
                && keyCode == KeyEvent.KEYCODE_2) {
            // Key 2 toggles the favourite but returns false, so the key is passed on as well.
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                updateFavData();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_C || keyCode == KeyEvent.KEYCODE_F || keyCode == KeyEvent.KEYCODE_PROG_RED) {
            // These keys toggle the focused channel's favourite at any time.
            updateFavData();
        } else if (keyCode == KeyEvent.KEYCODE_D || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_3)
                || keyCode == KeyEvent.KEYCODE_PROG_YELLOW || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            // Page down, with the same arithmetic as the yellow button.
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                int _last_focus = listview3_focus_position + listview3.getChildCount();
                if (_last_focus < listview3.getCount()) {
                    listview3.setSelection(_last_focus - 1);
                } else {
                    listview3.setSelection(listview3.getCount() - 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        } else if (keyCode == KeyEvent.KEYCODE_F3 || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_4)
                || keyCode == KeyEvent.KEYCODE_PROG_BLUE || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            // Page up, with the same arithmetic as the blue button.
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                if (listview3.getChildCount() > listview3_focus_position) {
                    listview3.setSelection(0);
                } else {
                    listview3.setSelection(listview3_focus_position - listview3.getChildCount() + 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Maps KEYCODE_0 to KEYCODE_9 onto the digits 0 to 9.
            int num = 0;
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    num = 0;
                    break;
                case KeyEvent.KEYCODE_1:
                    num = 1;
                    break;
                case KeyEvent.KEYCODE_2:
                    num = 2;
                    break;
                case KeyEvent.KEYCODE_3:
                    num = 3;
                    break;
                case KeyEvent.KEYCODE_4:
                    num = 4;
                    break;
                case KeyEvent.KEYCODE_5:
                    num = 5;
                    break;
                case KeyEvent.KEYCODE_6:
                    num = 6;
                    break;
                case KeyEvent.KEYCODE_7:
                    num = 7;
                    break;
                case KeyEvent.KEYCODE_8:
                    num = 8;
                    break;
                case KeyEvent.KEYCODE_9:
                    num = 9;
                    break;
                default:
                    break;
            }
            if (!isInitDataFinished) {
                Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
            } else {
                // In full screen, digits build a channel number, checked 1.5 s after the last
                // digit. A leading zero or a number past the list is refused; otherwise "12" plays
                // row 11.
                if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                    etPrograme.setVisibility(View.VISIBLE);
                    etPrograme.setFocusable(true);
                    etPrograme.setFocusableInTouchMode(true);
                    etPrograme.requestFocus();
                    etPrograme.requestFocusFromTouch();
                    final String num_tmp = etPrograme.getText().toString() + num;
                    // The thread only posts to handler1, so the box itself is updated on the main
                    // thread.
                    new Thread() {
                        @Override
                        public void run() {
                            handler1.post(() -> {
                                etPrograme.setText(num_tmp);// 展示效果
                                etPrograme.setSelection(etPrograme.getText().length());// 光标的放置
                            });
                        }
                    }.start();
                    chronometer.setBase(SystemClock.elapsedRealtime());// 清空定时
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(arg0 -> {
                        // switch channel once no digit was entered for 1.5 seconds
                        if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > (1500)) {
                            chronometer.stop();
                            String input = etPrograme.getText().toString();
                            if (input.startsWith("0")) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.firstIsZero), Toast.LENGTH_LONG).show();
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                            } else if (Integer.parseInt(input) <= this.list.size()) {
                                listview3_focus_position = Integer.parseInt(input) - 1;
                                // Playback restarts only when the chosen row plays a different
                                // URL.
                                if (!setUrl(listview3_focus_position).equals(url)) {
                                    Log.d("HomeFragment", "not the same channel");
                                    url = setUrl(listview3_focus_position);
                                    play();
                                }
                                etPrograme.setText("");
                                prompt.setVisibility(View.GONE);
                                etPrograme.setVisibility(View.GONE);
                                listview3.setSelection(listview3_focus_position);
                                liveAdapter.clearSelection(listview3_focus_position);
                                liveAdapter.notifyDataSetChanged();
                                showInforbar();
                                chronometerListener();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.overChannleList), Toast.LENGTH_LONG).show();
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                            }
                            // The box is hidden 3 s after the check, whatever the result.
                            handler1.postDelayed(() -> etPrograme.setVisibility(View.GONE), 3000);
                        }
                    });
                } else if (lin_type.getVisibility() == View.VISIBLE) {
                    // With the sidebar shown, digits form a code. "9090" toggles hiding HOT CH and
                    // leaves that category when it was selected; any other code is shown in a
                    // toast.
                    Log.d("HomeFragment", "num onKeyDown()-->View.VISIBLE");
                    etPrograme.setVisibility(View.VISIBLE);
                    final String num_tmp = etPrograme.getText().toString() + num + "";
                    new Thread() {
                        @Override
                        public void run() {
                            handler1.post(() -> {
                                etPrograme.setText(num_tmp);// 展示效果
                                etPrograme.setSelection(etPrograme.getText().length());// 光标的放置
                            });
                        }
                    }.start();
                    chronometer.setBase(SystemClock.elapsedRealtime());// 清空定时
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(arg0 -> {
                        // evaluate the entered code once no digit was entered for 1.5 seconds
                        if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > (1500)) {
                            chronometer.stop();
                            String itemText = etPrograme.getText().toString();
                            if (itemText.equals("9090")) {
                                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                                isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
                                if (isHideHotCH) {
                                    editor2.putBoolean("isHideHotCH", false);
                                    Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
                                } else {
                                    editor2.putBoolean("isHideHotCH", true);
                                    Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
                                }
                                editor2.apply();
                                getTypeList();
                                if (programType.equalsIgnoreCase("HOT CH")) {
                                    String s = xTvProgTypeListShow.get(0).gettvg_type_name();
                                    programType = s;
                                    programTypeName.setText(programType);
                                }
                                showListView2(programType);
                                updateList();
                            } else {
                                Toast.makeText(getActivity(), itemText, Toast.LENGTH_LONG).show();
                            }
                            etPrograme.setText("");
                            etPrograme.setVisibility(View.GONE);
                            handler1.postDelayed(() -> {
                                etPrograme.setVisibility(View.GONE);
                                if (lin_all_program_interface.getVisibility() == View.VISIBLE && (lin_type.getVisibility() == View.VISIBLE)) {
                                    listview1.requestFocus();
                                    // After 3 s, focus returns to the last category when the
                                    // sidebar is still shown.
                                    listview1.setSelection(xTvProgTypeListShow.size() - 1);
                                }
                            }, 3000);
                        }
                    });
                }
            }
        }
        // Keys not handled above are passed on.
        return false;
    }

    @Override
    public int getLayoutId() {
        Logtv.i("HomeFragment", "getLayoutId() HomeFragment");
        return R.layout.fragment_home;
    }

    /**
     * Injects the presenters and attaches this view to each of them.
     */
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
        mPresenterUrl.attachView(this);
        mPresenter.attachView(this);
        mPresenter2.attachView(this);
        mEpgPresenter.attachView(this);
        mEpgWeekPresenter.attachView(this);
    }

    public static HomeFragment newInstance()
    {
        return new HomeFragment();
    }

    /**
     * Retries failed requests. After a stop error it replays. For "End..." messages, up to three
     * retries either switch the token index or start a new handshake. Other errors before the
     * initial data show a connection toast, and for "End" errors only the fourth one shows it.
     */
    @Override
    public void showError(String msg) {
        Log.d("HomeFragment", "showError() msg = " + msg);
        Log.d("HomeFragment", "isErrorStopPlay = " + isErrorStopPlay);
        if (isErrorStopPlay) {
            play();
        } else {
            reconnect++;
            // reconnect counts calls: the first three "End" errors retry and the fourth shows the
            // toast.
            if (msg.startsWith("End") && reconnect <= 3) {
                if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() == 3 &&
                        AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
                    AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
                    if (initDataFinished)
                        mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),tvProgTypeListShow.get(listview1_click_position).getId(), loadPage);
                    else
                        mPresenter2.getTvGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_genres", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                } else getToken();//其他情况直接获取新的token
            } else {
                if (!initDataFinished) {
                    if (msg.startsWith("End")) {
                        if (reconnect == 4) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.connect_error), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.connect_error), Toast.LENGTH_LONG).show();
                    }
                }
                // hide circle progress dialog
                if(circleProgressDialog!=null && circleProgressDialog.isShowing()){
                    circleProgressDialog.dismiss();
                }
            }
        }
        linAllChronometer();
    }

    @Override
    public void complete() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("HomeFragment", "onStart");
    }

    /**
     * Resumes only while this page is visible. It reinitialises the player and plays when
     * MainActivity.mFInit is set. On the first resume since start it loads appointments and sets
     * the flag that changes how they are pruned.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume");
        if(!homeFragmentShow){
            return;
        }
        if(tVideoPlayer!=null){
            tVideoPlayer.initPlayer();
        }
        Log.d("HomeFragment", "MainActivity.mFInit:"+MainActivity.mFInit);
        if (MainActivity.mFInit){
            play();
        }

        if (!AppSingleton.getInstance().isNoFirstStartApp()) {
            getAllAppointmentData();
            AppSingleton.getInstance().setNoFirstStartApp(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("HomeFragment", "onStop");
        // Releases only a player this page started; tVideoPlayer must still be set.
        if(mTvHasPlay) {
            tVideoPlayer.release();// release resources
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("HomeFragment", "onPause");

    }

    /**
     * Releases and nulls the shared player, stops page loading, cancels the appointment timer and
     * closes the Realm opened in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("HomeFragment", "onDestroy");
        if (tVideoPlayer!=null){// release resources
            tVideoPlayer.release();
            tVideoPlayer = null;
        }
        activityRun = false;
        cancelCheckAppointmentTimer();
        realm.close();
    }

    /**
     * Collects handshake tokens. The first handshake adds the index "1" and a token, and the
     * second adds another token. With three elements, the tokens are published and either channel
     * page 1 or the genre list is requested.
     */
    @Override
    public void showActivationData(ActivationResponse activationResponse) {
        reconnect = 0;
        String token = activationResponse.js.token;
        Log.i("HomeFragment", "showActivationData(): token = " + token);
        if (token != null) {
            if (mToken.size() == 0) {
                mToken.add(String.valueOf(1));
            }
            mToken.add(token);
            // After one handshake, mToken is ["1", t1], of size 2, so another handshake runs.
            if (mToken.size() < 3) {
                mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            } else {
                AppSingleton.getInstance().setTokenList(mToken);

                if (initDataFinished)
                {
                    mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac() , tvProgTypeListShow.get(listview1_click_position).getId(), 1);
                }
                else
                    mPresenter2.getTvGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_genres", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
            }
        }
    }

    @Override
    public void showActivationError() {
    }

    @Override
    public void showTokenData(TokenUpdateResponse tokenUpdateResponse) {
    }

    @Override
    public void showTokenError(String message) {
    }

    /**
     * Stores the genres, the token list and the genre id in AppSingleton, then loads the genre
     * rows as the IPTV type.
     */
    @Override
    public void showTvGenresData(GenresResponse genresResponse) {
        Log.i("HomeFragment", "showGenresData():" + genresResponse.getJs().size());
        AppSingleton.getInstance().setGenresResponse(genresResponse);
        AppSingleton.getInstance().setGenresId(mCurrentId);
        AppSingleton.getInstance().setTokenList(mToken);
        // CodeIptv is the only genre type whose completion callback in loadApiData fills
        // tvProgTypeList.
        mStalkerType = AppConstants.CodeIptv;
        loadApiData(mCurrentId, mStalkerType);
    }

    @Override
    public void showTvGenresError(String msg) {
    }

    /**
     * Clears stored GenresResponse rows when JSResponse rows exist, then runs InsertingDataAsync
     * on the pool. Its completion fills tvProgTypeList and runs initIptvData, for the IPTV type
     * only.
     */
    public void loadApiData(int genresId, int genresType) {
        reconnect = 0;
        RealmResults<JSResponse> userList = realm.where(JSResponse.class).findAll();
        if (userList != null && userList.size() > 0){
            realm.executeTransaction(realm -> realm.delete(GenresResponse.class));
        }
        InsertingDataAsync insertingDataAsync = new InsertingDataAsync(getActivity(), genresId, genresType, () -> {
            Log.i("HomeFragment", "onTaskCompleted, genresType:" + genresType + ",mStalkerType:" + mStalkerType);
            Log.i("HomeFragment", "AppSingleton.getInstance().getGenresId():"+AppSingleton.getInstance().getGenresId()+",AppSingleton.getInstance().getGenresType():"+AppSingleton.getInstance().getGenresType());
            if (RealmController.getInstance().getTvGenres(mCurrentId,mStalkerType) != null) {
                if (genresType == AppConstants.CodeIptv) {
                    Log.d("HomeFragment","get tvProgTypeList!!");
                    //listview1
                    tvProgTypeList.clear();
                    tvProgTypeList.addAll(RealmController.getInstance().getTvGenres(mCurrentId, mStalkerType));
                    initIptvData();
                }
            }
        });
        insertingDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void showVodGenresData(GenresResponse genresResponse) {
    }

    @Override
    public void showVodGenresError(String msg) {
    }

    @Override
    public void showSeriesGenresData(GenresResponse genresResponse) {
    }

    @Override
    public void showSeriesGenresError(String msg) {
    }

    // hide the info bar 8 seconds after the chronometer starts
    protected void chronometerListener() {
        // hideInforbar then waits another 8 s, so the bar goes no sooner than 16 s after this
        // starts.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        chronometer.setOnChronometerTickListener(timer -> {
            if (SystemClock.elapsedRealtime() - chronometer.getBase() > 1000 * 8) {
                chronometer.stop();
                hideInforbar();
            }
        });
    }

    // hide item labels and move focus to the channel list (listview3)
    private void showEpgUi(){
        // From the sidebar, the type pane closes and the EPG pane opens; from the widened channel
        // column, the icons go and the EPG pane opens. In both cases focus goes to the focused
        // channel.
        if (lin_programList.getVisibility() == View.VISIBLE
                && rel_arrow_right.getVisibility() == View.GONE) {
            if (rel_password.hasFocus()||rel_search.hasFocus()||rel_appointment.hasFocus()
                    ||rel_collection.hasFocus()||rel_programList.hasFocus()||listview1.hasFocus()){
                lin_type.setVisibility(View.GONE);
                lin_epg.setVisibility(View.VISIBLE);
                listview3.requestFocus();
                listview3.setSelection(listview3_focus_position);
            }
        } else if (lin_programList.getVisibility() == View.VISIBLE
                && rel_arrow_right.getVisibility() == View.VISIBLE) {
            lin_icon.setVisibility(View.GONE);
            rel_arrow_right.setVisibility(View.GONE);
            lin_epg.setVisibility(View.VISIBLE);
            listview3.requestFocus();
            listview3.setSelection(listview3_focus_position);
        }
    }

    /**
     * Sets a new adapter on listview3. On the first call with channels, it selects row 0, stores
     * its URL, category and type id, and plays it.
     */
    private void setChannelAdapter() {
        adapter2 = new MyAdapter2(getActivity(), tvChanListUsedInAllThisActivity);
        listview3.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        if (firstOpen && !tvChanListUsedInAllThisActivity.isEmpty()) {
            TvData channel_info = tvChanListUsedInAllThisActivity.get(0);
            url = channel_info.getCmd();
            url = url.substring(url.indexOf("http"));
            Log.d("HomeFragment", "url = " + url);

            adapter2.clearSelection(0);
            // refresh again so the selection moves to position 0
            adapter2.notifyDataSetChanged();

            if (tvProgTypeListShow != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("url", url);
                editor.putString("programType", tvProgTypeListShow.get(listview1_click_position).getTitle());
                // tv_genre_id must be numeric text.
                int typeId = Integer.parseInt(channel_info.getTv_genre_id());
                editor.putInt("programTypeId", typeId);
                editor.apply();
            }

            play();
            firstOpen = false;
        }
    }

    /**
     * Plays the stored URL. For a channel in the HOT CH category, the password dialog comes first
     * unless AppSingleton already records a passed check.
     */
    private void PlayIPTV(){
        if (xIptvPreferences != null) {
            url = xIptvPreferences.getString("url", null);
        }
        if (url != null) {
            Log.d("HomeFragment", "url:" + url);

            typeId = sharedPreferences.getInt("programTypeId", -1);
            hotTypeId = sharedPreferences.getString("iptvHotTypeId", "-1");
            Log.d("HomeFragment", "typeId:" + typeId+";  hotTypeId:"+hotTypeId);

            // -1 means no stored type; hotTypeId is numeric text with "-1" as its default.
            if (typeId != -1 && typeId == Integer.parseInt(hotTypeId)) {// for adult type
                Log.d("HomeFragment", "isCheckedHot:" + AppSingleton.getInstance().isCheckedHot());
                if (AppSingleton.getInstance().isCheckedHot()) {
                    tVideoPlayer.setUrl(url);
                    tVideoPlayer.start();
                    mTvHasPlay = true;
                } else {
                    showPlayPasswordDialog();
                }
            } else {
                tVideoPlayer.setUrl(url);
                tVideoPlayer.start();
                mTvHasPlay = true;
            }
        }
    }

    /**
     * Handles one page of portal channels. It marks favourites, drops HOT CH channels in the All
     * view while they are hidden, computes the page count and stores the page through
     * InsertingTvDataAsync. Once that finishes, it refreshes listview3 and requests the next page.
     */
    @Override
    public void showChannelData(TvChannelResponse channelResponse, int p) {
        reconnect = 0;
        JsTvChannelResponse tvChannelResponse= channelResponse.getJs();

        loadPage = p;
        Log.d("HomeFragment", "showChannelData, p = " + p);
        if (p == 1){
            tvChannelList = new ArrayList<>();
            tvChannelList.clear();
        }
        RealmList<TvData> addFavResponse = new RealmList<>();

        for (TvData fromMcTvChannel: tvChannelResponse.getData()){
            if(favList!=null && favList.size()>0){
                for(TvData tvData: favList){
                    if(fromMcTvChannel.getId().equals(tvData.getId())){
                        fromMcTvChannel.setFav(1);
                    }
                }
            }
            // if iptv type is all and hide Adult need to hide adult content
            if (tvTypeId.equals("*") && isHideHotCH){
                // "*" stands for All here; a channel without a genre id is kept.
                if (fromMcTvChannel.getTv_genre_id()==null){
                    tvChannelList.add(fromMcTvChannel);
                }else if (!fromMcTvChannel.getTv_genre_id().equals(hotTypeId)){   // Adult type
                    tvChannelList.add(fromMcTvChannel);
                }
            }else {
                tvChannelList.add(fromMcTvChannel);
            }
            addFavResponse.add(fromMcTvChannel);
        }
        tvChannelResponse.setData(addFavResponse);
        int maxPageItems = tvChannelResponse.getMaxPageItems();
        int totalItems = tvChannelResponse.getTotalItems();
        if (totalItems%maxPageItems == 0){
            channelPages = (totalItems/maxPageItems);
        } else{
            channelPages = (totalItems/maxPageItems) + 1;
        }
        InsertingTvDataAsync insertingTvDataAsync = new InsertingTvDataAsync(getActivity(), channelResponse, () -> {

            // The displayed list is left alone while favourites or the collection are shown.
            // Otherwise it is replaced when the new list is longer than baseData or empty; when
            // initTvChannelList has entries, it is also replaced on the last page.
            if (!fromCollection && !tvTypeId.equals("555")) {
                if (initTvChannelList != null && initTvChannelList.size() > 0) {
                    if ((baseData == null || p == channelPages || tvChannelList.size() > baseData.size()) || tvChannelList.size() == 0) {
                        tvChanListUsedInAllThisActivity = tvChannelList;
                        if (adapter2 == null) {
                            setChannelAdapter();
                        } else {
                            adapter2.fillData(tvChanListUsedInAllThisActivity);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                } else{
                    if ((baseData == null || tvChannelList.size() > baseData.size()) || tvChannelList.size() == 0) {
                        tvChanListUsedInAllThisActivity = tvChannelList;
                        if (adapter2 == null) {
                            setChannelAdapter();
                        } else {
                            adapter2.fillData(tvChanListUsedInAllThisActivity);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
            }

            // On the last page, loadPage resets to 1 and the genre stops paging; finishing All
            // marks IPTV as loaded in AppSingleton.
            if (p == channelPages) {
                loadPage = 1;
                if (flagMap.containsKey(tvTypeId)) {
                    flagMap.put(tvTypeId, false);
                    if (tvTypeId.equals("*")){
                        AppSingleton.getInstance().getLoadFlagList().put("iptv", true);
                    }
                }
            }

            // Paging continues while this genre and All are both still flagged, or until IPTV is
            // marked loaded, and only while the host shows page 0.
            if ((flagMap.containsKey(tvTypeId) && flagMap.get(tvTypeId) && flagMap.get("*")) ||
                    !AppSingleton.getInstance().getLoadFlagList().get("iptv")){

                Log.d("HomeFragment", "viewPagerItem:"+MainActivity.viewPagerItem);
                if (MainActivity.viewPagerItem == 0){
                    searchNextPage(p);
                }
            }
    });

        insertingTvDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void searchNextPage(int p) {
        // Requests page p+1 of the selected genre when that page exists: with channelPages 3, p=2
        // requests page 3 and p=3 requests nothing.
        if(channelPages>1 && (p+1) <= channelPages){
            if(AppSingleton.getInstance().getTokenList()!=null && AppSingleton.getInstance().getTokenList().size()>0&& activityRun
                    && tvProgTypeListShow != null) {
                mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), tvProgTypeListShow.get(listview1_click_position).getId(), p + 1);
            }else{
                Log.e("IPTVActivity","zq TokenList()=null || TokenList().size()=0 || activityDestroy()");
            }
        }
    }

    /**
     * Handles one portal EPG page. It computes the page count, adds entries while skipping a
     * repeated page, converts their times to local time, derives HH:mm labels, and then requests
     * the next page.
     */
    @Override
    public void showEpgData(EpgResponse epgResponse, int p) {

        Log.d("HomeFragment", "showEpgData()");
        JsEpgResponse epgRealmResponse = epgResponse.getJs();
        // per page show max count items and total count
        int maxPageItems = epgRealmResponse.getMaxPageItems();
        int totalItems = epgRealmResponse.getTotalItems();
        int epgPages;
        if (totalItems%maxPageItems == 0){
            epgPages = (totalItems/maxPageItems);
        } else {
            epgPages =(totalItems/maxPageItems) + 1;
        }

        Log.d("HomeFragment", "maxPageItems = " + maxPageItems + ", totalItems = " + totalItems + ", epgPages = " + epgPages);
        Log.d("HomeFragment", "epg p = " + p);

        RealmList<Epg> epgRealmList = epgRealmResponse.getData();
        if (p == 0){
            oneTvEpgList.clear();
        }

        SimpleDateFormat inGMTFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (epgRealmList != null && epgRealmList.size() > 0) {
            // avoid adding the same EPG page twice
            if (oneTvEpgList.size() == 0 || !containEpg(oneTvEpgList, epgRealmList.get(0))){
                // A page whose first entry is already held is not added again.
                for (Epg epg: epgRealmList){
                    try {
                        // convert time GMT
                        String mTime = epg.getTime();
                        String mTime2 = epg.getTime_to();

                        mTime = Utils.changeEpgGMT(mTime, inGMTFormat);
                        mTime2 = Utils.changeEpgGMT(mTime2, inGMTFormat);

                        epg.setTime(mTime);
                        epg.setTime_to(mTime2);

                        // Characters 11-16 of yyyy-MM-dd HH:mm:ss give HH:mm.
                        String t_time = epg.getTime().substring(11,16);
                        epg.setT_time(t_time);

                        String t_time_to = epg.getTime_to().substring(11,16);
                        epg.setT_time_to(t_time_to);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    oneTvEpgList.add(epg);
                }
            }
            Log.d("HomeFragment", "oneTvEpgList.size()=" + oneTvEpgList.size());
            showEpg();
            if (epgPages > 1){
                if (p<epgPages) {
                    // Page 0 counts as 1, so after p=0 page 2 is requested and after p=2 page 3;
                    // requests stop once p reaches epgPages.
                    int page2 = p;
                    if (page2 == 0){
                        page2 = 1;
                    }
                    page2++;// the first page has already been searched and needed to change to new page
                    searchEpgPage(page2);// search the EPG next page
                }
            }
        }else{
            showNoData();
            Log.d("HomeFragment", "oneTvEpgList.size()==0");
        }
    }

    private boolean containEpg(ArrayList<Epg> epgList, Epg epg){

        // Linear search by real_id; each held entry's real_id must be non-null.
        int epgSize = epgList.size();
        for (int j = 0; j < epgSize; j++) {
            Epg epgObtain = epgList.get(j);
            String link = epgObtain.getReal_id();
            if (link.equals(epg.getReal_id())){
                return true;
            }
        }
        return false;
    }

    /**
     * 转换GMT时间
     *
     * @param gmtTime
     */
    private String changeEpgGMT(String gmtTime) {
        // Parses the time in the server's zone, taken from AppSingleton or a fixed fallback zone,
        // and formats it in the device zone. With the server at UTC and the device two hours
        // ahead, 10:00:00 becomes 12:00:00. Unparsable input is returned unchanged.
        String time;
        TimeZone gmtTZ = TimeZone.getDefault();
        SimpleDateFormat serverLDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String serverTZID = AppSingleton.getInstance().getTimeZone();
            if (TextUtils.isEmpty(serverTZID)) {
                serverTZID = "Europe/London";
            }
            serverLDF.setTimeZone(TimeZone.getTimeZone(serverTZID));
            Date parseDate = serverLDF.parse(gmtTime);
            serverLDF.setTimeZone(gmtTZ);
            time = serverLDF.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
            time = gmtTime;
        }
        return time;
    }

    /**
     * 时间字符串转成毫秒
     *
     * @param strTime
     */
    private long changeStringTimeToLong(String strTime) {
        // Epoch milliseconds of a yyyy-MM-dd HH:mm:ss text, or 0 when it does not parse.
        long returnTime = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = df.parse(strTime);
            returnTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnTime;
    }

    /**
     * ShortEpg返回值
     *
     * @param shortEpgResponse
     */
    @Override
    public void showShortEpgData(ShortEpgResponse shortEpgResponse) {
        // Shows the portal short EPG on the info bar only when its first entry belongs to the
        // focused channel.
        Log.d("HomeFragment", "showShortEpgData()");
        RealmList<ShortEpg> shortEpgs = shortEpgResponse.getJs();


        if (shortEpgs != null && shortEpgs.size() > 0) {
            if (tvChanListUsedInAllThisActivity.get(listview3_focus_position).getId().equals(shortEpgs.get(0).getCh_id())) {
                Log.d("HomeFragment", "showShortEpgData():" + shortEpgs.get(0).getName());
                String nowTimeText = changeEpgGMT(shortEpgs.get(0).getTime()).substring(11, 16) + "～" + changeEpgGMT(shortEpgs.get(0).getTime_to()).substring(11, 16);
                String text = nowTimeText + " " + shortEpgs.get(0).getName();
                pg_tv_epgTitle.setText(text);

                Log.d("HomeFragment", "showShortEpgData() getTime:" + shortEpgs.get(0).getTime());
                Log.d("HomeFragment", "showShortEpgData() getTime_to:" + shortEpgs.get(0).getTime_to());

                long nowStart = changeStringTimeToLong(changeEpgGMT(shortEpgs.get(0).getTime()));
                long nowEnd = changeStringTimeToLong(changeEpgGMT(shortEpgs.get(0).getTime_to()));
                infor_seekBar_pos = getInforSeekBarPos(nowStart, nowEnd);
                Log.d("HomeFragment", "showShortEpgData() infor_seekBar_pos:" + infor_seekBar_pos);
                infor_seekBar.setProgress(infor_seekBar_pos);


                if (shortEpgs.size() > 1) {
                    String nextTimeText = changeEpgGMT(shortEpgs.get(1).getTime()).substring(11, 16) + "～" + changeEpgGMT(shortEpgs.get(1).getTime_to()).substring(11, 16);
                    String nextText = nextTimeText + " " + shortEpgs.get(1).getName();

                    pg_tv_nextEpgTitle.setText(nextText);

                }
            } else {
                Log.d("HomeFragment", "no epg???");
            }
        } else {
            Log.d("HomeFragment", "shortEpgs==null???");
        }
    }

    private int getInforSeekBarPos(long start_data, long end_data) {
        // Percent of the programme elapsed: 0 before it starts and 99 after it ends. 30 minutes
        // into 60 gives 50, and exactly at the end the division gives 100.
        long now = System.currentTimeMillis();

        if (now <= start_data) {
            infor_seekBar_pos = 0;
        } else if (now > end_data) {
            infor_seekBar_pos = 99;
        } else {
            float n = (float)(now - start_data);

            float m = (float)(end_data - start_data);
            float ml = n / m;
            infor_seekBar_pos = (int)(100 * ml);

        }
        return infor_seekBar_pos;
    }

    /**
     * 获取EPG的返回结果
     *
     * @param epgWeekResponse 此处的参数代表epg的返回数据
     */
    @Override
    public void showEpgWeekData(EpgWeekResponse epgWeekResponse) {
        // Replaces the portal day list and selects the day flagged as today, keeping the old index
        // when none is. It then shows the strip and requests EPG page 0.
        Log.d("HomeFragment", "showEpgWeekData()");
        epgWeeks.clear();
        epgWeeks = epgWeekResponse.getJs();
        stringDateList.clear();
        if (epgWeeks.size() > 0) {
            for (int i = 0; i < epgWeeks.size(); i++) {
                if (epgWeeks.get(i).getToday() == 1) {
                    epg_day_position = i;
                }
                stringDateList.add(epgWeeks.get(i).getF_mysql());
            }

            Log.d("HomeFragment", "epg_day_position = " + epg_day_position);
            getDateWeeksList();
            setAdapterDayAndWeek(epgDaysList, epgWeeksList);
            searchEpgPage(0);
        } else {
            showNoData();
        }
    }

    /**
     * Password check for the HOT CH toggle on the password tab; a right password restarts the
     * auto-hide and toggles the category.
     */
    private void showPasswordDialog() {
        chronometer.stop();
        PasswordDialog passwordDialog = new PasswordDialog(getActivity()) {
            @Override
            public void onCheckPasswordIsRight() {
                Log.d("HomeFragment", ">>>>>PASSWORD IS RIGHT!<<<<<");
                linAllChronometer();
                changeHOT();
            }

            @Override
            public void onCheckPasswordIsFalse() {
                Log.d("HomeFragment", ">>>>>PASSWORD IS False!<<<<<");
            }

            @Override
            public boolean onDealUpDownKey() {
                return false;
            }
        };
    }

    /**
     * Stops the player before asking, so the locked channel does not play meanwhile. A right
     * password sets AppSingleton's checked flag, so later HOT CH channels play without asking, and
     * starts url.
     */
    private void showPlayPasswordDialog() {
        chronometer.stop();

        if (tVideoPlayer != null) {
            tVideoPlayer.releasePlayer();
        }

        PasswordDialog passwordDialog = new PasswordDialog(getActivity()) {
            @Override
            public void onCheckPasswordIsRight() {
                Log.d("HomeFragment", ">>>>>PASSWORD IS RIGHT!<<<<<");

                if (lin_all_program_interface != null)
                {
                    if (lin_all_program_interface.getVisibility() == View.VISIBLE)
                    {
                        linAllChronometer();
                    }
                }

                AppSingleton.getInstance().setCheckedHot(true);
                tVideoPlayer.setUrl(url);
                tVideoPlayer.start();
            }

            @Override
            public void onCheckPasswordIsFalse() {
                Log.d("HomeFragment", ">>>>>PASSWORD IS False!<<<<<");
            }

            @Override
            public boolean onDealUpDownKey() {
                return false;
            }
        };
    }

    /**
     * Toggles the HOT CH hide preference, rebuilds the categories and refreshes the channel
     * selection.
     */
    private void changeHOT() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // isHideHotCH holds the setting as read before the toggle. The preference written below is
        // its inverse, and getTypeList reads it back, so the checks further down see the new value.
        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
        if (isHideHotCH) {
            editor.putBoolean("isHideHotCH", false);
            Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
        } else {
            editor.putBoolean("isHideHotCH", true);
            Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
        }
        editor.apply();

        getTypeList();
        if (isHideHotCH)
        if (programType.equalsIgnoreCase("HOT CH")) {
            programType = xTvProgTypeListShow.get(0).gettvg_type_name();
            programTypeName.setText(programType);
            RealmResults<ProgramEntity> realmQuery;

            if (isHideHotCH) {
                realmQuery = realm.where(ProgramEntity.class).notEqualTo("type_id", Integer.parseInt(hotTypeId)).findAll();
            } else {
                realmQuery = realm.where(ProgramEntity.class).findAll();
            }

            list = (ArrayList<ProgramEntity>) realm.copyFromRealm(realmQuery);
        }
        updateList();
    }

    /**
     * Plays the URL from an episode answer, cut to start at "http", and clears the error flag.
     */
    @Override
    public void showEpisodeUrlData(EpisodeUrlResponse urlResponse) {
        JsEpisodeUrlResponse episodeUrlResponse = urlResponse.getJs();
        videoUrl = episodeUrlResponse.getCmd();
        if (videoUrl != null) {
            Log.d("HomeFragment", "showEpisodeUrlData(): 1 videoUrl = " + videoUrl);
            if (videoUrl.contains("http")) {
                videoUrl = episodeUrlResponse.getCmd().substring(episodeUrlResponse.getCmd().indexOf("http"));
                Log.d("HomeFragment", "showEpisodeUrlData(): 2 videoUrl = " + videoUrl);
                if (videoUrl != null) {
                    this.url = videoUrl;
                    PlayIPTV();
                    isErrorStopPlay = false;
                } else {
                    Log.d("HomeFragment", "Play() videoUrl = null");
                }
            }
        } else {
            Log.d("HomeFragment", "showEpisodeUrlData(): videoUrl = null");
        }
    }

    /**
     * Loads categories and streams off the main thread, taking streams from AppSingleton when
     * cached and from the network otherwise. On success it posts INIT_LIST_DATA. onPostExecute
     * toasts the result, starts the XMLTV download and ends the loading state.
     */
    public class LiveAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {
            // Set first, so that getFavList called from this thread uses its own Realm.
            inAsyncTask = true;

            try {
                getLiveCategory(succeedListDown);
                listProgEntity = AppSingleton.getInstance().getAllLiveList();

                Log.d("HomeFragment", "zq listProgEntity.size() = " + listProgEntity.size());
                if (listProgEntity.size() == 0) {
                    getLiveEntity(succeedListDown);
                } else {
                    initFavs();
                    getTypeList();
                    initHandler.obtainMessage(INIT_LIST_DATA).sendToTarget();
                }
                // Any exception in either step marks the load as failed, and showList retries it
                // later.
                getXDataFailed = false;
            } catch (Exception e) {
                e.printStackTrace();
                getXDataFailed = true;
                Log.d("HomeFragment", "E: " + e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (listProgEntity == null || (listProgEntity.size() == 0)) {
                Toast.makeText(getActivity(), "getLiveEntity failed!!!", Toast.LENGTH_SHORT).show();
            } else{
                Toast.makeText(getActivity(), "getLiveEntity succeed!!!", Toast.LENGTH_SHORT).show();
                // Starts the EPG fetch only if no EPG fetch is flagged as running.
                // It uses the thread pool, so it does not wait behind other AsyncTasks.
                if (!isGettingEpg)
                {
                    isGettingEpg = true;
                    GetEpgAsyncTask getEpgAsyncTask = new HomeFragment.GetEpgAsyncTask();
                    getEpgAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{});
                }
            }
            if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
                circleProgressDialog.dismiss();
            }

            inAsyncTask = false;
        }

        @Override
        protected void onCancelled() {

        }
    }

    /**
     * Loads one channel's simple EPG for epgChannelId on the pool. On the main thread, it hands
     * the result to the EPG pane or to the info bar.
     */
    public class EpgSimpleAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {
            // Set on the worker before the request, so runEpgSimpleAsyncTask skips a second load
            // for the same channel.
            isGettingEpgNow = true;
            getOneSimpleEpgData(epgChannelId);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            isGettingEpgNow = false;
            // The loaded list replaces the one in use, and it may be empty after a failure.
            epgSimpleDataList = loadedEpgSimpleDataList;
            if (toShowEpgList) {
                if (epgSimpleDataList.size() > 0) {
                    showSimpleEpg();
                } else {
                   showNoData();
                }
            } else {
                pg_tv_epgTitle.setText(nowTimeEpg);
                pg_tv_nextEpgTitle.setText(nextTimeEpg);
                infor_seekBar.setProgress(infor_seekBar_pos);//设置当前节目的进度
            }
        }

        @Override
        protected void onCancelled() {

        }
    }

    /**
     * Downloads and parses the XMLTV guide on the pool; exceptions are logged and do not reach the
     * caller.
     */
    public class GetEpgAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {

            try {
                getAllEpgData();
            } catch (Exception e){
                e.printStackTrace();
                Log.d("HomeFragment", "---------epg----------" + e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Cleared here so that a later successful LiveAsyncTask can start another download.
            isGettingEpg = false;
        }

        @Override
        protected void onCancelled() {

        }
    }
}
