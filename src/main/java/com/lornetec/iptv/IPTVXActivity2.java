/*
 * Plays live TV streams full screen and drives a slide-in panel of category, channel and
 * programme-guide lists from remote-control keys. LiveAsyncTask loads categories and channels off
 * the main thread, then posts INIT_LIST_DATA so initList builds the lists and resumes the last
 * channel on the main thread; GetEpgAsyncTask downloads an XMLTV guide that readXml stores in
 * AppSingleton. Methods share fields such as list, searchListX and the focus positions, and "iptv"
 * preferences such as url and programType, often read back instead of passed. One Chronometer
 * serves as every timer; each arming replaces its tick listener, so only the latest timeout stays
 * live.
 */
package com.lornetec.iptv;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lornetec.R;
import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyIPTVEpgProAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.iptv.widget.PasswordDialog;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Utils;
import com.lornetec.view.CircleProgressDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * The activity is its own click listener for the side-menu rows and the seven day cells, and its
 * own focus listener, so any click or focus move on those views restarts the seven-second idle
 * timer before anything else runs. The play-state callback from TVideoPlayer is received but
 * ignored.
 */
public class IPTVXActivity2 extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, IPlayStateListener {

    private static String TAG = "IPTVXActivity2";
    private SharedPreferences sharedPreferences;
    private TVideoPlayer tVideoPlayer;
    /**
     * listview1 shows the categories held in tvProgTypeListShow; listview3 shows the channels of
     * the current category held in list, or the search results while a search is active.
     */
    public ListView listview1;
    private ListView listview3;
    private MyLiveTypeXAdapter adapter;
    private MyLiveXAdapter liveAdapter;
    /**
     * Static URL of the current stream. Many methods reload it from the "url" preference before
     * use instead of trusting this field, so the preference is the value that survives restarts.
     */
    public static String url;
    private EditText etPrograme;
    private TextView pgNumber2, pgName2, pgType2, pg_tv_epgTitle, pg_tv_epgTime, pg_tv_nextEpgTitle, pg_tv_nextEpgTime;
    private RelativeLayout pg_rl_epg;
    private TextView programTypeName;
    private LinearLayout linearLayout1;
    private Chronometer chronometer;
    /**
     * Index of the channel last chosen through setPlayUrl, also stored under the "number"
     * preference and read back by initList.
     */
    private int pos;
    /**
     * Display name of the current category. Categories are identified by comparing this text with
     * R.string.all_ch, R.string.favorite_ch and "HOT CH", not by id, so renaming a category entry
     * changes which branch is taken.
     */
    private String programType;
    private ImageView iv_red, iv_yellow, iv_blue;
    private RelativeLayout relatLayout;
    private TextView prompt;
    private String succeedListDown, user, pass;
    /**
     * Row of listview1 that last received selection focus; UP at row 0 moves focus out of the list
     * to the menu rows.
     */
    private int listview1_focus_position = 0;
    /**
     * Row of listview1 that was last clicked; the channel click handler uses it to store the
     * category name, so it must index tvProgTypeListShow.
     */
    private int listview1_click_position = 0;
    /**
     * Index into list of the focused or playing channel. It drives channel stepping, favourites,
     * number entry and guide lookups, and the UP and DOWN handlers keep it between 0 and
     * list.size() - 1 by wrapping.
     */
    private int listview3_focus_position = 0;
    /**
     * Static mirror of the "isHideHotCH" preference; each user re-reads the preference before
     * relying on it.
     */
    public static boolean isHideHotCH = false;
    /**
     * Id of the category whose name is "HOT CH", ignoring case, or -1 when none has been seen. It
     * is persisted as "iptvHotTypeId_X", and the hide-or-show toggles do nothing while it is -1.
     */
    private int hotTypeId = -1;
    private CircleProgressDialog circleProgressDialog;
    private Realm realm;
    /**
     * Index into epgDaysList of the guide day shown. It starts at 1, the second date in the guide,
     * and showEpg pulls it back into range when a channel has fewer dates.
     */
    private int epg_day_position = 1;
    /**
     * Channel row marked in liveAdapter as having its guide open, or -1 for none; changeEpgTip
     * pushes it to the adapter.
     */
    private int epg_show_position = -1;
    private int listview_epg_focus_position = -1;
    /**
     * True while LiveAsyncTask.doInBackground runs, so getFavList opens its own Realm instead of
     * touching the main-thread instance from the worker thread.
     */
    private boolean inAsyncTask = false;
    /**
     * All categories, with the two synthetic entries All (id 666) and Favorites (id 555) at the
     * front, followed by the server categories in server order.
     */
    private ArrayList<ProgramTypeEntity> listProgType = null;
    public static final int INIT_LIST_DATA = 0;
    /**
     * Built during construction on the main thread, so messages sent from the background task run
     * initList on the main thread where views may be touched.
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_LIST_DATA:
                    initList();
                    break;
            }
        }
    };
    /**
     * Set by initList when the saved stream URL is still among the loaded channels; it is never
     * reset, so it only ever turns true.
     */
    private boolean proStillExist = false;
    /**
     * list holds the channels of the current category and keeps the same object across refreshes
     * by shouListview2; listProgEntity holds every channel and is the object published to
     * AppSingleton.
     */
    private ArrayList<ProgramEntity> list, listProgEntity;
    /**
     * Search results. While non-empty, a position in listview3 indexes this list instead of list,
     * which the click handler and setPlayUrl both respect.
     */
    private List<ProgramEntity> searchListX = null;
    /**
     * Detached copies of the Realm rows whose fav flag is 1; getFavList replaces it on each
     * refresh.
     */
    private List<ProgramEntity> favListX = new ArrayList<ProgramEntity>();
    /**
     * The categories actually shown in listview1: listProgType without Favorites when no
     * favourites exist and without HOT CH when that category is hidden. Clicks index into this
     * list, not into listProgType.
     */
    private ArrayList<ProgramTypeEntity> tvProgTypeListShow;
    private int tvTypeId = 666;
    private List<ProgramEntity> baseData = new ArrayList<>();
    /**
     * Main-thread handler used to post view updates from worker threads and to schedule delayed
     * hides.
     */
    Handler handler1 = new Handler();
    /**
     * True while the guide download runs, so showEpgUI does not start a second download.
     */
    private boolean isGettingEpg = false;
    LinearLayout lin_all_program_interface, lin_type, lin_icon, lin_appointment, lin_programList, lin_epg;
    RelativeLayout rel_arrow_right, rel_password, rel_search, rel_appointment, rel_collection, rel_programList;
    TextView tv_epg_text;
    ListView listView_epg, listView_epg_dateAndWeek;
    TextView[] weeks;
    TextView[] days;
    LinearLayout[] linDayAndWeek;
    ArrayList<String> daysList;
    ArrayList<String> weeksList;
    ArrayList<String> epgWeeksList;
    ArrayList<String> epgDaysList;
    MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
    private MyIPTVEpgProAdapter myIPTVEpgProAdapter;
    private ArrayList<EpgProgramme> showEpgProgrammeList = new ArrayList<>();
    /**
     * The six now and next fields are filled by getNowPlayingEpg with titles and "HH:mm" times for
     * the info bar.
     */
    private String nowEpgTitle;
    private String nowEpgStartTime;
    private String nowEpgStopTime;
    private String nextEpgTitle;
    private String nextEpgStartTime;
    private String nextEpgStopTime;
    /**
     * Guide entries of one channel, cleared and refilled by getListEpgProgramme; showEpg,
     * getNowPlayingEpg and the day filter all read it.
     */
    private ArrayList<EpgProgramme> nowTvEpgProgramme = new ArrayList<>();
    /**
     * Channels and programmes appended by readXml; they are published to AppSingleton only when
     * non-empty.
     */
    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<>();
    private ArrayList<EpgProgramme> listEpgProgramme = new ArrayList<>();
    private Toast toast = null;
    public ArrayList<String> stringDateList = new ArrayList<>();
    private boolean fromCollection = false;
    /**
     * Last side-menu row used: 1 password, 2 search, 3 appointment, 4 collection, 5 programme
     * list. LEFT uses the value 4 to send focus back to the collection row instead of the
     * programme-list row.
     */
    private int rel_positon = 5;

    /**
     * Sets up a full-screen, always-on window, wires the player and list listeners, reads saved
     * login and display state, and starts the loading tasks; the progress dialog shown here is
     * dismissed only by LiveAsyncTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android refuses to
        // change the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_iptv2);
        // This Realm instance belongs to the main thread; background code opens its own instances,
        // and this one is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // initViews must run before the player is configured because it looks up tVideoPlayer; it
        // also calls hideList.
        initViews();
        TVideoPlayerController controller = new TVideoPlayerController(IPTVXActivity2.this, TVideoPlayer.MODE_LIVE);
        tVideoPlayer.setController(controller);
        tVideoPlayer.setPlayStateListener(IPTVXActivity2.this);
        setListener();
        // Writing true here means HOT CH starts hidden on every launch, whatever the user chose in
        // the previous session.
        sharedPreferences = getSharedPreferences("iptv", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences.edit();
        editor2.putBoolean("isHideHotCH", true);
        editor2.apply();
        // The saved id lets the hidden-category filter work before getLiveCategory refreshes it
        // from the server.
        hotTypeId = sharedPreferences.getInt("iptvHotTypeId_X", -1);
        SharedPreferences sharedPreferences1 = getSharedPreferences("login", MODE_PRIVATE);
        // succeedListDown is the base of every API request, with "&action=..." appended, so it
        // already carries a query string; user and pass are inserted into each stream URL. When it
        // is null no task starts and the progress dialog stays up.
        succeedListDown = sharedPreferences1.getString("succeedListDown", null);
        user = sharedPreferences1.getString("user", null);
        pass = sharedPreferences1.getString("pass", null);
        showProgressDialog();
        if (succeedListDown != null) {
            LiveAsyncTask mTask = new LiveAsyncTask();
            mTask.execute(INIT_LIST_DATA);
            // AsyncTask.execute runs tasks one at a time on the shared serial executor, so the
            // guide download starts only after the channel task's background work ends.
            if (!isGettingEpg) {
                GetEpgAsyncTask task = new GetEpgAsyncTask();
                task.execute(INIT_LIST_DATA);
            }
        }
        // Moving through categories only records the row and restarts the idle timer; the channel
        // list changes on click, not on selection.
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
        // Long presses are consumed so they do not also fire as clicks.
        listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });
        // In guide mode each channel selection arms a 200 ms wait before the guide is redrawn, so
        // scrolling quickly through channels does not rebuild the guide for every row passed.
        listview3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                listview3_focus_position = position;
                listview_epg_focus_position = -1;
                if (lin_epg.getVisibility() == View.VISIBLE) {
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            // Ticks arrive about once per second, so the 200 ms limit is already
                            // passed at the first tick after the reset.
                            if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 200) {
                                IPTVXActivity2.this.chronometer.stop();
                                epg_show_position = position;
                                // Guide data exists only after GetEpgAsyncTask has stored it in
                                // AppSingleton; until then the panel shows the no-data text and a
                                // plain seven-day strip.
                                if (AppSingleton.getInstance().getListEpgChannel() != null && AppSingleton.getInstance().getListEpgChannel().size() > 0) {
                                    showEpg();
                                } else {
                                    showNoData();
                                }
                                linAllChronometer();
                            }
                        }
                    });
                } else {
                    // Outside guide mode no row keeps the guide mark.
                    epg_show_position = -1;
                    linAllChronometer();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Choosing a day filters the focused channel's guide to entries whose start falls on that
        // "MM-dd" date and clears the programme highlight.
        listView_epg_dateAndWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                epg_day_position = position;
                myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
                myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
                listview_epg_focus_position = -1;
                if (listView_epg.getVisibility() == View.VISIBLE) {
                    if (epgDaysList != null && epgDaysList.size() > 0) {
                        // getOneDayEpgProgramme refills showEpgProgrammeList in place, so the
                        // adapter made from that list sees the new entries once notified.
                        getOneDayEpgProgramme(epgDaysList.get(epg_day_position));
                        if (myIPTVEpgProAdapter == null) {
                            myIPTVEpgProAdapter = new MyIPTVEpgProAdapter(IPTVXActivity2.this, showEpgProgrammeList);
                            listView_epg.setAdapter(myIPTVEpgProAdapter);
                        } else {
                            myIPTVEpgProAdapter.fillData(showEpgProgrammeList);
                            myIPTVEpgProAdapter.clearSelection(listview_epg_focus_position);
                            myIPTVEpgProAdapter.notifyDataSetChanged();
                        }
                    }
                }
                linAllChronometer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Moving through guide entries only restarts the idle timer.
        listView_epg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linAllChronometer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills listProgType with the server's categories unless AppSingleton already holds a
     * non-empty list, in which case that cached list is used as is. The reply must be a JSON array
     * of objects with category_name and a numeric category_id; a non-numeric id throws out to
     * LiveAsyncTask. Synchronized on the activity together with getLiveEntity.
     */
    private synchronized void getLiveCategory(String path) throws Exception {
        if (listProgType == null) {
            listProgType = new ArrayList<>();
        } else {
            listProgType.clear();
        }
        // The list cleared above is replaced at once by the cached singleton list, so a fetch
        // appends into that cached object.
        listProgType = AppSingleton.getInstance().getLiveProgTypeList();
        if (listProgType != null && listProgType.size() > 0) {
            return;
        }
        URL url = new URL(path + "&action=get_live_categories");
        Log.d(TAG, "getLiveCategory: path = " + path + "&action=get_live_categories");
        StringBuilder json = Utils.httpURLConnection(url);
        if (json != null) {
            String msg = json.toString();
            Log.d(TAG, "getLiveCategory:" + msg);
            Log.d(TAG, "getLiveCategory succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                ProgramTypeEntity programTypeEntity = new ProgramTypeEntity();
                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String programCategoryName = jsonObjectSon.getString("category_name");
                String programCategoryId = jsonObjectSon.getString("category_id");
                Log.d(TAG, "programCategoryName = " + programCategoryName);
                Log.d(TAG, "programCategoryId = " + programCategoryId);
                programTypeEntity.settvg_type_name(programCategoryName);
                programTypeEntity.setId(Integer.parseInt(programCategoryId));
                // Finding the HOT CH category here refreshes hotTypeId and persists it for the
                // next launch.
                if (programCategoryName.equalsIgnoreCase("HOT CH")) {
                    hotTypeId = Integer.parseInt(programCategoryId);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("iptvHotTypeId_X", hotTypeId);
                    editor.apply();
                }
                listProgType.add(programTypeEntity);
            }
            // Each insert is at index 0, so Favorites goes in first and All ends up in front of
            // it: the final order is All, Favorites, then the server categories.
            ProgramTypeEntity programTypeEntityFav = new ProgramTypeEntity();
            programTypeEntityFav.settvg_type_name(getResources().getString(R.string.favorite_ch));
            programTypeEntityFav.setId(555);
            listProgType.add(0, programTypeEntityFav);
            ProgramTypeEntity programTypeEntityAll = new ProgramTypeEntity();
            programTypeEntityAll.settvg_type_name(getResources().getString(R.string.all_ch));
            programTypeEntityAll.setId(666);
            listProgType.add(0, programTypeEntityAll);
            // Publishing the list lets a later start of this activity skip the network request.
            AppSingleton.getInstance().setLiveProgTypeList(listProgType);
        } else {
            Log.d(TAG, "getLiveCategory: inStream==null ???");
        }
    }

    /**
     * Requests all live streams with a POST, reads the reply line by line into one string, and
     * parses a JSON array into ProgramEntity objects. After parsing it marks favourites, rebuilds
     * the shown categories, publishes the channels to AppSingleton and posts INIT_LIST_DATA to the
     * main thread. Network failures are caught and logged; JSON or number errors propagate to
     * LiveAsyncTask.
     */
    private synchronized void getLiveEntity(String path) throws Exception {
        StringBuilder json = new StringBuilder();
        if (listProgEntity == null) {
            listProgEntity = new ArrayList<>();
        } else {
            listProgEntity.clear();
        }
        URL url = new URL(path + "&action=get_live_streams");
        Log.d(TAG, "getLiveEntity: path = " + path + "&action=get_live_streams");
        HttpURLConnection conn = null;
        BufferedReader in = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Only the connect phase is limited, to 50 seconds; no read timeout is set.
            conn.setConnectTimeout(50000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "getLiveEntity: HttpURLConnection.HTTP_OK");
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    json.append(inputLine);
                }
                in.close();
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getLiveEntity(): " + e.toString());
        } finally {
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // in is assigned only after an HTTP 200 reply, so the JSON is parsed only when such a
        // reply was opened; any other status just logs.
        if (in != null) {
            String msg = json.toString();
            Log.d(TAG, "getLiveEntity succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                ProgramEntity programEntity = new ProgramEntity();
                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String live_name = jsonObjectSon.getString("name");
                String stream_type = jsonObjectSon.getString("stream_type");
                String stream_id = jsonObjectSon.getString("stream_id");
                String stream_icon = jsonObjectSon.getString("stream_icon");
                String category_id = jsonObjectSon.getString("category_id");
                // Android's org.json returns a JSON null as the text "null", which is why each
                // field is compared with that string and replaced by a placeholder.
                if (live_name != null && !live_name.equals("null")) {
                    programEntity.setTvg_name(live_name);
                } else {
                    programEntity.setTvg_name("null_live_name");
                }
                if (stream_type != null && !stream_type.equals("null")) {
                    programEntity.setStream_type(stream_type);
                } else {
                    programEntity.setStream_type("null_stream_type");
                }
                if (stream_id != null && !stream_id.equals("null")) {
                    programEntity.setId(Integer.parseInt(stream_id));
                    // The stream URL keeps the API path up to and including its last "/", then
                    // appends type, user, pass and id: a path "A/B/player_api.php?x" with type
                    // live and id 42 gives "A/B/live/user/pass/42.ts".
                    programEntity.setStreaming_url((path.substring(0, path.lastIndexOf("/") + 1) + stream_type + "/" + user + "/" + pass + "/" + stream_id + ".ts"));
                } else {
                    // A stream without an id gets the fixed id 1111 and an empty URL; PlayMovie
                    // does nothing for an empty URL.
                    programEntity.setId(1111);
                    programEntity.setStreaming_url("");
                }
                if (stream_icon != null && !stream_icon.equals("null")) {
                    // An icon URL whose host and port are empty gets a fixed host prefix in their
                    // place; other icon URLs are kept as sent.
                    if (stream_icon.startsWith("http://:/")) {
                        stream_icon = stream_icon.replace("http://:/", "http://iptv-server.example:25461/");
                    }
                    programEntity.setLogo(stream_icon);
                } else {
                    programEntity.setLogo("null_stream_icon");
                }
                if (category_id != null && !category_id.equals("null")) {
                    programEntity.setType_id(Integer.parseInt(category_id));
                } else {
                    // A missing category id becomes 0.
                    programEntity.setType_id(0);
                }
                // Every channel starts unmarked; initFavs then sets the flag from the Realm copy.
                programEntity.setFav(0);
                listProgEntity.add(programEntity);
            }
            if (listProgEntity.size() > 0) {
                Log.d(TAG, "listProgEntity.size()=" + listProgEntity.size());
                Log.d(TAG, "latest live_name=" + listProgEntity.get(listProgEntity.size() - 1).getTvg_name());
                // getTypeList must follow initFavs and needs listProgType filled, which
                // LiveAsyncTask guarantees by calling getLiveCategory first.
                initFavs();
                getTypeList();
                AppSingleton.getInstance().setAllLiveList(listProgEntity);
                initHandler.obtainMessage(INIT_LIST_DATA).sendToTarget();
            } else {
                Log.d(TAG, "listProgEntity.size()=0 ???");
            }
        } else {
            Log.d(TAG, "getLiveEntity: inStream==null ???");
        }
    }

    /**
     * Marks each loaded channel whose id matches a stored favourite by setting fav to 1. It opens
     * and closes its own Realm because it runs on the worker thread; copyFromRealm detaches the
     * rows so they stay usable after close. The match is a nested loop, channels times favourites.
     */
    private void initFavs() {
        Realm realms = Realm.getDefaultInstance();
        RealmResults<ProgramEntity> vodData = realms.where(ProgramEntity.class).equalTo("fav", 1).findAll();
        List<ProgramEntity> favList = realms.copyFromRealm(vodData);
        realms.close();
        if (favList != null && favList.size() > 0) {
            for (ProgramEntity entity : listProgEntity) {
                for (ProgramEntity favEntity : favList) {
                    if (entity.getId() == favEntity.getId()) {
                        entity.setFav(1);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread after loading. When a channel was played before, it checks that the
     * saved URL still exists in the saved category, or anywhere when that category is All or
     * Favorites, then plays it, restores the category and hides the panel; in every other case it
     * falls back to firstShowListview.
     */
    private void initList() {
        boolean havePlayedBefor = sharedPreferences.getBoolean("havePlayedBefor", false);
        Log.i(TAG, "havePlayedBefor = " + havePlayedBefor);
        if (havePlayedBefor) {
            url = sharedPreferences.getString("url", null);
            String name = sharedPreferences.getString("name", null);
            pos = sharedPreferences.getInt("number", 0);
            programType = sharedPreferences.getString("programType", null);
            if (url != null && programType != null && url.length() > 0) {
                for (ProgramEntity entity : listProgEntity) {
                    // getTypeID returns 666 for a name it cannot find, so a category deleted on
                    // the server matches no channel and the saved URL is treated as gone.
                    if (entity.getType_id() == getTypeID(programType) || programType.equals(getResources().getString(R.string.all_ch)) || programType.equals(getResources().getString(R.string.favorite_ch))) {
                        if (entity.getStreaming_url().equals(url)) {
                            proStillExist = true;
                            break;
                        }
                    }
                }
                if (proStillExist) {
                    PlayMovie(url);
                    Log.i(TAG, "url = " + url);
                    adapter = new MyLiveTypeXAdapter(this, tvProgTypeListShow);
                    listview1.setAdapter(adapter);
                    // A saved Favorites category with no favourites left falls back to All, since
                    // an empty list would leave nothing to select.
                    if (programType.equals(getResources().getString(R.string.favorite_ch))) {
                        if (favListX == null || favListX.size() == 0) {
                            shouListview2(getResources().getString(R.string.all_ch));
                        } else {
                            shouListview2(programType);
                        }
                    } else {
                        shouListview2(programType);
                    }
                    // updateList moves both list selections to the restored category and channel;
                    // hideList then leaves the video full screen.
                    updateList();
                    hideList();
                } else {
                    firstShowListview();
                }
            } else {
                firstShowListview();
            }
        } else {
            firstShowListview();
        }
    }

    /**
     * Shows the All category and plays its first channel. It does nothing when no categories
     * loaded, leaving the screen empty.
     */
    private void firstShowListview() {
        if (listProgType != null && listProgType.size() > 0) {
            if (tvProgTypeListShow != null && tvProgTypeListShow.size() > 0) {
                adapter = new MyLiveTypeXAdapter(this, tvProgTypeListShow);
            } else {
                adapter = new MyLiveTypeXAdapter(this, listProgType);
            }
            listview1.setAdapter(adapter);
            // Storing All here makes the later updateList calls select the All row in listview1.
            programType = getResources().getString(R.string.all_ch);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("programType", programType);
            editor.apply();
            shouListview2(programType);
            // setPlayUrl saves the first channel's URL to preferences and getPlayUrl reads it back
            // into the static url field for PlayMovie.
            setPlayUrl(0);
            getPlayUrl();
            PlayMovie(url);
        }
    }

    /**
     * Picks channel i from the search results when a search is active, otherwise from list, and
     * saves its URL, name and index along with havePlayedBefor so initList can resume it next
     * launch. Only the list branch wraps an index past the end to 0; search indexes are used as
     * given.
     */
    protected String setPlayUrl(int i) {
        String name;
        String url;
        if (searchListX != null && searchListX.size() > 0) {
            name = searchListX.get(i).getTvg_name();
            url = searchListX.get(i).getStreaming_url();
        } else {
            if (i >= list.size()) {
                i = 0;
            }
            name = list.get(i).getTvg_name();
            url = list.get(i).getStreaming_url();
        }
        pos = i;
        Log.i(TAG, "url = " + url);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("url", url);
        editor.putString("name", name);
        editor.putInt("number", pos);
        editor.apply();
        SharedPreferences.Editor editorHavePlayed = sharedPreferences.edit();
        editorHavePlayed.putBoolean("havePlayedBefor", true);
        editorHavePlayed.apply();
        return url;
    }

    /**
     * Loads the static url field from the saved preference.
     */
    protected void getPlayUrl() {
        url = sharedPreferences.getString("url", null);
    }

    /**
     * Looks up a category id by exact display name in listProgType, returning the first match or
     * 666, the All id, when none matches.
     */
    private int getTypeID(String typeName) {
        int id = 666;
        for (ProgramTypeEntity entity : listProgType) {
            if (entity.gettvg_type_name().equals(typeName)) {
                id = entity.getId();
                break;
            }
        }
        return id;
    }

    /**
     * Rebuilds list for one category and pushes it to the channel list. Favorites copies favListX,
     * All takes every channel except those in hotTypeId while HOT CH is hidden, and any other name
     * keeps channels whose type id matches. It clears and refills the same list object, so
     * anything holding that object sees the new contents.
     */
    protected void shouListview2(String typeName) {
        Log.d(TAG, "shouListview2(): typeName = " + typeName);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        if (!typeName.equals(getResources().getString(R.string.all_ch))) {
            if (typeName.equals(getResources().getString(R.string.favorite_ch))) {
                for (ProgramEntity entity : favListX) {
                    list.add(entity);
                }
            } else {
                for (ProgramEntity entity : listProgEntity) {
                    // getTypeID is looked up again for every channel; it gives the same answer
                    // each time, so the filter is one id applied to all channels.
                    if (entity.getType_id() == getTypeID(typeName)) {
                        list.add(entity);
                    }
                }
            }
        } else {
            isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", true);
            Log.d(TAG, "shouListview2(): isHideHotCH = " + isHideHotCH);
            if (isHideHotCH) {
                for (ProgramEntity entity : listProgEntity) {
                    int id = entity.getType_id();
                    if (id != hotTypeId) {
                        list.add(entity);
                    }
                }
            } else {
                for (ProgramEntity entity : listProgEntity) {
                    list.add(entity);
                }
            }
        }
        Log.i(TAG, "list.size()=" + list.size());
        programTypeName.setText(typeName);
        // The adapter is created once and refilled afterwards, so listview3 keeps its adapter
        // across category changes.
        if (liveAdapter != null) {
            liveAdapter.fillData(list);
            liveAdapter.notifyDataSetChanged();
        } else {
            liveAdapter = new MyLiveXAdapter(this, list);
            listview3.setAdapter(liveAdapter);
        }
    }

    private void showProgressDialog() {
        circleProgressDialog = new CircleProgressDialog(this);
        circleProgressDialog.showDialog();
    }

    /**
     * Drops entries named "HOT CH", ignoring case, from tvProgTypeListShow by index.
     */
    private void hideHOTCH() {
        Log.d(TAG, "hideHOTCH()  tvProgTypeListShow.size() = " + tvProgTypeListShow.size());
        for (int i = 0; i < tvProgTypeListShow.size(); i++) {
            if (tvProgTypeListShow.get(i).gettvg_type_name().equalsIgnoreCase("HOT CH")) {
                tvProgTypeListShow.remove(i);
            }
        }
    }

    /**
     * Rebuilds tvProgTypeListShow from listProgType: it refreshes favListX first, removes the
     * Favorites entry when there are no favourites, and removes HOT CH while the preference hides
     * it. Callers must then refill the category adapter themselves.
     */
    private void getTypeList() {
        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", true);
        Log.d(TAG, "getTypeList---> isHideHotCH = " + isHideHotCH);
        if (tvProgTypeListShow == null) {
            tvProgTypeListShow = new ArrayList<>();
        } else {
            tvProgTypeListShow.clear();
        }
        if (listProgType != null && listProgType.size() > 0) {
            tvProgTypeListShow.addAll(listProgType);
            getFavList();
            if (favListX == null || favListX.size() == 0) {
                for (ProgramTypeEntity entity : tvProgTypeListShow) {
                    if (entity.gettvg_type_name().equals(getResources().getString(R.string.favorite_ch))) {
                        // Removing inside a for-each loop is followed at once by break; continuing
                        // the loop after a removal would throw ConcurrentModificationException.
                        tvProgTypeListShow.remove(entity);
                        break;
                    }
                }
            }
        }
        if (isHideHotCH) {
            hideHOTCH();
        }
    }

    /**
     * Reloads favListX with detached copies of every favourite row. Realm instances belong to the
     * thread that opened them, so while LiveAsyncTask runs it opens a temporary one instead of
     * using the main-thread field.
     */
    private void getFavList() {
        if (inAsyncTask) {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<ProgramEntity> tvData = realm.where(ProgramEntity.class).equalTo("fav", 1).findAll();
            favListX = realm.copyFromRealm(tvData);
            realm.close();
        } else {
            RealmResults<ProgramEntity> tvData = realm.where(ProgramEntity.class).equalTo("fav", 1).findAll();
            favListX = realm.copyFromRealm(tvData);
        }
    }

    /**
     * Starts playback of path after releasing the previous stream. It saves the static url field,
     * not path, to preferences, and an empty path leaves the current stream playing.
     */
    private void PlayMovie(String path) {
        Log.d(TAG, "PlayMovie(): path = " + path);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("url", url);
        editor.apply();
        if (!TextUtils.isEmpty(path)) {
            tVideoPlayer.releasePlayer();
            tVideoPlayer.setUrl(path);
            tVideoPlayer.start();
        }
    }

    /**
     * Hands out the audio service from the application context, so the AudioManager used for
     * volume keys holds the application rather than this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
    }

    /**
     * Closes the main-thread Realm and releases the player; setting the player to null lets later
     * checks skip it.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        realm.close();
        if (tVideoPlayer != null) {
            tVideoPlayer.release();
            tVideoPlayer = null;
        }
        System.gc();
    }

    /**
     * Attaches the click handlers for both lists, the three coloured buttons and the panel area.
     * It runs after initViews, so these handlers replace the ones initViews set on iv_red,
     * iv_yellow, iv_blue and relatLayout.
     */
    private void setListener() {
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a category while the seven-day view is open switches back to the
                // channel list view.
                if (lin_appointment.getVisibility() == View.VISIBLE && lin_programList.getVisibility() == View.GONE) {
                    lin_appointment.setVisibility(View.GONE);
                    lin_programList.setVisibility(View.VISIBLE);
                }
                // Resetting to 5 makes LEFT return focus to the programme-list row.
                rel_positon = 5;
                View listView1View = listview1.getChildAt(position);
                listview1_click_position = position;
                // position indexes tvProgTypeListShow, the list the category adapter shows, so the
                // two must stay in step whenever getTypeList changes one of them.
                tvTypeId = tvProgTypeListShow.get(position).getId();
                programType = tvProgTypeListShow.get(position).gettvg_type_name();
                programTypeName.setText(programType);
                fromCollection = false;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("programType", programType);
                editor.apply();
                Log.d(TAG, "1 OnItemClick() position = " + position + "; id = " + tvTypeId);
                // baseData is only reset here; the channel list comes from shouListview2.
                baseData = new ArrayList<ProgramEntity>();
                baseData.clear();
                shouListview2(programType);
                updateList();
                Log.d(TAG, "1 OnItemClick() baseData.size() = " + baseData.size());
            }
        });
        // Plays the clicked channel and stores its URL and category so initList can restore them.
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                Log.d(TAG, "2 OnItemClick() position = " + position);
                prompt.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    ProgramEntity tvData;
                    // During a search the clicked row belongs to searchListX; its id is looked up
                    // in list so the focus position stays an index into list, and it keeps its old
                    // value when the channel is not found there.
                    if (searchListX != null && searchListX.size() > 0) {
                        tvData = searchListX.get(position);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == tvData.getId()) {
                                listview3_focus_position = i;
                                break;
                            }
                        }
                    } else {
                        tvData = list.get(position);
                        listview3_focus_position = position;
                    }
                    url = tvData.getStreaming_url();
                    Log.d(TAG, "url = " + url);
                    PlayMovie(url);
                    // The highlight uses position, the row in what the adapter shows, while
                    // listview3_focus_position is the index in list.
                    liveAdapter.clearSelection(position);
                    liveAdapter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("url", url);
                    editor.putString("programType", tvProgTypeListShow.get(listview1_click_position).gettvg_type_name());
                    editor.apply();
                } else {
                    Log.d(TAG, "??? list == null ??");
                }
            }
        });
        // Toggles the focused channel's favourite flag, then rebuilds the categories, since the
        // Favorites entry appears or disappears with the first or last favourite.
        iv_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "iv_red!");
                if (listview3.hasFocus() && list != null && list.size() > 0) {
                    changeFav(list.get(listview3_focus_position));
                    if (programType == null) {
                        programType = getResources().getString(R.string.all_ch);
                    }
                    liveAdapter.notifyDataSetChanged();
                }
                getTypeList();
                if (adapter != null) {
                    adapter.fillData(tvProgTypeListShow);
                    adapter.notifyDataSetChanged();
                }
                linAllChronometer();
            }
        });
        // Pages the channel list forward by one screen: with focus at 3, 10 visible rows and 50
        // channels, p is 13 and row 12 is selected; near the end the last row is selected.
        iv_yellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "iv_yellow!");
                int p = listview3_focus_position + listview3.getChildCount();
                if (p < listview3.getCount()) {
                    listview3.setSelection(p - 1);
                } else {
                    listview3.setSelection(listview3.getCount() - 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        });
        // Pages back by one screen: with 10 visible rows, focus 25 selects row 16, and any focus
        // below 10 selects row 0.
        iv_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "iv_blue!");
                if (listview3.getChildCount() > listview3_focus_position) {
                    listview3.setSelection(0);
                } else {
                    listview3.setSelection(listview3_focus_position - listview3.getChildCount() + 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        });
        // Tapping the panel area slides the panel in.
        relatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "relatLayout onClick!!!");
                showList();
            }
        });
    }

    /**
     * Ends any search and moves both list selections to the saved category and channel. If the
     * saved URL is not in list, the channel highlight is cleared and list is shown unselected;
     * when no adapter exists yet, one is created without selecting anything.
     */
    protected void updateList() {
        boolean playedUrlInList = false;
        if (searchListX != null && searchListX.size() > 0) {
            searchListX.clear();
        }
        // Preferences are re-read so the selection follows the last saved channel even if the
        // fields drifted.
        url = sharedPreferences.getString("url", null);
        programType = sharedPreferences.getString("programType", getResources().getString(R.string.all_ch));
        for (int i = 0; i < tvProgTypeListShow.size(); i++) {
            if (tvProgTypeListShow.get(i).gettvg_type_name().equals(programType)) {
                listview1.setSelection(i);
                adapter.clearSelection(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        if (list != null && list.size() > 0) {
            if (liveAdapter != null) {
                if (url != null) {
                    for (int j = 0; j < list.size(); j++) {
                        String url2 = list.get(j).getStreaming_url();
                        if (url2.equals(url)) {
                            listview3.setSelection(j);
                            liveAdapter.clearSelection(j);
                            listview3_focus_position = j;
                            liveAdapter.fillData(list);
                            liveAdapter.notifyDataSetChanged();
                            playedUrlInList = true;
                            break;
                        }
                    }
                }
            } else {
                liveAdapter = new MyLiveXAdapter(this, list);
                listview3.setAdapter(liveAdapter);
            }
        }
        if (!playedUrlInList) {
            if (list != null && list.size() > 0) {
                liveAdapter.clearSelection(-1);
                liveAdapter.fillData(list);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Restarts the seven-second idle timer that slides the panel away; every key, focus change and
     * click that should keep the panel open calls this.
     */
    private void linAllChronometer() {
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 7000) {
                    IPTVXActivity2.this.chronometer.stop();
                    hideList();
                }
            }
        });
    }

    /**
     * Routes remote keys by what is visible. With the panel hidden, UP and DOWN change channel,
     * LEFT and RIGHT change volume and digits enter a channel number; with the panel shown, arrows
     * move between menu, category, channel, day and guide lists. BACK, UP, DOWN and LEFT are
     * consumed here; other keys are also passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK first hides the panel, then the info bar, and only then asks whether to leave; a
        // held key's repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
                if (searchListX != null && searchListX.size() != 0) {
                    searchListX.clear();
                }
                hideList();
            } else if (linearLayout1.getVisibility() == View.VISIBLE) {
                pg_rl_epg.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.GONE);
            } else {
                showExitIPTVDialog();
            }
            return true;
        }
        // Any other key while the panel is open restarts the idle timer.
        if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
            linAllChronometer();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // With the panel hidden, UP moves to the next index and DOWN to the previous one, both
            // wrapping: with 5 channels, UP at index 4 goes to 0.
            if (lin_all_program_interface.getVisibility() == View.GONE && list != null) {
                // With the panel hidden and channels loaded, UP moves to the next index and DOWN
                // to the previous one, both wrapping around list.
                if (listview3_focus_position == list.size() - 1) {
                    listview3_focus_position = 0;
                } else {
                    listview3_focus_position++;
                }
                prompt.setVisibility(View.GONE);
                upOrDownChangeChannel();
            } else if (listview1.getVisibility() == View.VISIBLE && listview1.hasFocus()) {
                if (listview1_focus_position == 0) {
                    rel_programList.requestFocus();
                }
            } else if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                // At the first channel, UP jumps to the last one.
                if (listview3_focus_position == 0) {
                    listview3.setSelection(listview3.getCount() - 1);
                }
            } else if (rel_programList.hasFocus()) {
                rel_collection.requestFocus();
            } else if (rel_collection.hasFocus()) {
                rel_appointment.requestFocus();
            } else if (rel_appointment.hasFocus()) {
                rel_search.requestFocus();
            } else if (rel_search.hasFocus()) {
                rel_password.requestFocus();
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
            }
            // Returning true here keeps UP from also moving focus by the default rules.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (lin_all_program_interface.getVisibility() == View.GONE && list != null) {
                if (listview3_focus_position == 0) {
                    listview3_focus_position = list.size() - 1;
                } else {
                    listview3_focus_position--;
                }
                prompt.setVisibility(View.GONE);
                upOrDownChangeChannel();
            } else if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                // At the last channel, DOWN wraps to the first.
                if (listview3_focus_position == listview3.getCount() - 1) {
                    listview3.setSelection(0);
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
                listview1.requestFocus();
                listview1.setSelection(0);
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
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (lin_all_program_interface.getVisibility() == View.GONE) {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {
                lin_icon.setVisibility(View.GONE);
                rel_arrow_right.setVisibility(View.GONE);
                lin_type.setVisibility(View.VISIBLE);
                // rel_positon 4 means the favourites were opened from the collection row, so focus
                // returns there.
                if (rel_positon == 4){
                    rel_collection.requestFocus();
                } else {
                    rel_programList.requestFocus();
                }
            } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                if (listview3.hasFocus()) {
                    lin_icon.setVisibility(View.VISIBLE);
                    rel_arrow_right.setVisibility(View.VISIBLE);
                    lin_epg.setVisibility(View.GONE);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);
                    // Leaving guide mode clears the guide mark on the channel rows.
                    epg_show_position = -1;
                    changeEpgTip();
                } else if (listView_epg_dateAndWeek.hasFocus()) {
                    Log.d(TAG, "ZQ left 3");
                    listview3.setFocusable(true);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);
                } else if (listView_epg.hasFocus()) {
                    Log.d(TAG, "ZQ left 2");
                    // The channel list is made unfocusable while the day list takes focus, so the
                    // focus search cannot jump straight back to it.
                    listview3.setFocusable(false);
                    listView_epg_dateAndWeek.requestFocus();
                    listView_epg_dateAndWeek.setSelection(epg_day_position);
                }
            } else if (lin_type.getVisibility() == View.VISIBLE && lin_appointment.getVisibility() == View.VISIBLE) {
                if (linDayAndWeek[0].hasFocus() || linDayAndWeek[1].hasFocus() || linDayAndWeek[2].hasFocus() || linDayAndWeek[3].hasFocus() || linDayAndWeek[4].hasFocus() || linDayAndWeek[5].hasFocus() || linDayAndWeek[6].hasFocus()) {
                    rel_appointment.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (lin_all_program_interface.getVisibility() == View.GONE) {
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.GONE && lin_epg.getVisibility() == View.GONE) {
                if (rel_password.hasFocus() || rel_search.hasFocus() || rel_appointment.hasFocus() || rel_collection.hasFocus() || rel_programList.hasFocus() || listview1.hasFocus()) {
                    lin_type.setVisibility(View.GONE);
                    lin_icon.setVisibility(View.VISIBLE);
                    rel_arrow_right.setVisibility(View.VISIBLE);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);
                }
            } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {
                // From the channel list, RIGHT opens the guide beside it.
                lin_icon.setVisibility(View.GONE);
                rel_arrow_right.setVisibility(View.GONE);
                lin_epg.setVisibility(View.VISIBLE);
                listview3.requestFocus();
                listview3.setSelection(listview3_focus_position);
                showEpgUI();
            } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                if (listview3.hasFocus()) {
                    // The day list is entered only after showEpg or showNoData has given it an
                    // adapter.
                    if (myIPTVEpgDayAndWeekAdapter != null) {
                        listView_epg.setFocusable(false);
                        listView_epg_dateAndWeek.requestFocus();
                        listView_epg_dateAndWeek.setSelection(epg_day_position);
                    }
                } else if (listView_epg_dateAndWeek.hasFocus()) {
                    listView_epg.setFocusable(true);
                    listView_epg.requestFocus();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_L) {
            linAllChronometer();
            if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
                showEpgUI();
            } else {
                showList();
                showEpgUI();
            }
        } else if (keyCode == KeyEvent.KEYCODE_F4 || (lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_1) || keyCode == KeyEvent.KEYCODE_PROG_GREEN || keyCode == KeyEvent.KEYCODE_X) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                showProgramSearchDialog();
                chronometer.stop();
            }
        } else if (lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_2) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                if (listview3.hasFocus()) {
                    if (list != null && list.size() > 0) {
                        changeFav(list.get(listview3_focus_position));
                        if (programType == null) {
                            programType = getResources().getString(R.string.all_ch);
                        }
                        liveAdapter.notifyDataSetChanged();
                    }
                }
                getTypeList();
                if (adapter != null) {
                    adapter.fillData(tvProgTypeListShow);
                    adapter.notifyDataSetChanged();
                }
                linAllChronometer();
            }
        } else if (keyCode == KeyEvent.KEYCODE_C || keyCode == KeyEvent.KEYCODE_F || keyCode == KeyEvent.KEYCODE_PROG_RED) {
            if (etPrograme.getVisibility() == View.VISIBLE) {
                etPrograme.setVisibility(View.GONE);
            }
            etPrograme.setText("");
            ArrayList<ProgramEntity> list = this.list;
            if (list != null && list.size() > 0) {
                changeFav(this.list.get(listview3_focus_position));
                if (programType == null) {
                    programType = getResources().getString(R.string.all_ch);
                }
                liveAdapter.notifyDataSetChanged();
            }
            getTypeList();
            if (adapter != null) {
                adapter.fillData(tvProgTypeListShow);
                adapter.notifyDataSetChanged();
            }
            linAllChronometer();
        } else if (keyCode == KeyEvent.KEYCODE_D || (lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_3) || keyCode == KeyEvent.KEYCODE_PROG_YELLOW || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                int p = listview3_focus_position + listview3.getChildCount();
                if (p < listview3.getCount()) {
                    listview3.setSelection(p - 1);
                } else {
                    listview3.setSelection(listview3.getCount() - 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        } else if (keyCode == KeyEvent.KEYCODE_F3 || (lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_4) || keyCode == KeyEvent.KEYCODE_PROG_BLUE || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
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
        } else if (keyCode == KeyEvent.KEYCODE_0 || keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_2 || keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_4 || keyCode == KeyEvent.KEYCODE_5 || keyCode == KeyEvent.KEYCODE_6 || keyCode == KeyEvent.KEYCODE_7 || keyCode == KeyEvent.KEYCODE_8 || keyCode == KeyEvent.KEYCODE_9) {
            int ch = 0;
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    ch = 0;
                    break;
                case KeyEvent.KEYCODE_1:
                    ch = 1;
                    break;
                case KeyEvent.KEYCODE_2:
                    ch = 2;
                    break;
                case KeyEvent.KEYCODE_3:
                    ch = 3;
                    break;
                case KeyEvent.KEYCODE_4:
                    ch = 4;
                    break;
                case KeyEvent.KEYCODE_5:
                    ch = 5;
                    break;
                case KeyEvent.KEYCODE_6:
                    ch = 6;
                    break;
                case KeyEvent.KEYCODE_7:
                    ch = 7;
                    break;
                case KeyEvent.KEYCODE_8:
                    ch = 8;
                    break;
                case KeyEvent.KEYCODE_9:
                    ch = 9;
                    break;

            }
            // With the panel hidden, digits build a channel number shown in etPrograme.
            if (lin_all_program_interface.getVisibility() == View.GONE) {
                etPrograme.setVisibility(View.VISIBLE);
                etPrograme.setFocusable(true);
                etPrograme.setFocusableInTouchMode(true);
                etPrograme.requestFocus();
                etPrograme.requestFocusFromTouch();
                // The new text is the current text plus this digit; the worker thread only posts
                // the update to handler1, so setText still runs on the main thread.
                final String num = etPrograme.getText().toString() + String.valueOf(ch);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        handler1.post(new Runnable() {
                            public void run() {
                                etPrograme.setText(num);
                                etPrograme.setSelection(etPrograme.getText().length());
                            }
                        });
                    }
                }.start();
                // Each digit restarts the 1.5-second wait, so the number is acted on 1.5 seconds
                // after the last digit: typing 1 then 2 quickly enters 12.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 1500) {
                            IPTVXActivity2.this.chronometer.stop();
                            String et_sub = etPrograme.getText().toString();
                            // A number starting with 0 is rejected with a toast.
                            if (et_sub.substring(0, 1).equals("0")) {
                                Toast.makeText(IPTVXActivity2.this, getResources().getString(R.string.firstIsZero), Toast.LENGTH_LONG).show();
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                            } else {
                                // Numbers count from 1: with 20 channels, 12 selects index 11 and
                                // 25 shows the out-of-range toast.
                                if (Integer.parseInt(et_sub) <= list.size()) {
                                    listview3_focus_position = Integer.parseInt(et_sub) - 1;
                                    // The stream restarts only when the chosen URL differs from
                                    // the one playing; setUrl also saves the URL and sets the
                                    // focus position.
                                    if (!setUrl(listview3_focus_position).equals(url)) {
                                        Log.d(TAG, "not the same channel");
                                        url = setUrl(listview3_focus_position);
                                        if (url != null) {
                                            PlayMovie(url);
                                        }
                                    }
                                    etPrograme.setText("");
                                    prompt.setVisibility(View.GONE);
                                    etPrograme.setVisibility(View.GONE);
                                    listview3.setSelection(listview3_focus_position);
                                    liveAdapter.clearSelection(listview3_focus_position);
                                    liveAdapter.notifyDataSetChanged();
                                    // The info bar shows number, name and category, plus the
                                    // current and next programme when the guide has them;
                                    // chronometerListener hides it after about five seconds.
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    pgNumber2.setText(String.valueOf(listview3_focus_position + 1));
                                    pgName2.setText(list.get(listview3_focus_position).getTvg_name());
                                    pgType2.setText(programType);
                                    if (getNowPlayingEpg()) {
                                        pg_rl_epg.setVisibility(View.VISIBLE);
                                        pg_tv_epgTitle.setText(nowEpgTitle);
                                        pg_tv_epgTime.setText(nowEpgStartTime + "～" + nowEpgStopTime);
                                        pg_tv_nextEpgTitle.setText(nextEpgTitle);
                                        pg_tv_nextEpgTime.setText(nextEpgStartTime + "～" + nextEpgStopTime);
                                    } else {
                                        pg_rl_epg.setVisibility(View.GONE);
                                    }
                                    chronometerListener();
                                } else {
                                    Toast.makeText(IPTVXActivity2.this, getResources().getString(R.string.overChannleList), Toast.LENGTH_LONG).show();
                                    etPrograme.setText("");
                                    etPrograme.setVisibility(View.GONE);
                                }
                            }
                            // Hides the entry field three seconds later in every outcome.
                            handler1.postDelayed(new Runnable() {
                                public void run() {
                                    etPrograme.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                });
            } else {
                // With the panel shown, digits are taken only while the category list is visible
                // and form a code that is checked 1.5 seconds after the last digit.
                if (lin_type.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "num onKeyDown()-->View.VISIBLE");
                    etPrograme.setVisibility(View.VISIBLE);
                    final String num = etPrograme.getText().toString() + String.valueOf(ch);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            handler1.post(new Runnable() {
                                public void run() {
                                    etPrograme.setText(num);
                                    etPrograme.setSelection(etPrograme.getText().length());
                                }
                            });
                        }
                    }.start();
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 1500) {
                                IPTVXActivity2.this.chronometer.stop();
                                String str = etPrograme.getText().toString();
                                // The code 9090 flips the HOT CH preference, rebuilds the
                                // categories and refreshes the channels when the current category
                                // is affected; any other code is just shown in a toast.
                                if (str.equals("9090")) {
                                    if (hotTypeId == -1) {
                                        Toast.makeText(IPTVXActivity2.this, getResources().getString(R.string.no_hot_toast), Toast.LENGTH_LONG).show();
                                    } else {
                                        SharedPreferences.Editor editor2 = sharedPreferences.edit();
                                        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", true);
                                        if (isHideHotCH) {
                                            editor2.putBoolean("isHideHotCH", false);
                                            Toast.makeText(IPTVXActivity2.this, getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
                                        } else {
                                            editor2.putBoolean("isHideHotCH", true);
                                            Toast.makeText(IPTVXActivity2.this, getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
                                        }
                                        editor2.apply();
                                        getTypeList();
                                        // If the hidden category was being shown, the first shown
                                        // category replaces it; if the first shown category is
                                        // current, its channels are rebuilt because All's contents
                                        // depend on the flag.
                                        if (programType.equalsIgnoreCase("HOT CH")) {
                                            programType = tvProgTypeListShow.get(0).gettvg_type_name();
                                            programTypeName.setText(programType);
                                            shouListview2(programType);
                                        } else if (programType.equals(tvProgTypeListShow.get(0).gettvg_type_name())) {
                                            shouListview2(programType);
                                        }
                                        updateList();
                                    }
                                } else {
                                    Toast.makeText(IPTVXActivity2.this, str, Toast.LENGTH_LONG).show();
                                }
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                                // Two seconds later the last category row gets focus, which is
                                // where a newly shown HOT CH appears.
                                handler1.postDelayed(new Runnable() {
                                    public void run() {
                                        etPrograme.setVisibility(View.GONE);
                                        if (lin_all_program_interface.getVisibility() == View.VISIBLE && lin_type.getVisibility() == View.VISIBLE) {
                                            listview1.requestFocus();
                                            listview1.setSelection(tvProgTypeListShow.size() - 1);
                                        }
                                    }
                                }, 2000);
                            }
                        }
                    });
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches the panel to guide mode and shows the focused channel's guide. Without guide data
     * it stops the idle timer, shows the downloading text and starts a download unless one is
     * running; GetEpgAsyncTask redraws the guide when it finishes.
     */
    private void showEpgUI() {
        if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.GONE) {
            if (rel_password.hasFocus() || rel_search.hasFocus() || rel_appointment.hasFocus() || rel_collection.hasFocus() || rel_programList.hasFocus() || listview1.hasFocus()) {
                lin_type.setVisibility(View.GONE);
                lin_epg.setVisibility(View.VISIBLE);
                listview3.requestFocus();
                listview3.setSelection(listview3_focus_position);
            }
        } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {
            lin_icon.setVisibility(View.GONE);
            rel_arrow_right.setVisibility(View.GONE);
            lin_epg.setVisibility(View.VISIBLE);
            listview3.requestFocus();
            listview3.setSelection(listview3_focus_position);
        }
        if (AppSingleton.getInstance().getListEpgChannel() != null && AppSingleton.getInstance().getListEpgChannel().size() > 0) {
            showEpg();
        } else {
            chronometer.stop();
            if (tv_epg_text.getVisibility() == View.VISIBLE) {
                tv_epg_text.setText(getString(R.string.download_epg_text));
            }
            if (!isGettingEpg) {
                GetEpgAsyncTask task = new GetEpgAsyncTask();
                task.execute(Integer.valueOf(0));
            }
        }
    }

    /**
     * Shows the no-data text in place of the guide and a day strip covering yesterday and the next
     * five days, computed once and reused.
     */
    private void showNoData() {
        Log.d(TAG, "showNoData()");
        changeEpgTip();
        tv_epg_text.setVisibility(View.VISIBLE);
        tv_epg_text.setText(R.string.iptv_no_data_text);
        listView_epg.setVisibility(View.GONE);
        if (daysList == null || daysList.size() == 0) {
            getDaysAndWeeks(7);
        }
        if (myIPTVEpgDayAndWeekAdapter == null) {
            myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(this, daysList, weeksList);
            listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
        } else {
            myIPTVEpgDayAndWeekAdapter.fillData(daysList, weeksList);
            myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the entries of nowTvEpgProgramme whose start falls on day s. Starts are 14-digit keys
     * yyyyMMddHHmmss, so characters 4–5 and 6–7 joined with "-" give the "MM-dd" form used in the
     * day lists.
     */
    private void getOneDayEpgProgramme(String s) {
        showEpgProgrammeList.clear();
        String epgDateString;
        for (EpgProgramme epgProgramme : nowTvEpgProgramme) {
            String epgTime = epgProgramme.getStart();
            epgDateString = epgTime.substring(4, 6) + "-" + epgTime.substring(6, 8);
            if (epgDateString.equals(s)) {
                showEpgProgrammeList.add(epgProgramme);
            }
        }
    }

    /**
     * Tells the channel adapter which row carries the guide mark; -1 clears it.
     */
    private void changeEpgTip() {
        Log.d(TAG, "changeEpgTip() epg_show_position = " + epg_show_position);
        liveAdapter.clearEpgShow(epg_show_position);
        liveAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the focused channel's guide entry covering the current time and fills the now and next
     * fields; returns false when the channel has no guide or no entry covers now. Times are
     * compared as 14-digit numbers, so the current time is reduced to the same form first.
     */
    private boolean getNowPlayingEpg() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = dateFormat.format(date);
        Log.d(TAG, "nowTime = " + nowTime);
        String channelName = list.get(listview3_focus_position).getTvg_name();
        String epgChannelId = haveEpg(channelName);
        if (epgChannelId != null) {
            getListEpgProgramme(epgChannelId);
            if (nowTvEpgProgramme.size() > 0) {
                for (int i = 0; i < nowTvEpgProgramme.size(); i++) {
                    String epgTime1 = nowTvEpgProgramme.get(i).getStart();
                    String epgTime2 = nowTvEpgProgramme.get(i).getStop();
                    // Anything after a space is dropped so only the digit key is parsed.
                    if (epgTime1.contains(" ")) {
                        epgTime1 = epgTime1.substring(0, epgTime1.indexOf(" "));
                    }
                    if (epgTime2.contains(" ")) {
                        epgTime2 = epgTime2.substring(0, epgTime2.indexOf(" "));
                    }
                    nowTime = nowTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                    // An entry is current when start is at or before now and stop is after now.
                    if (((Long.parseLong(epgTime1) < Long.parseLong(nowTime)) || (Long.parseLong(epgTime1) == Long.parseLong(nowTime))) && (Long.parseLong(epgTime2) > Long.parseLong(nowTime))) {
                        nowEpgTitle = nowTvEpgProgramme.get(i).getTitle();
                        // Digits 8–9 and 10–11 of the key are hour and minute: a key ending in
                        // 203000 shows as "20:30".
                        nowEpgStartTime = epgTime1.substring(8, 10) + ":" + epgTime1.substring(10, 12);
                        nowEpgStopTime = epgTime2.substring(8, 10) + ":" + epgTime2.substring(10, 12);
                        Log.d(TAG, "getNowPlayingEpg(): nowEpgTitle = " + nowEpgTitle);
                        Log.d(TAG, "getNowPlayingEpg(): nowEpgStartTime = " + nowEpgStartTime);
                        Log.d(TAG, "getNowPlayingEpg(): nowEpgStopTime = " + nowEpgStopTime);
                        // When the current entry is the channel's last, the next-programme fields
                        // keep whatever they held before.
                        if (i == nowTvEpgProgramme.size() - 1) {
                            return true;
                        }
                        String epgTime3 = nowTvEpgProgramme.get(i + 1).getStart();
                        String epgTime4 = nowTvEpgProgramme.get(i + 1).getStop();
                        if (epgTime3.contains(" ")) {
                            epgTime3 = epgTime3.substring(0, epgTime3.indexOf(" "));
                        }
                        if (epgTime4.contains(" ")) {
                            epgTime4 = epgTime4.substring(0, epgTime4.indexOf(" "));
                        }
                        nextEpgTitle = nowTvEpgProgramme.get(i + 1).getTitle();
                        nextEpgStartTime = epgTime3.substring(8, 10) + ":" + epgTime3.substring(10, 12);
                        nextEpgStopTime = epgTime4.substring(8, 10) + ":" + epgTime4.substring(10, 12);
                        return true;
                    } else {
                        if (i == nowTvEpgProgramme.size() - 1) {
                            Log.d(TAG, "getNowPlayingEpg() this time no epg ??? ----> false");
                        }
                    }
                }
            } else {
                Log.d(TAG, "getNowPlayingEpg() nowTvEpgProgramme.size()=0 ----> false");
            }
        } else {
            Log.d(TAG, "getNowPlayingEpg() epgChannelId=null ----> false");
        }
        return false;
    }

    /**
     * Fills the day list and guide list for the focused channel, marking its row. The day list
     * covers every date present in the whole guide, not just this channel's dates, and the
     * programme list shows the entries for epg_day_position. Channels without guide entries get
     * showNoData.
     */
    private void showEpg() {
        Log.d(TAG, "showEpg()");
        String channelName = list.get(listview3_focus_position).getTvg_name();
        String epgChannelId = haveEpg(channelName);
        if (epgChannelId != null) {
            getListEpgProgramme(epgChannelId);
            if (nowTvEpgProgramme.size() > 0) {
                tv_epg_text.setVisibility(View.GONE);
                listView_epg.setVisibility(View.VISIBLE);
                epg_show_position = listview3_focus_position;
                changeEpgTip();
                getDateWeeksList();
                // An out-of-range day falls back to 1, and a guide with a single date uses 0: with
                // 3 dates, 5 becomes 1. The list cannot be empty here, since this channel's
                // entries are part of the guide it is built from.
                epg_day_position = epg_day_position < epgDaysList.size() ? epg_day_position : 1;
                epg_day_position = epgDaysList.size() == 1 ? 0 : epg_day_position;
                getOneDayEpgProgramme(epgDaysList.get(epg_day_position));
                if (myIPTVEpgDayAndWeekAdapter == null) {
                    myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(this, epgDaysList, epgWeeksList);
                    listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
                } else {
                    myIPTVEpgDayAndWeekAdapter.fillData(epgDaysList, epgWeeksList);
                    myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
                }
                if (myIPTVEpgProAdapter == null) {
                    myIPTVEpgProAdapter = new MyIPTVEpgProAdapter(this, showEpgProgrammeList);
                    listView_epg.setAdapter(myIPTVEpgProAdapter);
                } else {
                    myIPTVEpgProAdapter.fillData(showEpgProgrammeList);
                    myIPTVEpgProAdapter.clearSelection(listview_epg_focus_position);
                    myIPTVEpgProAdapter.notifyDataSetChanged();
                }
            } else {
                showNoData();
            }
        } else {
            Log.d(TAG, "epgChannelId=null??");
            showNoData();
        }
    }

    /**
     * Maps a channel name to its guide channel id by exact match with a guide display-name;
     * returns null when none matches.
     */
    private String haveEpg(String s) {
        String channelId;
        for (EpgChannel epgChannel : AppSingleton.getInstance().getListEpgChannel()) {
            channelId = epgChannel.getDisplay_name();
            if (channelId.equals(s)) {
                return epgChannel.getId();
            }
        }
        return null;
    }

    /**
     * Refills nowTvEpgProgramme with the guide entries whose channel attribute equals s, in feed
     * order, and returns that same list.
     */
    private ArrayList<EpgProgramme> getListEpgProgramme(String s) {
        nowTvEpgProgramme.clear();
        String epgProgrammeChannel;
        for (EpgProgramme epgProgramme : AppSingleton.getInstance().getListEpgProgramme()) {
            epgProgrammeChannel = epgProgramme.getChannel();
            if (epgProgrammeChannel.equals(s)) {
                nowTvEpgProgramme.add(epgProgramme);
            }
        }
        return nowTvEpgProgramme;
    }

    /**
     * Downloads the XMLTV guide from the API path with its first "player_api" replaced by "xmltv",
     * so "…/player_api.php?…" becomes "…/xmltv.php?…". Only paths containing "player_api" are
     * tried; failures are caught and logged, leaving the guide empty.
     */
    private void getAllEpgData() {
        if (succeedListDown != null && succeedListDown.contains("player_api")) {
            String path = succeedListDown.replaceFirst("player_api", "xmltv");
            Log.d(TAG, "getAllEpgData() path = " + path);
            HttpURLConnection connection = null;
            try {
                URL url = new URL(path);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Only reads are limited, to 2 seconds of silence between data; no connect timeout
                // is set.
                connection.setReadTimeout(2000);
                Log.d(TAG, "getAllEpgData(): beable to connection");
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "getAllEpgData(): HttpURLConnection.HTTP_OK");
                    InputStream inputStream = connection.getInputStream();
                    readXml(inputStream);
                } else {
                    Log.d(TAG, "getAllEpgData(): HttpURLConnection failed");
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

    /**
     * Streams the XMLTV feed with a pull parser, collecting channels with their display-name and
     * programmes with title and description, and converts each programme's start and stop from the
     * feed's time zone to the device's. Results are appended to listEpgChannel and
     * listEpgProgramme and published to AppSingleton only when non-empty; any exception stops
     * parsing and keeps what was read so far unpublished.
     */
    private void readXml(InputStream inputStream) {
        EpgChannel epgChannel = null;
        EpgProgramme epgProgramme = null;
        XmlPullParser optionXmlPullParser = Xml.newPullParser();
        int gmt = AppSingleton.getInstance().getGmt();
        // Offsets are whole hours: a raw device offset of 5 h 30 min gives 5.
        int localGmt = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        // Zones of the feed and of the device, such as GMT+8 or GMT-5.
        TimeZone feedZone = TimeZone.getTimeZone((gmt < 0 ? "GMT" : "GMT+") + gmt);
        TimeZone localZone = TimeZone.getTimeZone((localGmt < 0 ? "GMT" : "GMT+") + localGmt);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            optionXmlPullParser.setInput(inputStream, "utf-8");
            int event = optionXmlPullParser.getEventType();
            Log.d(TAG, "readXml()....");
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String nodeName = optionXmlPullParser.getName();
                        if (nodeName.equalsIgnoreCase("channel")) {
                            epgChannel = new EpgChannel();
                            epgChannel.setId(optionXmlPullParser.getAttributeValue(null, "id"));
                        } else if (epgChannel != null && !TextUtils.isEmpty(epgChannel.getId())) {
                            if (nodeName.equalsIgnoreCase("display-name")) {
                                epgChannel.setDisplay_name(optionXmlPullParser.nextText());
                            }
                        } else if (nodeName.equalsIgnoreCase("programme")) {
                            epgProgramme = new EpgProgramme();
                            String startValue = optionXmlPullParser.getAttributeValue(null, "start");
                            String stopValue = optionXmlPullParser.getAttributeValue(null, "stop");
                            // The first 14 characters, yyyyMMddHHmmss, are rewritten as
                            // "yyyy-MM-dd HH:mm:ss" so SimpleDateFormat can parse them; a shorter
                            // value throws and ends parsing.
                            startValue = startValue.substring(0, 4) + "-" + startValue.substring(4, 6) + "-" + startValue.substring(6, 8) + " " + startValue.substring(8, 10) + ":" + startValue.substring(10, 12) + ":" + startValue.substring(12, 14);
                            stopValue = stopValue.substring(0, 4) + "-" + stopValue.substring(4, 6) + "-" + stopValue.substring(6, 8) + " " + stopValue.substring(8, 10) + ":" + stopValue.substring(10, 12) + ":" + stopValue.substring(12, 14);
                            try {
                                // Parsing in the feed zone and formatting in the device zone
                                // shifts the clock time: 23:30 in a GMT+0 feed on a GMT+2 device
                                // becomes 01:30 on the next day.
                                dateFormat.setTimeZone(feedZone);
                                Date date = dateFormat.parse(startValue);
                                dateFormat.setTimeZone(localZone);
                                startValue = dateFormat.format(date);

                                dateFormat.setTimeZone(feedZone);
                                Date date2 = dateFormat.parse(stopValue);
                                dateFormat.setTimeZone(localZone);
                                stopValue = dateFormat.format(date2);

                                // Separators are stripped again, giving the 14-digit keys that the
                                // date filter and getNowPlayingEpg slice and compare.
                                startValue = startValue.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                                stopValue = stopValue.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            epgProgramme.setStart(startValue);
                            epgProgramme.setStop(stopValue);
                            epgProgramme.setChannel(optionXmlPullParser.getAttributeValue(null, "channel"));
                        } else if (epgProgramme != null) {
                            if (nodeName.equalsIgnoreCase("title")) {
                                epgProgramme.setTitle(optionXmlPullParser.nextText());
                            } else if (nodeName.equalsIgnoreCase("desc")) {
                                epgProgramme.setDesc(optionXmlPullParser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A channel is kept only when it has an id and a programme only when it
                        // names a channel; the builder is then reset for the next one.
                        if (optionXmlPullParser.getName().equalsIgnoreCase("channel") && epgChannel != null && !TextUtils.isEmpty(epgChannel.getId())) {
                            listEpgChannel.add(epgChannel);
                            epgChannel = null;
                        } else if (optionXmlPullParser.getName().equalsIgnoreCase("programme") && epgProgramme != null && !TextUtils.isEmpty(epgProgramme.getChannel())) {
                            listEpgProgramme.add(epgProgramme);
                            epgProgramme = null;
                        }
                        break;
                }
                event = optionXmlPullParser.next();
            }
            inputStream.close();
            Log.d(TAG, "listEpgChannel.size() = " + listEpgChannel.size());
            Log.d(TAG, "listEpgProgramme.size() = " + listEpgProgramme.size());
            if (listEpgChannel.size() > 0) {
                AppSingleton.getInstance().setListEpgChannel(listEpgChannel);
            }
            if (listEpgProgramme.size() > 0) {
                AppSingleton.getInstance().setListEpgProgramme(listEpgProgramme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Flips the channel's favourite flag in memory, shows a centred toast, and writes the row to
     * the main-thread Realm, so it must run on the main thread. The same object stays in list, so
     * the adapter shows the change once notified.
     */
    private void changeFav(ProgramEntity favTvData) {
        Log.d(TAG, "favTvData.getId() = " + favTvData.getId());
        if (favTvData.getFav() == 0) {
            favTvData.setFav(1);
            toast = Toast.makeText(this, R.string.favorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            favTvData.setFav(0);
            toast = Toast.makeText(this, R.string.unfavorite, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(favTvData);
        realm.commitTransaction();
    }

    /**
     * Asks whether to leave playback; yes finishes the activity and no or BACK only closes the
     * dialog. The dialog ignores outside touches and cannot be cancelled the normal way.
     */
    private void showExitIPTVDialog() {
        final Dialog mDialog = new Dialog(IPTVXActivity2.this, R.style.MyDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        mDialog.show();
        // The content view is set after show, and the views are looked up from the dialog window
        // afterwards.
        mDialog.setContentView(R.layout.exit_iptv_dialog);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Dim amount 0 with the dim flag leaves the video behind the dialog undimmed; x and y
        // offset the dialog window by 600 and -250 pixels.
        lp.dimAmount = 0.0f;
        lp.x = 600;
        lp.y = -250;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Button no = window.findViewById(R.id.no);
        no.setText(R.string.no);
        Button yes = window.findViewById(R.id.yes);
        yes.setText(R.string.yes);
        // ui
        TextView title = window.findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText(getString(R.string.title));
        TextView text = window.findViewById(R.id.text);
        text.setTextColor(Color.WHITE);
        text.setText(getString(R.string.message));
        //listener
        no.setFocusable(true);
        no.setFocusableInTouchMode(true);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                finish();
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Slides the panel 1920 pixels to the left over 200 ms and marks it gone; nothing happens when
     * it is already hidden.
     */
    private void hideList() {
        if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -1920f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(true);
            lin_all_program_interface.setAnimation(translateAnimation);
            lin_all_program_interface.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the panel back in, rebuilds the categories, resyncs both list selections when the
     * category adapter exists, puts focus on the menu row or current channel, restarts the idle
     * timer and hides the info bar.
     */
    private void showList() {
        if (lin_all_program_interface.getVisibility() == View.GONE) {
            lin_all_program_interface.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, -1920f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(true);
            lin_all_program_interface.setAnimation(translateAnimation);
            getTypeList();
            if (adapter != null) {
                updateList();
            }
            if (lin_type.getVisibility() == View.VISIBLE) {
                if (lin_appointment.getVisibility() == View.VISIBLE) {
                    rel_appointment.requestFocus();
                } else {
                    rel_programList.requestFocus();
                }
            } else if (listview3.getVisibility() == View.VISIBLE) {
                listview3.setFocusable(true);
                listview3.requestFocus();
                listview3.setSelection(listview3_focus_position);
            }
            linAllChronometer();
            if (linearLayout1.getVisibility() == View.VISIBLE) {
                pg_rl_epg.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a name search over the current channel list. Each text change reruns the search so the
     * channel list filters live; no ends the search and restores the list, yes keeps the filtered
     * list.
     */
    private void showProgramSearchDialog() {
        chronometer.stop();
        final Dialog mDialog = new Dialog(IPTVXActivity2.this, R.style.MyDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        linAllChronometer();
                        break;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        mDialog.show();
        mDialog.setContentView(R.layout.program_search_dialog);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        lp.x = 600;
        lp.y = -250;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Button no = window.findViewById(R.id.no);
        no.setText(R.string.no);
        Button yes = window.findViewById(R.id.yes);
        yes.setText(R.string.yes);
        // ui
        TextView title = window.findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText(getString(R.string.find));
        final EditText editText = (EditText) window.findViewById(R.id.edittext_name);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getSearchProgramList(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //listener
        no.setFocusable(true);
        no.setFocusableInTouchMode(true);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Clearing searchListX makes later clicks and setPlayUrl index into list again.
                if (searchListX != null && searchListX.size() != 0) {
                    searchListX.clear();
                }
                if (list != null) {
                    liveAdapter.fillData(list);
                    liveAdapter.notifyDataSetChanged();
                }
                linAllChronometer();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list != null) {
                    liveAdapter.notifyDataSetChanged();
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    linAllChronometer();
                }
            }
        });
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Replaces searchListX with a new result list holding channels of list whose names contain s,
     * ignoring case, and shows it. Empty text restores the full list and resyncs the selection
     * through updateList.
     */
    private void getSearchProgramList(CharSequence s) {
        List<ProgramEntity> resultList = new ArrayList<>();
        searchListX = resultList;
        searchListX.clear();
        String et_sub = s.toString();
        et_sub = et_sub.toUpperCase();
        if (s == null || s.length() == 0) {
            if (programType == null) {
                programType = getResources().getString(R.string.all_ch);
            }
            if (list != null) {
                liveAdapter.fillData(list);
                liveAdapter.notifyDataSetChanged();
            }
            updateList();
        } else {
            int sub_length = et_sub.length();
            if (list != null) {
                for (ProgramEntity entity : list) {
                    String sName = entity.getTvg_name();
                    sName = sName.toUpperCase();
                    int length = sName.length();
                    if (length >= sub_length) {
                        // Every window of the query's length is compared in turn: "news" matches
                        // "WORLD NEWS HD" at index 6, and names shorter than the query are
                        // skipped.
                        for (int i = 0; i <= length - sub_length; i++) {
                            String sub = sName.substring(i, i + sub_length);
                            if (et_sub.equals(sub)) {
                                resultList.add(entity);
                                break;
                            }
                        }
                    }
                }
                // resultList was created as an ArrayList, so the cast holds.
                liveAdapter.fillData((ArrayList<ProgramEntity>) resultList);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the URL of list[i] from its first "http" onward, or all of it when it has none (such
     * as the empty URL of a channel without a stream id), wrapping an out-of-range i to 0. It
     * persists that URL and sets listview3_focus_position. With an empty list it returns null.
     */
    protected String setUrl(int i) {
        String url = null;
        if (list != null && list.size() > 0) {
            if (i >= list.size()) {
                i = 0;
            }
            url = list.get(i).getStreaming_url();
            url = url.substring(Math.max(url.indexOf("http"), 0));
            Log.i(TAG, "setUrl():url = " + url);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("url", url);
            editor.apply();
        }
        listview3_focus_position = i;
        return url;
    }

    /**
     * Saves the stepped channel's URL, then updates the info bar on the main thread and arms a 200
     * ms wait before playing. Each step restarts that wait, so pressing UP three times in quick
     * succession plays only the third channel.
     */
    protected void upOrDownChangeChannel() {
        Log.d(TAG, "upOrDownChangeChannel()");
        setUrl(listview3_focus_position);
        linearLayout1.setVisibility(View.VISIBLE);
        new Thread() {
            public void run() {
                super.run();
                handler1.post(new Runnable() {
                    public void run() {
                        pgNumber2.setText(String.valueOf(listview3_focus_position + 1));
                        String s2 = "";
                        if (list != null && list.size() > 0) {
                            s2 = list.get(listview3_focus_position).getTvg_name();
                        }
                        // url is refreshed from the value setUrl just saved, which the timer
                        // plays.
                        url = sharedPreferences.getString("url", null);
                        pgName2.setText(s2);
                        if (programType != null) {
                            pgType2.setText(programType);
                        }
                        chronometerListenerForUpOrDownChangeChannel();
                        if (getNowPlayingEpg()) {
                            pg_rl_epg.setVisibility(View.VISIBLE);
                            pg_tv_epgTitle.setText(nowEpgTitle);
                            pg_tv_epgTime.setText(nowEpgStartTime + "～" + nowEpgStopTime);
                            pg_tv_nextEpgTitle.setText(nextEpgTitle);
                            pg_tv_nextEpgTime.setText(nextEpgStartTime + "～" + nextEpgStopTime);
                        } else {
                            pg_rl_epg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Plays the saved URL once the wait has passed, then hands the chronometer to hideInforbar for
     * three more seconds.
     */
    protected void chronometerListenerForUpOrDownChangeChannel() {
        chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 200) {
                    IPTVXActivity2.this.chronometer.stop();
                    if (url != null) {
                        PlayMovie(url);
                    }
                    hideInforbar();
                }
            }
        });
    }

    /**
     * Keeps the info bar for two seconds, then three more through hideInforbar, about five seconds
     * in all.
     */
    protected void chronometerListener() {
        chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 2000) {
                    IPTVXActivity2.this.chronometer.stop();
                    hideInforbar();
                }
            }
        });
    }

    /**
     * Hides the info bar and its guide rows three seconds after being armed.
     */
    private void hideInforbar() {
        chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        chronometer.start();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - IPTVXActivity2.this.chronometer.getBase() > 3000) {
                    IPTVXActivity2.this.chronometer.stop();
                    pg_rl_epg.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up every view, gives the menu rows and the seven day cells this activity as click and
     * focus listener, and hides the panel if the layout shows it.
     */
    private void initViews() {
        listview1 = findViewById(R.id.listViewType);
        listview3 = findViewById(R.id.listView3);
        etPrograme = findViewById(R.id.etPrograme);
        pgNumber2 = findViewById(R.id.pgNumber2);
        pgName2 = findViewById(R.id.pgName2);
        pgType2 = findViewById(R.id.pgType2);
        pg_rl_epg = findViewById(R.id.pg_rl_epg);
        pg_tv_epgTitle = findViewById(R.id.pg_tv_epgTitle);
        pg_tv_epgTime = findViewById(R.id.pg_tv_epgTime);
        pg_tv_nextEpgTitle = findViewById(R.id.pg_tv_nextEpgTitle);
        pg_tv_nextEpgTime = findViewById(R.id.pg_tv_nextEpgTime);
        programTypeName = findViewById(R.id.tv_programTypeName);
        linearLayout1 = findViewById(R.id.linearLayoutToast);
        chronometer = findViewById(R.id.chronometer);
        listview1.requestFocus();
        iv_red = findViewById(R.id.iv_red);
        iv_yellow = findViewById(R.id.iv_yellow);
        iv_blue = findViewById(R.id.iv_blue);
        iv_red.setOnClickListener(this);
        iv_yellow.setOnClickListener(this);
        iv_blue.setOnClickListener(this);
        relatLayout = findViewById(R.id.relatLayout);
        prompt = findViewById(R.id.prompt);
        relatLayout.setOnClickListener(this);
        tVideoPlayer = findViewById(R.id.video_sv);

        lin_all_program_interface = findViewById(R.id.lin_all_program_interface);
        lin_type = findViewById(R.id.lin_type);
        lin_icon = findViewById(R.id.lin_icon);
        lin_appointment = findViewById(R.id.lin_appointment);
        lin_programList = findViewById(R.id.lin_programList);
        rel_arrow_right = findViewById(R.id.rel_arrow_right);
        lin_epg = findViewById(R.id.lin_epg);
        rel_password = findViewById(R.id.rel_password);
        rel_search = findViewById(R.id.rel_search);
        rel_appointment = findViewById(R.id.rel_appointment);
        rel_collection = findViewById(R.id.rel_collection);
        rel_programList = findViewById(R.id.rel_programList);
        linDayAndWeek = new LinearLayout[7];
        linDayAndWeek[0] = findViewById(R.id.lin_1);
        linDayAndWeek[1] = findViewById(R.id.lin_2);
        linDayAndWeek[2] = findViewById(R.id.lin_3);
        linDayAndWeek[3] = findViewById(R.id.lin_4);
        linDayAndWeek[4] = findViewById(R.id.lin_5);
        linDayAndWeek[5] = findViewById(R.id.lin_6);
        linDayAndWeek[6] = findViewById(R.id.lin_7);
        rel_password.setOnClickListener(this);
        rel_search.setOnClickListener(this);
        rel_appointment.setOnClickListener(this);
        rel_collection.setOnClickListener(this);
        rel_programList.setOnClickListener(this);
        rel_password.setOnFocusChangeListener(this);
        rel_search.setOnFocusChangeListener(this);
        rel_appointment.setOnFocusChangeListener(this);
        rel_collection.setOnFocusChangeListener(this);
        rel_programList.setOnFocusChangeListener(this);
        for (int m = 0; m < 7; m++) {
            linDayAndWeek[m].setOnFocusChangeListener(this);
            linDayAndWeek[m].setOnClickListener(this);
        }

        weeks = new TextView[7];
        weeks[0] = findViewById(R.id.week_1);
        weeks[1] = findViewById(R.id.week_2);
        weeks[2] = findViewById(R.id.week_3);
        weeks[3] = findViewById(R.id.week_4);
        weeks[4] = findViewById(R.id.week_5);
        weeks[5] = findViewById(R.id.week_6);
        weeks[6] = findViewById(R.id.week_7);
        days = new TextView[7];
        days[0] = findViewById(R.id.day_1);
        days[1] = findViewById(R.id.day_2);
        days[2] = findViewById(R.id.day_3);
        days[3] = findViewById(R.id.day_4);
        days[4] = findViewById(R.id.day_5);
        days[5] = findViewById(R.id.day_6);
        days[6] = findViewById(R.id.day_7);
        tv_epg_text = findViewById(R.id.tv_epg_text);
        listView_epg = findViewById(R.id.listView_epg);
        listView_epg_dateAndWeek = findViewById(R.id.listView_epg_dateAndWeek);
        hideList();
    }

    /**
     * Returns the full day name for a "yyyy-MM-dd" date in the device's language, or an empty
     * string when parsing fails.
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
     * Builds daysList as "MM-dd" and weeksList as upper-cased three-letter day names for intervals
     * days starting yesterday: with 7, offsets -1 through 5. Day names come from the default
     * locale, such as MON for Monday under English.
     */
    public ArrayList<String> getDaysAndWeeks(int intervals) {
        daysList = new ArrayList<>();
        weeksList = new ArrayList<>();
        daysList.clear();
        weeksList.clear();
        for (int i = -1; i < intervals - 1; i++) {
            String date = getDate(i);
            String week = getWeek(date);
            date = date.substring(date.indexOf("-") + 1);
            week = week.substring(0, 3).toUpperCase();
            daysList.add(date);
            weeksList.add(week);
            Log.d(TAG, "date = " + date + ",week = " + week);
        }
        return daysList;
    }

    /**
     * Returns the date past days from today as "yyyy-MM-dd"; Calendar is lenient by default, so
     * stepping past the year's last day rolls into the next year.
     */
    public String getDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    /**
     * Collects each distinct "yyyy-MM-dd" start date of the whole guide, in the order first met.
     */
    public void getStringDateList() {
        stringDateList.clear();
        String s;
        for (EpgProgramme epgProgramme : AppSingleton.getInstance().getListEpgProgramme()) {
            s = epgProgramme.getStart();
            s = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
            if (!stringDateList.contains(s)) {
                stringDateList.add(s);
            }
        }
    }

    /**
     * Turns the guide's dates into the "MM-dd" and day-name lists used by the guide's day list;
     * the two lists stay index-aligned with stringDateList.
     */
    public void getDateWeeksList() {
        getStringDateList();
        epgDaysList = new ArrayList<>();
        epgWeeksList = new ArrayList<>();
        epgDaysList.clear();
        epgWeeksList.clear();
        String epgDate;
        for (String dateSting : stringDateList) {
            String week = getWeek(dateSting);
            epgDate = dateSting.substring(dateSting.indexOf("-") + 1);
            week = week.substring(0, 3).toUpperCase();
            epgDaysList.add(epgDate);
            epgWeeksList.add(week);
            Log.d(TAG, "epgDate = " + epgDate + ",week = " + week);
        }
        for (String dateSting : stringDateList) {
            getWeek(dateSting);
        }
    }

    @Override
    public void onPlayStateChange(int playState) {

    }

    /**
     * Handles the side-menu rows: password and search open dialogs, appointment shows the
     * seven-day strip, collection swaps list for the favourites, and programme list returns to the
     * first shown category. Each path records rel_positon for the LEFT handler.
     */
    @Override
    public void onClick(View v) {
        linAllChronometer();
        switch (v.getId()) {
            case R.id.rel_password:
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                fromCollection = false;
                showPasswordDialog();
                rel_positon = 1;
                break;
            case R.id.rel_search:
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                showProgramSearchDialog();
                fromCollection = false;
                rel_positon = 2;
                break;
            case R.id.rel_appointment:
                lin_appointment.setVisibility(View.VISIBLE);
                lin_programList.setVisibility(View.GONE);
                rel_arrow_right.setVisibility(View.GONE);
                // The seven cells are filled only when exactly seven days were built, which
                // getDaysAndWeeks(7) gives.
                getDaysAndWeeks(7);
                if (daysList != null && daysList.size() == 7) {
                    for (int i = 0; i < 7; i++) {
                        days[i].setText(daysList.get(i));
                        weeks[i].setText(weeksList.get(i));
                    }
                }
                fromCollection = false;
                rel_positon = 3;
                break;
            case R.id.rel_collection:
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                getFavList();
                if (favListX != null && favListX.size() > 0) {
                    Log.d(TAG, "favList.size() = " + favListX.size());
                    // The favourites replace list with a copy, so later shouListview2 calls fill
                    // this new object; an empty collection only shows a toast and leaves list as
                    // it was.
                    list = new ArrayList<>(favListX);
                    baseData = favListX;
                    updateList();
                    fromCollection = true;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.iptv_no_collection_toast), Toast.LENGTH_LONG).show();
                }
                rel_positon = 4;
                break;
            case R.id.rel_programList:
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                programTypeName.setText(R.string.iptv_channel);
                rel_positon = 5;
                // The first shown category is All, since getLiveCategory puts it first and
                // getTypeList never removes it.
                programType = tvProgTypeListShow.get(0).gettvg_type_name();
                tvTypeId = 666;
                fromCollection = false;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("programType", programType);
                editor.apply();
                baseData = new ArrayList<ProgramEntity>();
                baseData.clear();
                shouListview2(programType);
                updateList();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the idle timer while the password dialog is open; a correct password restarts it and
     * toggles the HOT CH category when the server has one.
     */
    private void showPasswordDialog() {
        chronometer.stop();
        new PasswordDialog(this) {
            @Override
            public void onCheckPasswordIsRight() {
                Log.d(TAG, ">>>>>PASSWORD IS RIGHT!<<<<<");
                linAllChronometer();
                if (hotTypeId != -1) {
                    changeHOT();
                }
            }

            @Override
            public void onCheckPasswordIsFalse() {
                Log.d(TAG, ">>>>>PASSWORD IS False!<<<<<");
            }

            @Override
            public boolean onDealUpDownKey() {
                return false;
            }
        };
    }

    /**
     * Flips the HOT CH preference with a toast, rebuilds the categories, and moves off the HOT CH
     * category when it becomes hidden or refreshes All when that is current, then resyncs both
     * lists.
     */
    private void changeHOT() {
        SharedPreferences.Editor editor2 = sharedPreferences.edit();
        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", true);
        if (isHideHotCH) {
            editor2.putBoolean("isHideHotCH", false);
            Toast.makeText(this, getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
        } else {
            editor2.putBoolean("isHideHotCH", true);
            Toast.makeText(this, getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
        }
        editor2.apply();
        getTypeList();
        if (programType.equalsIgnoreCase("HOT CH")) {
            programType = tvProgTypeListShow.get(0).gettvg_type_name();
            programTypeName.setText(programType);
            shouListview2(programType);
        } else if (programType.equals(tvProgTypeListShow.get(0).gettvg_type_name())) {
            shouListview2(programType);
        }
        updateList();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        linAllChronometer();
    }

    /**
     * Loads categories and channels in the background, reusing the AppSingleton copies when
     * present; the channel lists then reach the views through INIT_LIST_DATA on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class LiveAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... voids) {
            // Set before any Realm access so getFavList, reached through getTypeList, opens its
            // own Realm on this thread.
            inAsyncTask = true;
            try {
                getLiveCategory(succeedListDown);
                // When the cache is empty, getLiveEntity refills the list object just taken from
                // it and republishes it.
                listProgEntity = AppSingleton.getInstance().getAllLiveList();
                Log.d(TAG, "zq listProgEntity.size() = " + listProgEntity.size());
                if (listProgEntity.size() == 0) {
                    getLiveEntity(succeedListDown);
                } else {
                    initFavs();
                    getTypeList();
                    initHandler.obtainMessage(INIT_LIST_DATA).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "E: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after loading, reporting the outcome and dismissing the
            // progress dialog even on failure.
            if (listProgEntity == null || listProgEntity.size() == 0) {
                Toast.makeText(IPTVXActivity2.this, "getLiveEntity failed!!!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(IPTVXActivity2.this, "getLiveEntity succeed!!!", Toast.LENGTH_SHORT).show();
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
     * Downloads and parses the guide in the background, then redraws the guide when the panel is
     * open.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetEpgAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... voids) {
            try {
                // isGettingEpg is set on the worker thread, so a showEpgUI call in the short gap
                // before it runs can start a second download.
                isGettingEpg = true;
                getAllEpgData();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "---------epg----------" + e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The check uses this activity's parsed channels, so guide data cached by an earlier
            // instance leads to showNoData here.
            isGettingEpg = false;
            if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
                if (listEpgChannel.size() > 0) {
                    showEpg();
                } else {
                    Log.d(TAG, "listEpgChannel.size()=0??");
                    showNoData();
                }
                linAllChronometer();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }
}
