/*
 * Runs the TV home screen: seven fragment pages behind an icon bar, filled with data after a
 * player-API login. A connectivity broadcast starts getLogin, whose worker thread posts success or
 * failure to mHandler. Success calls getXData for the visible page, which downloads categories and
 * streams, caches them in Realm, publishes page lists through AppSingleton and ends in
 * updateFragmentData. Fragments must register their Handlers through the setter methods first,
 * because only the current page's slot is messaged. A second path through the injected presenters
 * collects handshake tokens in mToken and chains showMovieData requests. The screen also downloads
 * a newer APK and installs it only when the signatures match.
 */
package com.lornetec.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetec.FileDownloadManager;
import com.lornetec.R;
import com.lornetec.StalkerApplication;
import com.lornetec.VIPActivity;
import com.lornetec.Worldtv;
import com.lornetec.adapter.MainTypeAdapter;
import com.lornetec.adapter.RecommenddFragmentAdapter;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.JsMainInfoResponse;
import com.lornetec.bean.channel.JsVodChannelResponse;
import com.lornetec.bean.channel.MainInfoResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.bean.channel.VodData;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.constants.AppConstants;
import com.lornetec.dagger.component.DaggerActivityComponent;
import com.lornetec.dagger.module.ActivityModule;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.AlwaysMarqueeTextView;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.MainInfoContract;
import com.lornetec.mvp.contract.MovieContract;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.MainInfoPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;
import com.lornetec.ui.fragment.AnimationFragment;
import com.lornetec.ui.fragment.HomeFragment;
import com.lornetec.ui.fragment.KidsFragment;
import com.lornetec.ui.fragment.LifeFragment;
import com.lornetec.ui.fragment.MovieFragment;
import com.lornetec.ui.fragment.RecommendFragment;
import com.lornetec.ui.fragment.SeriesFragment;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.ArithUtils;
import com.lornetec.utils.InsertingDataAsync;
import com.lornetec.utils.InsertingVodDataAsync;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.RealmController;
import com.lornetec.utils.Utils;
import com.lornetec.utils.ViewPageItem;
import com.lornetec.view.CustomDialog;
import com.lornetec.view.CustomProgressDialog;
import com.lornetec.widget.ControlViewPager;
import com.lornetec.widget.FocusKeepRecyclerView;
import com.lornetec.widget.MainLinLayoutManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements the four presenter view contracts, so the presenters report results through the show*
 * and show*Error callbacks. It also implements every page fragment's CallBackValue, through which
 * a fragment asks for the login or reconnect dialog (showLogin) and announces a left or right page
 * change (changeViewPage).
 */
public class MainActivity extends RxAppCompatActivity implements ActivationContract.View, ChannelContract.View, MainInfoContract.View, MovieContract.View,
        HomeFragment.CallBackValue, SeriesFragment.CallBackValue, MovieFragment.CallBackValue, KidsFragment.CallBackValue, RecommendFragment.CallBackValue, LifeFragment.CallBackValue,AnimationFragment.CallBackValue {

    /**
     * Presenters are filled by the Dagger component in initInject, which also attaches this
     * activity as the view of each; their results arrive on the methods of the implemented
     * contracts.
     */
    @Inject
    ActivationPresenter mPresenter;
    @Inject
    ChannelPresenter mPresenterChannel;
    @Inject
    MoviePresenter mMoviePresenter;
    @Inject
    MainInfoPresenter mMainInfoPresenter;
    /**
     * The four toolbar entries; their clicks go to onClick, and only rl_account also has a focus
     * listener.
     */
    @BindViews({R.id.rl_settings, R.id.rl_about, R.id.rl_vip, R.id.rl_account})
    RelativeLayout[] main_table;
    @BindView(R.id.tv_main_account)
    TextView tv_main_account;
    @BindView(R.id.iv_main_account)
    ImageView iv_main_account;
    /**
     * USB/SD icon, toggled by displayUsb whenever mediaReceiver sees a mount, unmount or eject.
     */
    @BindView(R.id.main_usb)
    ImageView iv_usb;
    /**
     * Network icon shared by ethernet and Wi-Fi; netReceiver picks the ethernet drawable first and
     * otherwise the Wi-Fi bars.
     */
    @BindView(R.id.main_wifi)
    ImageView iv_wifi;
    @BindView(R.id.iv_main_logo)
    ImageView iv_logo;
    /**
     * Marquee notice line filled by showServerBroadcastInformation and made visible only once text
     * arrives.
     */
    @BindView(R.id.infor_txt)
    TextView tv_infor_txt;
    /**
     * Notice text filled by showServerBroadcastInformation2.
     */
    @BindView(R.id.main_txt)
    TextView tv_main_txt;
    /**
     * Horizontal icon bar whose selected position is the page index. Focus may leave it vertically
     * but not sideways, so dispatchKeyEvent handles the left and right wrap-around itself.
     */
    @BindView(R.id.frv_main)
    FocusKeepRecyclerView frv_main;
    /**
     * Swiping is turned off in initView, so the page only changes through the icon bar's selection
     * listener.
     */
    @BindView(R.id.vp_container)
    ControlViewPager mViewPager;
    /**
     * Fragments in page order. An index here is the same number used for viewPagerItem, for the
     * handlers slots and for the icon list, so all three must be kept in the same order.
     */
    List<Fragment> mList;
    /**
     * Starts with a slash because initData appends it to a directory path. downloadApk also passes
     * it as the file name, and both resolve to the same file in the app's external downloads
     * folder.
     */
    private static final String APK_NAME = "/Worldtv.apk";
    /**
     * Message codes handled by mHandler: login success, login failure, and OTA description ready.
     */
    public static final int MSG_SUCCESS_INITFILE = 0;
    public static final int MSG_FAILURE_INITFILE = 1;
    public static final int MSG_SUCCESS_INITOTA = 2;
    /**
     * Used both as the request code for CenterActivity and as the expected resultCode in
     * onActivityResult; only a result of 272 triggers the reload there.
     */
    public static final int REQUEST_CODE = 272;
    public static String TAG = "MainActivity";
    /**
     * Base for the automatic login URL that netReceiver builds from the device-derived default
     * user and password.
     */
    public static String url = "http://portal.example:25461/";
    /**
     * Portal VOD categories read back from Realm in loadApiData; index 0 feeds the movie page and
     * index 1 the recommend page.
     */
    public static List<JSResponse> vodCategoryList = new ArrayList<>();
    /**
     * Subset of vodCategoryList whose titles start with "Life "; showMovieData walks it by
     * typeLifePosition.
     */
    public static List<JSResponse> vodLifeCategoryList = new ArrayList<>();
    /**
     * Set false in initPage and true when showMovieData finishes sampling a page.
     */
    private static boolean isMainPageRecommendFinishLoading = false, isMainPageKidsFinishLoading = false, isMainPageAnimationFinishLoading = false;
    private static boolean isMainPageMovieFinishLoading = false, isMainPageSeriesFinishLoading = false, isMainPageLifeFinishLoading = false;
    /**
     * Index of the visible page, written by the icon bar listener. updateFragmentData drops
     * updates for any other page, and many callbacks branch on it, so it must match the pager.
     */
    public static int viewPagerItem = 0;
    /**
     * String ids of portal categories whose titles carry one of the background name markers;
     * filled once by getAllBackgroundResource.
     */
    public static ArrayList<String> forBackgroundID = new ArrayList<>();
    MainLinLayoutManager genre_layoutManager;
    /**
     * Player-API VOD categories, with the synthetic id 666 entry at index 0; rebuilt by
     * getTypeList on every load.
     */
    public static ArrayList<ProgramTypeEntity> listProgType;
    /**
     * Player-API series categories, pruned and prefixed with the id 666 entry by
     * getXSeriesTypeList.
     */
    public static ArrayList<ProgramTypeEntity> seriesTypeList;
    /**
     * VOD categories whose names start with "Life ", split out by getAllVodTypeList.
     */
    public static ArrayList<ProgramTypeEntity> xLifeTypeList;
    /**
     * True after a login succeeded. getXData does nothing until it is set, and netReceiver stops
     * starting automatic logins once it is.
     */
    public static boolean mFInit;
    /**
     * Mirrors the isFirst preference, which is true when absent. While true, a login success also
     * stores user and pass and dismisses the login dialog.
     */
    public static boolean mFirst;

    /**
     * Per-instance guard, so getAllBackgroundResource scans the categories only on its first call.
     */
    private boolean finishGetRes;
    private Context mContext;
    private CustomDialog mDialog;
    private int mCurrentId;
    private String mPortal;
    /**
     * Card width and height, computed in initView from the display metrics.
     */
    private double mWidth;
    private double mHeight;
    /**
     * True between enqueuing the APK download and handling its completion broadcast, so a later
     * completion with the same id is ignored.
     */
    private boolean apkDownloadFlag = false;
    private String mApkSave;
    private Worldtv worldtv;
    /**
     * Handshake tokens. Index 0 holds "1" or "2" as text and picks which of the tokens at index 1
     * or 2 the requests use, through mToken.get(Integer.parseInt(mToken.get(0))).
     */
    private ArrayList<String> mToken = new ArrayList<>();
    /**
     * Series category titles collected in the order showMovieData visits them; saved under the
     * seriesCategoryNameList preference key.
     */
    private List<String> seriesCategoryNameList = new ArrayList<>();
    /**
     * Portal series categories read back from Realm; showMovieData walks it with
     * typeSeriesPosition.
     */
    private final List<JSResponse> allSeriesCategoryList = new ArrayList<>();


    /**
     * mLogin mirrors the login preference; mWinInit makes netReceiver start the OTA check only
     * once.
     */
    private boolean mLogin, mWinInit;
    /**
     * Marks an automatic login started by netReceiver. The failure handler clears it, so the next
     * connectivity broadcast can try again.
     */
    private boolean mFinInit;
    private FileDownloadManager mDownloadManager;

    private ConnectivityManager mConnectivityManager;
    private StorageManager mStorageManager;
    private WifiManager mWifiManager;
    private CustomProgressDialog progressDialog;

    SharedPreferences preferencesList;
    private SharedPreferences xIptvPreferences, sharedPreferences;
    /**
     * succeedListDown is the last login URL that answered HTTP 200, and every later player-API
     * query appends its action to it. userLoginUrl is the URL built from user and pass, and it is
     * the one retried after a failure.
     */
    private String succeedListDown, user, pass, userLoginUrl;
    /**
     * Cached live stream URL, persisted in the iptv preferences; while it is null, the home page
     * first fetches one in getIptvUrl.
     */
    private String xIptvUrl;
    private EditText username, password;
    private LinearLayout ll_password;
    private AlwaysMarqueeTextView message;
    private Realm realm;
    private ProgressBar progressBar1;
    /**
     * One-element list of portal addresses; only its length and serverPosition are used, by the
     * failure retry and by the reconnect dialog.
     */
    private String[] server;
    private String mac;
    private int mStalkerType;//2001:IPTV,2002:VOD,2003:Series
    private String recomTypeId;
    private String kidsTypeId;
    private String animationTypeId;
    Handler homeHandler;
    Handler recommendHandler;
    Handler kidsHandler;
    Handler animationHandler;
    Handler movieHandler;
    Handler seriesHandler;
    Handler lifeHandler;
    /**
     * Page-indexed Handler slots. The array is filled with the field values at construction, when
     * they are still null, so registration works only through the setter methods that write into
     * the slots.
     */
    Handler[] handlers = {homeHandler, recommendHandler, kidsHandler, animationHandler, movieHandler, seriesHandler, lifeHandler};

    private List<VodData> collectionList;
    private List<VodData> playedList;

    /**
     * Loading dialog that the presenter callbacks dismiss when a result or an error arrives.
     */
    private Dialog mDialogLoading;
    /**
     * Runs runFinish and runShow; both are removed in onDestroy.
     */
    private final Handler handler3 = new Handler();
    /**
     * While true, exhausted presenter retries post MSG_FAILURE_INITFILE. Success and the final
     * failure clear it, so the failure path runs only once.
     */
    private boolean toastLoadFail = true;
    /**
     * Count of consecutive presenter errors. A callback gives up after the fourth, and data
     * arriving resets it to 0.
     */
    private int reconnect = 0;
    /**
     * Login attempts in the current round. getLogin increments it, success or giving up resets it,
     * and retries stop when it reaches 4.
     */
    private int retryTimes = 0;
    /**
     * True from the login dialog until a success; while true, a failed login is retried
     * automatically.
     */
    private boolean isLogining = true;
    /**
     * Position in server, advanced on each automatic retry.
     */
    private int serverPosition = 0;
    /**
     * Main-thread handler. The login, portal and OTA worker threads post here, so every view and
     * dialog change after a login runs on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Login succeeded: stop automatic retries and reset the counter before persisting
                // state and loading the visible page.
                case MSG_SUCCESS_INITFILE://登录成功
                    toastLoadFail = false;
                    isLogining = false;
                    retryTimes = 0;
                    Log.d(TAG, "MSG_SUCCESS_INITFILE ------------------");
                    Log.d(TAG, "succeedListDown = " + succeedListDown);
                    // First login, or a login from the dialog: store the URL and credentials and
                    // clear isFirst, so the next start logs in silently from succeedListDown.
                    if (mFirst) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("succeedListDown", succeedListDown);
                        editor.putString("user", user);
                        editor.putString("pass", pass);
                        editor.putBoolean("isFirst", false);
                        editor.apply();
                        mFInit = true;
                        mFirst = false;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        // Later logins only refresh the stored URL; credentials stored earlier
                        // stay as they are.
                        mFInit = true;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("succeedListDown", succeedListDown);
                        editor.apply();
                    }
                    // The account label gets the user name but stays hidden; onFocusChange shows
                    // it only while the account entry has focus.
                    tv_main_account.setText(user);
                    iv_main_account.setImageResource(R.drawable.home_my_account_login_icon);
                    tv_main_account.setVisibility(View.GONE);
                    Logtv.i(TAG, "progressBar1.getVisibility");
                    // Hides the dialog spinner started by the OK button, when the dialog is still
                    // up.
                    if (mDialog != null && mDialog.isShowing()) {
                        if (progressBar1 != null && progressBar1.getVisibility() == View.VISIBLE) {
                            progressBar1.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Loads data for whichever page is visible now, since mFInit is true from here
                    // on.
                    getXData(viewPagerItem);
                    break;
                case MSG_FAILURE_INITFILE://登录失败
                    // Login failed. Clearing mFinInit lets the next connectivity broadcast start a
                    // new automatic login.
                    reconnect = 0;
                    mFinInit = false;
                    // On a first run, remember in preferences that the login was not accepted.
                    if (mFirst && mLogin) {
                        mLogin = false;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("login", mLogin);
                        editor.apply();
                    }
                    // Automatic retry while the dialog round is active. serverPosition moves on
                    // and wraps to 0 once past the last index; it stays 0 with the one-entry list.
                    // getLogin increments retryTimes before the request, so a round starting at 0
                    // makes four attempts: at retryTimes 1, 2 and 3 it retries, and at 4 it stops.
                    if (isLogining && retryTimes < 4) {
                        if ((server.length > 0) && (serverPosition > (server.length - 1))) {
                            serverPosition = 0;
                        } else if (server.length == 1) {
                            serverPosition = 0;
                        } else {
                            serverPosition += 1;
                        }
                        Log.d(TAG, "serverPosition = " + serverPosition);
                        Log.d(TAG, "retryTimes = " + retryTimes);
                        // Retries with the URL built from the current user and pass, not with
                        // succeedListDown.
                        getLogin(userLoginUrl);
                    } else {
                        toastLoadFail = false;
                        retryTimes = 0;
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.update_fail), Toast.LENGTH_SHORT).show();
                        if (mDialog == null) {
                            showLoginDialog();
                        }
                    }
                    break;
                // The OTA task has parsed the server's version file; compare it with the installed
                // version on the UI thread.
                case MSG_SUCCESS_INITOTA://成功
                    initOTA();
                    Log.d(TAG, "MSG_SUCCESS_INITOTA");
                    break;
            }
        }
    };

    private long mApkId;
    /**
     * Receives download progress. DownloadChangeObserver sends the percentage as the message's
     * what value, and it is shown in the progress dialog.
     */
    private final Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            runOnUiThread(() -> {
                progressDialog.setProgress(msg.what + "");
                Log.d(TAG, "handleMessage: " + msg.what);
            });
        }
    };

    /**
     * Watches the download provider. On each change it queries the single download id given at
     * construction and forwards new percentages to the handler.
     */
    static class DownloadChangeObserver extends ContentObserver {
        private final Handler mHander;
        private final DownloadManager mDownloadManager;
        /**
         * Starts at -1, so the first reading is forwarded even when it is 0%.
         */
        private int mProgress = -1;
        private final DownloadManager.Query query;

        private DownloadChangeObserver(Handler handler, Context context, long downId) {
            super(handler);
            mHander = handler;
            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            query = new DownloadManager.Query().setFilterById(downId);
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Multiplies before dividing, so integer division still yields a percentage:
                // 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                int progress = (int) ((bytes_downloaded * 100) / bytes_total);
                // 100% is not sent; the completion broadcast in receiver closes the dialog
                // instead.
                if (progress != 100) {
                    // Only increases are sent, so repeated change notifications for the same
                    // percentage post nothing.
                    if (progress > mProgress) {
                        mHander.obtainMessage(progress).sendToTarget();
                        mProgress = progress;
                    }
                }
            }
            // The cursor is closed on every path, including when it had no row.
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * Closes the notice dialog; showFinish posts this ten seconds after showing it.
     */
    private final Runnable runFinish = new Runnable() {
        @Override
        public void run() {
            if (mTestDialog != null && mTestDialog.isShowing()) {
                mTestDialog.dismiss();
                Log.d(TAG, "mTestDialog is dissmiss");
            }
        }
    };
    /**
     * Shows the notice dialog when posted on handler3.
     */
    private final Runnable runShow = this::showFinish;
    /**
     * Handles connectivity and Wi-Fi broadcasts. On a usable network it starts the first login and
     * the OTA check, and on every broadcast it refreshes the network icon.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Default credentials come from the MAC. The user is dealMac's result and the password
            // is that string without its first four characters, so a user of ABCDEFGH gets the
            // password EFGH.
            String xtreamLoginDefaultUser = mDownloadManager.dealMac(mac);
            String xtreamLoginDefaultPassword = xtreamLoginDefaultUser.substring(4);
            Log.d(TAG, intent.getAction());
            // Only connectivity changes start login, OTA and the boot follow-up; Wi-Fi state and
            // signal broadcasts fall through to the icon update.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    Log.d(TAG, "mFInit:" + mFInit + ",mFinInit:" + mFinInit);
                    // Skip when a login already succeeded or an automatic one is in flight.
                    if (!mFInit && !mFinInit) {
                        Log.d(TAG, "ConnectivityManager.CONNECTIVITY_ACTION 0.0");
                        // Order of preference: first the last URL that answered, then the stored
                        // user and pass, then the MAC-derived defaults.
                        if (succeedListDown != null) {
                            Log.d(TAG, "!!succeedListDown:" + succeedListDown);
                            getLogin(succeedListDown);
                        } else if (user != null && pass != null) {
                            if (userLoginUrl != null) {
                                Log.d(TAG, "user:" + user);
                                getLogin(userLoginUrl);
                            }
                        } else {//全自动登录
                            // Fully automatic login: adopt the defaults as the current
                            // credentials, so later stream paths are built with them.
                            user = xtreamLoginDefaultUser;
                            pass = xtreamLoginDefaultPassword;
                            String xtreamLoginDefaultUrl = url + "player_api.php?" + "username=" + xtreamLoginDefaultUser
                                    + "&password=" + xtreamLoginDefaultPassword;
                            Log.d(TAG, "LoginUrl:" + xtreamLoginDefaultUrl);
                            userLoginUrl = xtreamLoginDefaultUrl;
                            getLogin(xtreamLoginDefaultUrl);
                        }
                        // Set even when no request was sent, so later broadcasts wait for a
                        // failure before trying again.
                        mFinInit = true;
                    }
                    // Start the update check once, on the first usable network.
                    if (!mWinInit) {
                        OTAAsyncTask doOTATask = new OTAAsyncTask();
                        doOTATask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        mWinInit = true;
                    }
                }
                // After a boot broadcast was seen, the first connectivity broadcast starts a
                // service in another package, once. A missing component throws and is only logged.
                if(bootStart) {
                    bootStart = false;
                    try {
                        Intent intent2 = new Intent();
                        intent2.setComponent(new ComponentName("com.amlogic.auto", "com.amlogic.auto.DownloadService"));
                        startService(intent2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Ethernet wins over Wi-Fi when both report on.
            if (Utils.isEthernetOn(mContext)) {
                iv_wifi.setVisibility(View.VISIBLE);
                iv_wifi.setImageResource(R.drawable.eth_net_icon);
            } else if (Utils.isWifiOn(mContext)) {
                iv_wifi.setVisibility(View.VISIBLE);
                int wifi_level = getWifiLevel();
                if (wifi_level != -1) {
                    // getWifiLevel returns 0 to 4, or -1 when not on Wi-Fi. Adding 1 maps the
                    // level to the five drawables, so level 4 shows wifi_focus5 and level 0 shows
                    // wifi_focus1.
                    switch (wifi_level + 1) {
                        case 1:
                            iv_wifi.setImageResource(R.drawable.wifi_focus1);
                            break;
                        case 2:
                            iv_wifi.setImageResource(R.drawable.wifi_focus2);
                            break;
                        case 3:
                            iv_wifi.setImageResource(R.drawable.wifi_focus3);
                            break;
                        case 4:
                            iv_wifi.setImageResource(R.drawable.wifi_focus4);
                            break;
                        case 5:
                            iv_wifi.setImageResource(R.drawable.wifi_focus5);
                            break;
                    }
                } else {
                    iv_wifi.setVisibility(View.GONE);
                }
            } else {
                iv_wifi.setVisibility(View.GONE);
            }
        }
    };
    private boolean bootStart = false;
    /**
     * Marks that a boot broadcast arrived and starts another package's start service; failures are
     * only logged. Because it is registered in code, it only fires while this activity keeps it
     * registered.
     */
    private final BroadcastReceiver mBootReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                bootStart =true;
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.amlogic.auto", "com.amlogic.auto.StartService"));
                startService(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Refreshes the USB/SD icon on media mount, unmount and eject broadcasts.
     */
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Logtv.i(TAG, "mediaReceiver " + action);
            displayUsb();
        }
    };

    /**
     * Only logs the tokens when an UpdateToken broadcast arrives.
     */
    private final BroadcastReceiver updateTokenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logtv.d(TAG, "updateTokenReceiver onReceive mToken " + mToken);
        }
    };

    // Movie, Kids, Animation, Recommend, Life
    private boolean isVodLoadingDataNow = false;
    /**
     * Set while getTypeList or getSeriesTypeList work in the background, so getXData does not
     * start a second load.
     */
    private boolean isSeriesLoadingDataNow = false;
    /**
     * Set once a home-page update has been sent, so getXData does not refetch or resend the live
     * URL.
     */
    private boolean initIptv = false;
    /**
     * Items of the most recent showMovieData page; the per-page lists below copy from it.
     */
    private final List<VodData> vodChannelList = new ArrayList<>();
    private final List<VodData> vodChannelList_recom = new ArrayList<>();
    private final List<VodData> vodChannelList_kids = new ArrayList<>();
    private final List<VodData> vodChannelList_amima = new ArrayList<>();
    private final List<VodData> vodChannelList_movie = new ArrayList<>();
    private final List<VodData> vodChannelList_series = new ArrayList<>();
    private final List<VodData> vodChannelList_life = new ArrayList<>();
    /**
     * Index of the category whose page showMovieData is waiting for while it samples covers for
     * the movie, life and series pages.
     */
    private int typeMoviePosition = 0, typeLifePosition = 0, typeSeriesPosition = 0;
    /**
     * One cover URL per category tile; sampling stops when five are gathered or the categories run
     * out.
     */
    private final List<String> vodTypeUrl = new ArrayList<>();
    private final List<String> vodLifeTypeUrl = new ArrayList<>();
    private final List<String> seriesTypeUrl = new ArrayList<>();

    /**
     * Loads data for a page once a login has succeeded. The live page needs one stream URL, the
     * VOD pages share one background load, and the series page has its own. When the data already
     * exist, only the fragment is told to refresh.
     */
    private void getXData(int position) {
        if (mFInit) {
            Log.d(TAG, "getXData()");

            switch (position) {
                // The live page needs only a playable stream URL; a cached one from preferences is
                // sent straight to the fragment.
                case ViewPageItem.PAGE_HOME://iptv
                    if (!initIptv) {
                        if (xIptvUrl == null) {
                            getIptvUrl();
                        } else {
                            updateFragmentData(ViewPageItem.PAGE_HOME);
                        }
                    }
                    break;
                case ViewPageItem.PAGE_RECOMMEND://recommend
                case ViewPageItem.PAGE_KIDS://kids
                case ViewPageItem.PAGE_ANIMATION://anima
                case ViewPageItem.PAGE_MOVIE://movie
                case ViewPageItem.PAGE_LIFE://life
                    Log.d(TAG, "AppSingleton.getInstance().getxVodChannelList_life().size():"
                            + AppSingleton.getInstance().getxVodChannelList_life().size()
                            + ",isVodLoadingDataNow:" + isVodLoadingDataNow);
                    // An empty life sample list is taken as the sign that VOD data were not loaded
                    // yet; one load fills recommend, kids, animation, movie and life together.
                    if (AppSingleton.getInstance().getxVodChannelList_life().size() == 0
                            && !isVodLoadingDataNow) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                getTypeList();
                            }
                        }.start();
                    } else {
                        // Positions are compared as literal numbers that match the handler slots
                        // of setRecommendHandler through setLifeHandler. A page whose fragment
                        // already set its adapter is not refreshed again.
                        if (position == 1 && !RecommendFragment.recommendFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_RECOMMEND);
                        } else if (position == 2 && !KidsFragment.kidsFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_KIDS);
                        } else if (position == 3 && !AnimationFragment.animationFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_ANIMATION);
                        } else if (position == 4 && !MovieFragment.movieFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_MOVIE);
                        } else if (position == 6 && !LifeFragment.lifeFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_LIFE);
                        }
                    }
                    break;
                // Series data are loaded separately, keyed on the series sample list being empty.
                case ViewPageItem.PAGE_SERIES://series
                    if (AppSingleton.getInstance().getxSeriesChannelList().size() == 0
                            && !isSeriesLoadingDataNow) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                getSeriesTypeList();
                            }
                        }.start();
                    } else {
                        if (!SeriesFragment.seriesFinishedSetAdapter) {
                            Logtv.d(TAG, "series else");
                            updateFragmentData(ViewPageItem.PAGE_SERIES);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Tells a page's fragment that its data in AppSingleton are ready. The request is dropped
     * unless the page is visible and its fragment has registered a handler. The message carries
     * the page index in its bundle and is posted from a short-lived thread to the handler's own
     * looper.
     */
    public void updateFragmentData(int viewPagerItem1) {
        Logtv.d(TAG, "updateFragmentData() pageItem: " + viewPagerItem1 + ", viewPagerItem: " + viewPagerItem);
        if (viewPagerItem1 == viewPagerItem) {
            Handler handler = handlers[viewPagerItem1];
            if (handler != null) {
                new Thread(() -> {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("viewPagerItem", viewPagerItem);
                    message.setData(bundle);
                    Logtv.d(TAG, "handler send");
                    // Marks the live page as served, so getXData will not resend it.
                    if (viewPagerItem == ViewPageItem.PAGE_HOME) {
                        initIptv = true;
                    }
                    handlers[viewPagerItem1].sendMessage(message);
                }).start();
            } else {
                Logtv.d(TAG, "handler为空");
            }
        }
    }

    /**
     * Registration points for the fragments; each writes its page's slot, from index 0 for home
     * through 6 for life.
     */
    public void setHomeHandler(Handler handler) {
        handlers[0] = handler;
    }

    public void setRecommendHandler(Handler handler) {
        handlers[1] = handler;
    }

    public void setKidsHandler(Handler handler) {
        handlers[2] = handler;
    }

    public void setAnimationHandler(Handler handler) {handlers[3] = handler;}

    public void setMovieHandler(Handler handler) {
        handlers[4] = handler;
    }

    public void setSeriesHandler(Handler handler) {
        handlers[5] = handler;
    }

    public void setLifeHandler(Handler handler) {
        handlers[6] = handler;
    }


    /**
     * Startup order matters. Views are bound before initView and the receivers touch them;
     * initData runs before clearFile because it sets mApkSave; initFilter comes after initView
     * because the network receiver updates bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "<<<< onCreate() 11>>>>");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        finishGetRes = false;
        mContext = this;
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        initData();
        // Removes an APK left over from a previous update download.
        clearFile(mApkSave);
        initView();
        initPage();
        initFilter();
        // Load flags for live, VOD and series, all starting false, shared through AppSingleton.
        Map<String, Boolean> mLoadFlag = new HashMap<>();
        mLoadFlag.put("iptv", false);
        mLoadFlag.put("vod", false);
        mLoadFlag.put("series", false);
        AppSingleton.getInstance().setLoadFlagList(mLoadFlag);
        // Checks the network off the UI thread and shows an alert if none is available; the login
        // itself waits for the connectivity broadcast.
        new NetworkCheckAsyncTask(this).execute();
    }

    /**
     * Non-cancelable alert whose only button closes it.
     */
    private static void showNetworkAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Network error");
        builder.setMessage("Network error,please check your network setting.");
        // 设置对话框不可取消
        builder.setCancelable(false);
        // 设置确定按钮的点击事件
        builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        // 创建并显示对话框
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Runs isNetworkAvailable in the background and shows the alert on the UI thread when it
     * returns false.
     */
    private static class NetworkCheckAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;

        NetworkCheckAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return isNetworkAvailable(context);
        }

        @Override
        protected void onPostExecute(Boolean isNetworkAvailable) {
            if (!isNetworkAvailable) {
                showNetworkAlertDialog(context);
            }
        }
    }

    /**
     * Builds the Dagger activity component from the application component, injects the four
     * presenters and attaches this activity as the view of each.
     */
    private void initInject() {
        DaggerActivityComponent.builder()
                .appComponent(StalkerApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        mPresenter.attachView(this);
        mPresenterChannel.attachView(this);
        mMoviePresenter.attachView(this);
        mMainInfoPresenter.attachView(this);
    }

    @Override
    public void showTvGenresData(GenresResponse genresResponse) {
    }

    /**
     * Stores the VOD categories response, the portal id and the tokens in AppSingleton, then
     * persists and dispatches them through loadApiData.
     */
    @Override
    public void showVodGenresData(GenresResponse genresResponse) {//movie
        Log.i(TAG, "showGenresVodData():" + genresResponse.getJs().size());
        AppSingleton.getInstance().setGenresResponse(genresResponse);
        AppSingleton.getInstance().setGenresId(mCurrentId);
        AppSingleton.getInstance().setTokenList(mToken);
        loadApiData(mCurrentId, AppConstants.CodeVod);
    }

    /**
     * Same as the VOD path, but for series categories.
     */
    @Override
    public void showSeriesGenresData(GenresResponse genresResponse) {//Series
        Log.i(TAG, "showSeriesData():" + genresResponse.getJs().size());
        AppSingleton.getInstance().setGenresResponse(genresResponse);
        AppSingleton.getInstance().setGenresId(mCurrentId);
        AppSingleton.getInstance().setTokenList(mToken);
        loadApiData(mCurrentId, AppConstants.CodeSeries);
    }

    /**
     * Handshake result; two handshakes are made. The first token gives ["1", t1], still under
     * three entries, so a second handshake follows. The second gives ["1", t1, t2] and calls
     * getGenres. Requests then use t1 because index 0 is "1"; the error handlers switch index 0 to
     * "2" to try t2.
     */
    @Override
    public void showActivationData(ActivationResponse activationResponse) {
        String token = activationResponse.js.token;
        Log.d(TAG, "showActivationData token = " + token);
        Log.d(TAG, "showActivationData mStalkerType = " + mStalkerType);
        // A response without a token changes nothing and sends no further request.
        if (null != token) {
            if (mToken.size() == 0) {
                mToken.add(String.valueOf(1));
            }
            mToken.add(token);
            if (mToken.size() < 3) {
                Log.d(TAG, "getActivationData()");
                mPresenter.getActivationData(mPortal + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            } else {
                Log.d(TAG, "getGenres()");
                getGenres();
            }
        }

    }

    /**
     * Persists a genres response with InsertingDataAsync. When that finishes, it reads the
     * categories back from Realm and sends the first item request that matches the content type
     * and the visible page.
     */
    public void loadApiData(int currentId, int stalkerType) {
        RealmResults<JSResponse> userList = realm.where(JSResponse.class).findAll();
        // Stored GenresResponse rows are deleted first when any category rows exist.
        if ((userList != null) && (userList.size() > 0)) {
            realm.executeTransaction(realm -> realm.delete(GenresResponse.class));
        }
        // save categories, channels
        final InsertingDataAsync insertingDataAsync = new InsertingDataAsync(this, currentId, stalkerType, () -> {

            Log.i(TAG, "onTaskCompleted " + stalkerType);
            // Nothing is requested when Realm returns no categories for the stored id and type.
            if (RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()) != null) {
                if (stalkerType == AppConstants.CodeSeries) {//Series
                    allSeriesCategoryList.clear();
                    allSeriesCategoryList.addAll(RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()));
                    if (allSeriesCategoryList.size() > 0) {
                        // Series start with the first category; showMovieData then walks the
                        // others.
                        mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), allSeriesCategoryList.get(0).getId(), 1);
                    }
                } else {
                    vodCategoryList.clear();
                    vodCategoryList.addAll(RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()));

                    if (vodCategoryList.size() > 0) {
                        Log.d(TAG, "vodCategoryList.size() = " + vodCategoryList.size());
                        if (stalkerType == AppConstants.CodeVod) {//vod

                            // Records the HOT CLUB id and the background category ids on the first
                            // VOD load.
                            getAllBackgroundResource();
                            if (viewPagerItem == ViewPageItem.PAGE_RECOMMEND) {//recommend
                                Log.d(TAG, "get recommend data");
                                Log.d(TAG, "url:" + AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list");
                                // Recommend uses the second category, so at least two categories
                                // must exist. Its id is kept to match the response in
                                // showMovieData.
                                recomTypeId = vodCategoryList.get(1).getId();//获取类型ID
                                mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodCategoryList.get(1).getId(), 1);

                            } else if (viewPagerItem == ViewPageItem.PAGE_KIDS) {//kids
                                // Kids and animation use the first category whose title matches
                                // case-insensitively; with no match, nothing is requested.
                                for (JSResponse jsResponse : vodCategoryList) {
                                    if (jsResponse.getTitle().equalsIgnoreCase("Kids")) {
                                        kidsTypeId = jsResponse.getId();//获取类型ID
                                        mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), jsResponse.getId(), 1);
                                        break;
                                    }
                                }
                            } else if (viewPagerItem == ViewPageItem.PAGE_ANIMATION) {//anima
                                for (JSResponse jsResponse : vodCategoryList) {
                                    if (jsResponse.getTitle().equalsIgnoreCase("Animation")) {
                                        animationTypeId = jsResponse.getId();//获取类型ID
                                        mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), jsResponse.getId(), 1);
                                        break;
                                    }
                                }
                            } else if (viewPagerItem == ViewPageItem.PAGE_MOVIE) {//movie
                                // Movie starts at the first category, and showMovieData walks on
                                // from there.
                                mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodCategoryList.get(0).getId(), 1);
                            } else if (viewPagerItem == ViewPageItem.PAGE_LIFE) {//life
                                // Life categories are those whose titles start with "Life "
                                // (case-sensitive, trailing space included); the first of them is
                                // requested.
                                vodLifeCategoryList.clear();
                                for (JSResponse jsResponse : vodCategoryList) {
                                    if (jsResponse.getTitle().startsWith("Life ")) {
                                        vodLifeCategoryList.add(jsResponse);
                                    }
                                }
                                if (vodLifeCategoryList.size() > 0) {
                                    mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodLifeCategoryList.get(0).getId(), 1);
                                }
                            }

                        } else if (stalkerType == AppConstants.CodeIptv) {//channel
                            // Live channels: reset the error counter and request the first
                            // category's channels.
                            reconnect = 0;
                            mPresenterChannel.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodCategoryList.get(0).getId(), 1);
                        }
                    }
                }
            }

            // get account validation date
            if (null == AppSingleton.getInstance().getAccountValidDeadline()) {
                // Fetches account info only while no deadline is known; showMainInfoData stores it
                // and posts a login success.
                mMainInfoPresenter.getMainInfoData(mPortal + "portal.php?type=account_info&action=get_main_info", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac());
            }
        });
        // Runs on the thread pool, so it does not queue behind other AsyncTasks on the default
        // serial executor.
        insertingDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void showActivationError() {
        Log.i(TAG, "showActivationError()");
        reconnect += 1;

        if (reconnect > 3) {
            if (toastLoadFail){
                mHandler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
            }
            if (mDialogLoading != null) {
                if (mDialogLoading.isShowing()) {
                    Log.d(TAG, "mDialogLoading.dismiss!");
                    mDialogLoading.dismiss();
                }
            }
        } else {
            // Retry from scratch: drop both token lists and handshake again with the base URL.
            Log.i(TAG, "showTvGenresError() token is expire");
            AppSingleton.getInstance().getTokenList().clear();
            mToken.clear();
            mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
        }
    }

    /**
     * Errors starting with End are retried while reconnect is at most 3. If the token list is
     * complete and still on token 1, it switches to token 2 and repeats; otherwise it drops the
     * tokens and handshakes again. Other errors only raise the counter. The loading dialog is
     * closed in every case.
     */
    @Override
    public void showTvGenresError(String s) {
        Log.i(TAG, "showTvGenresError():" + s);


        reconnect += 1;
        if (s.startsWith("End") && reconnect <= 3) {
            if (AppSingleton.getInstance().getTokenList() != null
                    && AppSingleton.getInstance().getTokenList().size() == 3 &&
                    AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
                AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
                mPresenter.getTvGenres(mPortal + "portal.php?type=itv&action=get_genres", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
            } else {
                Log.i(TAG, "showTvGenresError() token is expire");
                AppSingleton.getInstance().getTokenList().clear();
                mToken.clear();
                mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            }
        }
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                Log.d(TAG, "mDialogLoading.dismiss!");
                mDialogLoading.dismiss();
            }
        }
    }

    /**
     * Same retry rule as for live genres; the repeat is sent through getTvGenres with the VOD
     * categories URL.
     */
    @Override
    public void showVodGenresError(String s) {
        Log.i(TAG, "showVodGenresError:" + s);
        reconnect += 1;
        if (s.startsWith("End") && reconnect <= 3) {
            if (AppSingleton.getInstance().getTokenList() != null
                    && AppSingleton.getInstance().getTokenList().size() == 3 &&
                    AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
                AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
                mPresenter.getTvGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
            } else {
                Log.i(TAG, "showVodGenresError() token is expire");
                AppSingleton.getInstance().getTokenList().clear();
                mToken.clear();
                mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            }
        }
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                Log.d(TAG, "mDialogLoading.dismiss!");
                mDialogLoading.dismiss();
            }
        }
    }

    /**
     * Same retry rule; the repeat uses the series categories URL.
     */
    @Override
    public void showSeriesGenresError(String s) {
        Log.i(TAG, "showSeriesGenresError:" + s);
        reconnect += 1;
        if (s.startsWith("End") && reconnect <= 3) {
            if (AppSingleton.getInstance().getTokenList() != null
                    && AppSingleton.getInstance().getTokenList().size() == 3 &&
                    AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
                AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
                mPresenter.getTvGenres(mPortal + "portal.php?type=series&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
            } else {
                Log.i(TAG, "showSeriesGenresError() token is expire");
                AppSingleton.getInstance().getTokenList().clear();
                mToken.clear();
                mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            }
        }
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                Log.d(TAG, "mDialogLoading.dismiss!");
                mDialogLoading.dismiss();
            }
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Finds one playable live URL. It fetches the player-API live stream list on a worker thread
     * and builds the URL from the first entry whose stream_id is not "null".
     */
    private void getIptvUrl() {
        Log.d(TAG, "getIptvUrl()");
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    String msg;
                    StringBuilder json = new StringBuilder();
                    // The login URL already carries the credentials, so the action is appended as
                    // a further query parameter.
                    URL url = new URL(succeedListDown + "&action=get_live_streams");
                    Log.d(TAG, "getIptvUrl: path = " + succeedListDown + "&action=get_live_streams");
                    HttpURLConnection conn = null;
                    BufferedReader in = null;
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setConnectTimeout(50000);
                        conn.connect();

                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "getIptvUrl: HttpURLConnection.HTTP_OK");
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
                        Log.d(TAG, "getIptvUrl(): " + e.toString());
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }

                    // in is only assigned inside the HTTP 200 branch, so non-null here means a
                    // body was read.
                    if (in != null) {//连接成功
                        msg = json.toString();
                        Log.d(TAG, "getIptvUrl succeed!");
                        JSONArray jsonArray = new JSONArray(msg);
                        Log.d(TAG, "jsonArray.length:" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                            String live_name = jsonObjectSon.getString("name");
                            String stream_type = jsonObjectSon.getString("stream_type");
                            String stream_id = jsonObjectSon.getString("stream_id");
                            String stream_icon = jsonObjectSon.getString("stream_icon");
                            String category_id = jsonObjectSon.getString("category_id");
                            Log.d(TAG, "num = " + jsonObjectSon.getString("num"));
                            Log.d(TAG, "live_name = " + live_name);
                            Log.d(TAG, "stream_type = " + stream_type);
                            Log.d(TAG, "stream_id = " + stream_id);
                            Log.d(TAG, "stream_icon = " + stream_icon);
                            Log.d(TAG, "category_id = " + category_id);
                            // Entries without a usable stream id are skipped; the loop stops after
                            // the first usable one.
                            if (stream_id == null || stream_id.equals("null")) {
                                continue;
                            }
                            // Stream URL: the login URL up to and including its last slash, then
                            // stream_type/user/pass/stream_id.ts. Type t, user u, pass p and id 42
                            // give that prefix followed by t/u/p/42.ts.
                            xIptvUrl = succeedListDown.substring(0, succeedListDown.lastIndexOf("/") + 1)
                                    + stream_type + "/" + user + "/" + pass + "/" + stream_id + ".ts";
                            Logtv.d(TAG, "xIptvUrl = " + xIptvUrl);
                            SharedPreferences.Editor editor = xIptvPreferences.edit();
                            editor.putString("url", xIptvUrl);
                            editor.apply();
                            // Persist it for the next start and send it to the fragment if the
                            // live page is visible.
                            updateFragmentData(viewPagerItem);
                            break;
                        }
                    } else {
                        Log.d(TAG, "getIptvUrl: inStream==null ???");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logtv.d(TAG, "getIptvUrl Exception: " + e.toString());
                }

            }
        }.start();
    }

    /**
     * Loads player-API VOD categories with RxHttp and continues into getAllVodTypeList.
     * isVodLoadingDataNow stays true until getFragmentNeedEntity finishes or a step fails.
     */
    private void getTypeList() {//Movie
        Log.d(TAG, "getTypeList()");
        isVodLoadingDataNow = true;
        new Thread(() -> {
            try {
                if (listProgType == null) {
                    listProgType = new ArrayList<>();
                } else {
                    listProgType.clear();
                }

                RxHttp.get(succeedListDown + "&action=get_vod_categories")
                        .asString()
                        .subscribe(s -> {
                            Log.d(TAG, "RxHttp(): s = " + s);
                            // Turns the category answer into a plain JSON array. Keys made of
                            // digits in quotes are stripped, then the outer characters are
                            // replaced by brackets: {"0":{a},"1":{b}} becomes {{a},{b}} and then
                            // [{a},{b}]. An answer that is already an array only has its brackets
                            // replaced.
                            String ss = s.replaceAll("\"[\\d]*\":", "");
                            ss = "[" + ss.substring(1, ss.length() - 1) + "]";
                            Log.d(TAG, "getVodCategory: ss = " + ss);
                            com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(ss);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                                ProgramTypeEntity entity = JSON.toJavaObject(object, ProgramTypeEntity.class);
                                Log.d(TAG, "entity:  " + entity.gettvg_type_name() + ", " + entity.getId());
                                listProgType.add(entity);
                            }
                            // Prepends a synthetic all-movies entry with id 666; other code treats
                            // 666 as this entry.
                            ProgramTypeEntity programTypeEntityAll = new ProgramTypeEntity();//新增所有电影项
                            programTypeEntityAll.settvg_type_name(getResources().getString(R.string.all_movies));
                            programTypeEntityAll.setId(666);
                            listProgType.add(0,programTypeEntityAll);
                            getAllVodTypeList();
                        }, throwable -> {
                            Log.d(TAG, "getVodCategory(): failed");
                            isVodLoadingDataNow = false;
                        });
            } catch (Exception e) {
                Log.d(TAG, "getVodCategory(): Exception:" + e.toString());
                isVodLoadingDataNow = false;
            }
        }).start();
    }

    public static ArrayList<ProgramTypeEntity> allVodTypeList;
    private int xKidsId = -1, xAnimationId = -1;
    private final ArrayList<Integer> XBackgroundID = new ArrayList<>();

    /**
     * Splits the categories in the order of the checks. Names starting with "Life " go to the life
     * list, and names with a background marker become ids to drop. Kids and Animation give their
     * ids. Everything else, including the id 666 entry at index 0, goes to allVodTypeList. A name
     * matching two rules goes by the first.
     */
    private void getAllVodTypeList() {
        allVodTypeList = new ArrayList<>();
        allVodTypeList.clear();

        xLifeTypeList = new ArrayList<>();
        xLifeTypeList.clear();

        XBackgroundID.clear();
        if (listProgType != null && listProgType.size() > 0) {
            for (int i = 0; i < listProgType.size(); i++) {
                if (listProgType.get(i).gettvg_type_name().startsWith("Life ")) {
                    Log.d(TAG, "LifeNameAndID: name=" + listProgType.get(i).gettvg_type_name() + ", id=" + listProgType.get(i).getId());
                    xLifeTypeList.add(listProgType.get(i));
                } else if (listProgType.get(i).gettvg_type_name().contains("OSD-") ||
                        listProgType.get(i).gettvg_type_name().contains("logo-worldtv") ||
                        listProgType.get(i).gettvg_type_name().contains("VIP-member-")) {
                    XBackgroundID.add(listProgType.get(i).getId());
                } else if (listProgType.get(i).gettvg_type_name().equalsIgnoreCase("Kids")) {
                    xKidsId = listProgType.get(i).getId();
                } else if (listProgType.get(i).gettvg_type_name().equalsIgnoreCase("Animation")) {
                    xAnimationId = listProgType.get(i).getId();
                } else  {
                    // HOT CLUB stays in the list, but its id is also stored for the fragments.
                    if (listProgType.get(i).gettvg_type_name().equalsIgnoreCase("HOT CLUB")) {
                        AppSingleton.getInstance().setVodHotTypeId("" + listProgType.get(i).getId());
                    }
                    allVodTypeList.add(listProgType.get(i));
                }
            }
        }
        // Any failure in download or parsing ends the load and clears the flag.
        try {
            getVodEntity(succeedListDown);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getVodEntity() Exception: " + e.toString());
            isVodLoadingDataNow = false;
        }
    }

    private ArrayList<VodProgramEntity> allVodProgramList;

    /**
     * Works in two phases. First, cached non-series rows are published at once, newest first by
     * the added text, so pages fill without waiting. Then the full stream list is downloaded,
     * merged with stored favourites and play positions, upserted and re-read. Page samples come
     * from the download only when there was no cache. Each stream URL is built like the live one,
     * with the row's container extension.
     */
    private void getVodEntity(String path) throws Exception {
        Realm realm1 = Realm.getDefaultInstance();
        // 查询数据库中已存在的值
        RealmResults<VodProgramEntity> resultsTV = realm1.where(VodProgramEntity.class).equalTo("isTVserial", false).findAll();
        ArrayList<VodProgramEntity> baseData = null;
        // Descending order by added works as text because every value is in yyyy-MM-dd HH:mm:ss
        // form; a missing value stored as "0" sorts last.
        if (resultsTV.size() > 0) {
            resultsTV = resultsTV.sort("added", Sort.DESCENDING);
            baseData = new ArrayList<>(realm1.copyFromRealm(resultsTV));
            Log.d(TAG, "baseData.size():" + baseData.size());
            AppSingleton.getInstance().setAllVodList(baseData);
            getFragmentNeedEntity(baseData);
        }
        // copyFromRealm made detached objects, so they stay usable after this instance is closed.
        realm1.close();

        String msg;
        StringBuilder json = new StringBuilder();
        // Reused list, cleared so each load starts empty.
        if (allVodProgramList == null) {
            allVodProgramList = new ArrayList<>();
        } else {
            allVodProgramList.clear();
        }

        URL url = new URL(path + "&action=get_vod_streams");
        Log.d(TAG, "getVodEntity: path = " + path + "&action=get_vod_streams");
        HttpURLConnection conn;
        BufferedReader in = null;
        conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(50000);
            // Longer read timeout than the other calls, since the full VOD list is read in one
            // response.
            conn.setReadTimeout(60000);
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "getVodEntity: HttpURLConnection.HTTP_OK");
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    json.append(inputLine);
                }
                in.close();
            }
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }

        // Non-null only when the HTTP 200 branch opened a reader.
        if (in != null) {//连接成功
            msg = json.toString();
            Log.d(TAG, "getVodEntity succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < jsonArray.length(); i++) {
                VodProgramEntity programEntity = new VodProgramEntity();

                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String vod_name = jsonObjectSon.getString("name");
                String stream_type = jsonObjectSon.getString("stream_type");
                String stream_id = jsonObjectSon.getString("stream_id");
                String stream_icon = jsonObjectSon.getString("stream_icon");
                String rating = jsonObjectSon.getString("rating");
                String added = jsonObjectSon.getString("added");
                String category_id = jsonObjectSon.getString("category_id");
                String container_extension = jsonObjectSon.getString("container_extension");
                if (!TextUtils.isEmpty(vod_name)) {
                    programEntity.setVod_name(vod_name);
                    programEntity.setVod_show_name(vod_name);
                } else {
                    programEntity.setVod_name("");
                }
                if (!TextUtils.isEmpty(stream_type)) {
                    programEntity.setStream_type(stream_type);
                } else {
                    programEntity.setStream_type("");
                }
                // A missing id falls back to 1111; a non-numeric id throws and ends the load
                // through the caller's catch.
                if (!TextUtils.isEmpty(stream_id)) {
                    programEntity.setId(Integer.parseInt(stream_id));
                } else {
                    programEntity.setId(1111);
                }
                if (!TextUtils.isEmpty(stream_icon)) {
                    programEntity.setVod_logo(stream_icon);
                } else {
                    programEntity.setVod_logo("");
                }
                if (!TextUtils.isEmpty(category_id)) {
                    programEntity.setVod_type_id(Integer.parseInt(category_id));
                } else {
                    programEntity.setVod_type_id(0);
                }
                if (!TextUtils.isEmpty(container_extension)) {
                    programEntity.setContainer_extension(container_extension);
                } else {
                    // Defaults: mkv as container, 0.0 as rating, and type 0 when the category is
                    // missing.
                    programEntity.setContainer_extension("mkv");
                }
                if (!TextUtils.isEmpty(rating)) {
                    programEntity.setRating(rating);
                } else {
                    programEntity.setRating("0.0");
                }
                // Text with dashes is kept as a date. Otherwise it is taken as epoch seconds,
                // multiplied by 1000 to milliseconds and formatted in the device time zone, so
                // both forms end up in the same sortable pattern.
                if (!TextUtils.isEmpty(added)) {
                    if (added.contains("-")) {
                        programEntity.setAdded(added);
                    } else {
                        date.setTime(Long.parseLong(added)*1000);
                        String fmDate = simpleDateFormat.format(date);
                        programEntity.setAdded(fmDate);
                    }
                } else {
                    programEntity.setAdded("0");
                }
                // 根据视频播放文件，获取URL地址
                programEntity.setVod_streaming_url(path.substring(0, path.lastIndexOf("/") + 1)
                        + stream_type + "/" + user + "/" + pass + "/" + stream_id + "." + container_extension);

                // New rows start as non-series, not favourite and never played; these flags are
                // restored from Realm just before the upsert.
                programEntity.setTVserial(false);
                programEntity.setVod_playtime("");
                programEntity.setVod_playdate("");
                programEntity.setFav(0);

                // Inserting at 0 reverses the server order, so the last element is the server's
                // first entry, which the log below reads.
                allVodProgramList.add(0, programEntity);
            }

            if (allVodProgramList.size() > 0) {
                Log.d(TAG, "111 allVodProgramList.size()=" + allVodProgramList.size());
                Log.d(TAG, "latest vod_name=" + allVodProgramList.get(allVodProgramList.size() - 1).getVod_name());

                // Streams in background categories are dropped before storing.
                if (XBackgroundID.size() > 0) {
                    removeBackgroundVodData(allVodProgramList, XBackgroundID);
                }

                Log.d(TAG, "222 allVodProgramList.size()=" + allVodProgramList.size());
                // Stored favourites and play positions must be read before the upsert, because the
                // new objects would otherwise overwrite them with fav 0 and empty play fields.
                getXCollectionList(true);
                getXPlayedList(true);

                resetBeforeCollectedAndPlayedData(allVodProgramList);

                Realm realm2 = Realm.getDefaultInstance();
                realm2.beginTransaction();
                // copyToRealmOrUpdate inserts new rows and replaces existing ones that have the
                // same primary key.
                realm2.copyToRealmOrUpdate(allVodProgramList);
                Log.d(TAG, "copyToRealmOrUpdate()---------vod-----------");
                realm2.commitTransaction();

                // Re-reading gives the merged set: the downloaded rows plus any stored rows the
                // download no longer contains.
                resultsTV = realm2.where(VodProgramEntity.class).equalTo("isTVserial", false).findAll();
                if (resultsTV.size() > 0) {
                    resultsTV = resultsTV.sort("added", Sort.DESCENDING);
                    ArrayList<VodProgramEntity> baseData2 = new ArrayList<>(realm2.copyFromRealm(resultsTV));
                    Log.d(TAG, "--baseData2.size():" + baseData2.size());
                    AppSingleton.getInstance().setAllVodList(baseData2);

                    // If the cache already produced page samples, only the full list is updated
                    // here.
                    if (baseData == null || baseData.size() == 0){
                        getFragmentNeedEntity(baseData2);
                    }
                }
                realm2.close();
            } else {
                Log.d(TAG, "allVodProgramList.size()=0 ???");
            }
        } else {
            Log.d(TAG, "getVodEntity: inStream==null ???");
        }
    }

    private List<VodProgramEntity> xCollectionList = new ArrayList<>();

    /**
     * Detached copies of stored VOD or series rows marked as favourite (fav 1).
     */
    private void getXCollectionList(boolean vod) {
        xCollectionList.clear();
        Realm realms = Realm.getDefaultInstance();
        RealmResults<VodProgramEntity> results;
        if (vod) {
            results = realms.where(VodProgramEntity.class).equalTo("fav", 1).equalTo("isTVserial", false).findAll();
        } else {
            results = realms.where(VodProgramEntity.class).equalTo("fav", 1).equalTo("isTVserial", true).findAll();
        }
        xCollectionList = realms.copyFromRealm(results);
        realms.close();
    }

    private List<VodProgramEntity> xPlayedList = new ArrayList<>();

    /**
     * Detached copies of stored VOD or series rows whose playtime field is not empty.
     */
    private void getXPlayedList(boolean vod) {
        xPlayedList.clear();
        Realm realms = Realm.getDefaultInstance();
        RealmResults<VodProgramEntity> results;
        if (vod) {
            results = realms.where(VodProgramEntity.class).equalTo("isTVserial", false).notEqualTo("playtime", "").findAll();
        } else {
            results = realms.where(VodProgramEntity.class).equalTo("isTVserial", true).notEqualTo("playtime", "").findAll();
        }

        xPlayedList = realms.copyFromRealm(results);
        realms.close();
    }

    /**
     * Copies favourite and play information from the stored lists onto entries with the same id;
     * every entry is compared with every stored row.
     */
    private void resetBeforeCollectedAndPlayedData(ArrayList<VodProgramEntity> list) {
        for (VodProgramEntity data : list) {
            if (xCollectionList.size() > 0) {
                for (VodProgramEntity collectionVodData : xCollectionList) {
                    if (data.getId() == collectionVodData.getId()) {
                        data.setFav(1);
                    }
                }
            }
            if (xPlayedList.size() > 0) {
                for (VodProgramEntity playedData : xPlayedList) {
                    if (data.getId() == playedData.getId()) {
                        data.setVod_playdate(playedData.getVod_playdate());
                        data.setVod_playtime(playedData.getVod_playtime());
                    }
                }
            }
        }
    }

    /**
     * Page samples published through AppSingleton; getFragmentNeedEntity clears and refills them
     * on each call.
     */
    private final List<VodProgramEntity> xVodChannelList_recom = new ArrayList<>();
    private final List<VodProgramEntity> xVodChannelList_kids = new ArrayList<>();
    private final List<VodProgramEntity> xVodChannelList_animation = new ArrayList<>();
    private final List<VodProgramEntity> xVodChannelList_movie = new ArrayList<>();
    private final List<VodProgramEntity> xVodChannelList_life = new ArrayList<>();


    /**
     * Builds the VOD page samples from a newest-first list in one pass. Movie gets up to 5 newest
     * non-life items, recommend 4 from the first real category, kids 4, animation 4, and life up
     * to 9. It then picks one cover URL per category tile, publishes everything and notifies the
     * visible page.
     */
    private void getFragmentNeedEntity( ArrayList<VodProgramEntity> list) {
        xVodChannelList_recom.clear();
        xVodChannelList_kids.clear();
        xVodChannelList_animation.clear();
        xVodChannelList_movie.clear();
        xVodChannelList_life.clear();
        // Tile counts are capped at 5: eight categories give 5, and three give 3.
        int typeUrlSize = allVodTypeList.size() > 4 ? 5 : allVodTypeList.size();
        int typeLifeUrlSize = xLifeTypeList.size() > 4 ? 5 : xLifeTypeList.size();


        for (VodProgramEntity entity : list) {
            if (xVodChannelList_movie.size() < 5) {
                // An item is a movie sample only if its type matches no life category. The loop
                // stops on a match and adds the item only after the last index was checked without
                // one. With life ids {10, 11}, type 12 is added at i = 1, and type 10 stops at i =
                // 0.
                if (xLifeTypeList.size() > 0) {
                    for (int i = 0; i < xLifeTypeList.size(); i++) {
                        if (entity.getVod_type_id() == xLifeTypeList.get(i).getId()) {
                            break;
                        }
                        if (i == xLifeTypeList.size() - 1) {
                            xVodChannelList_movie.add(entity);
                        }
                    }
                } else {
                    xVodChannelList_movie.add(entity);
                }
            }

            // Index 1 because index 0 is the id 666 entry, so allVodTypeList needs at least two
            // entries here.
            if (entity.getVod_type_id() == allVodTypeList.get(1).getId() &&
                    xVodChannelList_recom.size() < 4) {
                xVodChannelList_recom.add(entity);
            }

            // Kids and animation samples use the ids found by getAllVodTypeList; -1 matches no
            // item.
            if (entity.getVod_type_id() == xKidsId && xVodChannelList_kids.size() < 4) {
                xVodChannelList_kids.add(entity);
            }

            if (entity.getVod_type_id() == xAnimationId && xVodChannelList_animation.size() < 4) {
                xVodChannelList_animation.add(entity);
            }

            // Life samples take items of any life category until nine are collected.
            if (xLifeTypeList.size() > 0 && xVodChannelList_life.size() < 9) {
                for (ProgramTypeEntity typeEntity : xLifeTypeList) {
                    if (typeEntity.getId() == entity.getVod_type_id() ) {
                        xVodChannelList_life.add(entity);
                    }
                }
            }

            // Stops early only when every list is full; otherwise the whole list is scanned.
            if (xVodChannelList_recom.size() == 4 && xVodChannelList_kids.size() == 4
                    && xVodChannelList_animation.size() == 4 && xVodChannelList_movie.size() == 5
                    && xVodChannelList_life.size() == 9) {
                break;
            }
        }

        // vodTypeUrl is not cleared here, and a slot is filled only when the list has exactly i
        // entries, so covers kept from an earlier run stay. Slot 0, the all entry, takes the
        // newest item whose cover is not already a movie sample. Slot i takes the newest item of
        // category i whose cover differs from slot 0 and from the samples, else the newest item of
        // that category. If category i has no items, the later slots are skipped, because the size
        // no longer equals their index.
        for (int i = 0; i < typeUrlSize; i++) {
            if (vodTypeUrl.size() == 0) {
                for (VodProgramEntity entity : list) {
                    if (noExistXUrl(xVodChannelList_movie, entity)) {
                        vodTypeUrl.add(i, entity.getVod_logo());
                        break;
                    }
                }
            } else {
                if (vodTypeUrl.size() == i) {
                    for (VodProgramEntity entity : list) {
                        if (entity.getVod_type_id() == allVodTypeList.get(i).getId() &&
                                !entity.getVod_logo().equals(vodTypeUrl.get(0)) &&
                                noExistXUrl(xVodChannelList_movie, entity)) {
                            vodTypeUrl.add(i, entity.getVod_logo());
                            break;
                        }
                    }
                    if (vodTypeUrl.size() == i) {
                        for (VodProgramEntity entity : list) {
                            if (entity.getVod_type_id() == allVodTypeList.get(i).getId()) {
                                vodTypeUrl.add(i, entity.getVod_logo());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Life tiles use the same fill rule, without the slot-0 special case.
        if (typeLifeUrlSize != 0) {
            for (int i = 0; i < typeLifeUrlSize; i++) {
                if (vodLifeTypeUrl.size() == i) {
                    for (VodProgramEntity entity : list) {
                        if (entity.getVod_type_id() == xLifeTypeList.get(i).getId() &&
                                noExistXUrl(xVodChannelList_life, entity)) {
                            vodLifeTypeUrl.add(i, entity.getVod_logo());
                            break;
                        }
                    }
                    if (vodLifeTypeUrl.size() == i) {
                        for (VodProgramEntity entity : list) {
                            if (entity.getVod_type_id() == xLifeTypeList.get(i).getId()) {
                                vodLifeTypeUrl.add(i, entity.getVod_logo());
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Publish the samples and cover lists for the fragments to read.
        AppSingleton.getInstance().setxVodChannelList_recom(xVodChannelList_recom);
        AppSingleton.getInstance().setxVodChannelList_kids(xVodChannelList_kids);
        AppSingleton.getInstance().setxVodChannelList_animation(xVodChannelList_animation);
        AppSingleton.getInstance().setxVodChannelList_movie(xVodChannelList_movie);
        AppSingleton.getInstance().setxVodChannelList_life(xVodChannelList_life);
        AppSingleton.getInstance().setVodTypeUrl(vodTypeUrl);
        AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);

        // Notify the visible page, then allow a new load.
        updateFragmentData(viewPagerItem);

        isVodLoadingDataNow = false;
    }

    /**
     * True when no item in the list shares this cover URL; an empty list gives true.
     */
    private boolean noExistXUrl(List<VodProgramEntity> vodChannelListMovie, VodProgramEntity data) {
        for (VodProgramEntity entity : vodChannelListMovie) {
            if (entity.getVod_logo().equals(data.getVod_logo())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes every item whose category id is in the list, using the iterator so removal during
     * the scan is allowed.
     */
    private void removeBackgroundVodData(List<VodProgramEntity> DataList, ArrayList<Integer> idList) {
        if (idList != null && idList.size() > 0) {
            Log.d(TAG, "remove background vod");
            Iterator<VodProgramEntity> it = DataList.iterator();
            while (it.hasNext()) {
                VodProgramEntity data = it.next();
                int dataID = data.getVod_type_id();
                for (int id : idList) {
                    if (dataID == id) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /*Series*/
    private void getSeriesTypeList() {
        // Loads player-API series categories the same way as getTypeList and continues into
        // getSeriesEntity. isSeriesLoadingDataNow is cleared when the samples are published or a
        // step fails.
        isSeriesLoadingDataNow = true;
        new Thread(() -> {
            try {
                if (seriesTypeList == null) {
                    seriesTypeList = new ArrayList<>();
                } else {
                    seriesTypeList.clear();
                }

                RxHttp.get(succeedListDown + "&action=get_series_categories")
                        .asString()
                        .subscribe(s -> {
                            Log.d(TAG, "RxHttp(): s = " + s);
                            // Same normalization as for VOD categories: digit keys stripped and
                            // the outer characters replaced by brackets.
                            String ss = s.replaceAll("\"[\\d]*\":", "");
                            ss = "[" + ss.substring(1, ss.length() - 1) + "]";
                            Log.d(TAG, "getSeriesCategory: ss = " + ss);
                            com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(ss);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                                ProgramTypeEntity entity = JSON.toJavaObject(object, ProgramTypeEntity.class);
                                Log.d(TAG, "entity:  " + entity.gettvg_type_name() + ", " + entity.getId());
                                // HOT CLUB is kept in the list, and its id is stored for the
                                // fragments.
                                if (entity.gettvg_type_name().equalsIgnoreCase("HOT CLUB")) {
                                    AppSingleton.getInstance().setSeriesHotTypeId("" + entity.getId());
                                }
                                seriesTypeList.add(entity);
                            }

                            getSeriesEntity(succeedListDown);
                        }, throwable -> {
                            Log.d(TAG, "getSeriesCategory(): failed");
                            isSeriesLoadingDataNow = false;
                        });
            } catch (Exception e) {
                Log.d(TAG, "getSeriesCategory(): Exception:" + e.toString());
                isSeriesLoadingDataNow = false;
            }

        }).start();
    }

    private ArrayList<VodProgramEntity> listSeriesEntity;

    /**
     * Same two phases as getVodEntity, for series rows: publish the cache, then download, merge,
     * upsert and re-read. Favourite, play date and time, and episode number are taken per row from
     * the stored row with the same id, and then again from the stored lists.
     */
    private void getSeriesEntity(String path) throws Exception {
        Realm realm1 = Realm.getDefaultInstance();
        // 查询数据库中已存在的值
        RealmResults<VodProgramEntity> resultsTV = realm1.where(VodProgramEntity.class).equalTo("isTVserial", true).findAll();
        ArrayList<VodProgramEntity> baseData = null;
        if (resultsTV.size() > 0) {
            resultsTV = resultsTV.sort("added", Sort.DESCENDING);
            baseData = new ArrayList<>(realm1.copyFromRealm(resultsTV));
            Log.d(TAG, "baseData.size():" + baseData.size());
            // Prunes series categories to those with stored rows before publishing.
            getXSeriesTypeList(realm1);
            AppSingleton.getInstance().setAllSeriesList(baseData);

            getSeriesFragmentNeedEntity(baseData);
        }
        realm1.close();


        String msg;
        StringBuilder json = new StringBuilder();
        if (listSeriesEntity == null) {
            listSeriesEntity = new ArrayList<>();
        } else {
            listSeriesEntity.clear();
        }

        URL url = new URL(path + "&action=get_series");
        Log.d(TAG, "getSeriesEntity: path = " + path + "&action=get_series");
        HttpURLConnection conn;
        BufferedReader in = null;
        conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(50000);
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "getSeriesEntity: HttpURLConnection.HTTP_OK");
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    json.append(inputLine);
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
        // Non-null only when the HTTP 200 branch opened a reader.
        if (in != null) {//连接成功
            msg = json.toString();
            Log.d(TAG, "getSeriesEntity succeed!");
            JSONArray jsonArray = new JSONArray(msg);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // One instance serves the lookups of every row in the loop and is closed after it.
            Realm realm2 = Realm.getDefaultInstance();
            for (int i = 0; i < jsonArray.length(); i++) {
                VodProgramEntity programEntity = new VodProgramEntity();

                JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
                String vod_name = jsonObjectSon.getString("name");
                String series_id = jsonObjectSon.getString("series_id");
                String stream_icon = jsonObjectSon.getString("cover");
                String plot = jsonObjectSon.getString("plot");//剧情
                String cast = jsonObjectSon.getString("cast");//卡士
                String director = jsonObjectSon.getString("director");//导演
                String genre = jsonObjectSon.getString("genre");//风格
                String releaseDate = jsonObjectSon.getString("releaseDate");//发布日期
                String added = jsonObjectSon.getString("last_modified");
                String rating = jsonObjectSon.getString("rating");
                String category_id = jsonObjectSon.getString("category_id");
                if (!TextUtils.isEmpty(vod_name)) {
                    programEntity.setVod_name(vod_name);
                    programEntity.setVod_show_name(vod_name);
                } else {
                    programEntity.setVod_name("");
                }
                if (!TextUtils.isEmpty(series_id)) {
                    programEntity.setId(Integer.parseInt(series_id));
                } else {
                    // A missing series id falls back to 9999; a non-numeric one throws and ends
                    // the load.
                    programEntity.setId(9999);
                }
                if (!TextUtils.isEmpty(stream_icon)) {
                    programEntity.setVod_logo(stream_icon);
                } else {
                    programEntity.setVod_logo("");
                }
                if (!TextUtils.isEmpty(plot)) {
                    programEntity.setPlot(plot);
                } else {
                    programEntity.setPlot("");
                }
                if (!TextUtils.isEmpty(cast)) {
                    programEntity.setCast(cast);
                } else {
                    programEntity.setCast("");
                }
                if (!TextUtils.isEmpty(director)) {
                    programEntity.setDirector(director);
                } else {
                    programEntity.setDirector("");
                }
                if (!TextUtils.isEmpty(genre)) {
                    programEntity.setGenre(genre);
                } else {
                    programEntity.setGenre("");
                }
                if (!TextUtils.isEmpty(releaseDate)) {
                    programEntity.setReleasedate(releaseDate);
                } else {
                    programEntity.setReleasedate("");
                }
                if (!TextUtils.isEmpty(category_id)) {
                    programEntity.setVod_type_id(Integer.parseInt(category_id));
                } else {
                    programEntity.setVod_type_id(0);
                }
                if (!TextUtils.isEmpty(rating)) {
                    programEntity.setRating(rating);
                } else {
                    programEntity.setRating("0.0");
                }
                if (!TextUtils.isEmpty(added)) {
                    if (added.contains("-")) {
                        programEntity.setAdded(added);
                    } else {
                        date.setTime(Long.parseLong(added)*1000);
                        String fmDate = simpleDateFormat.format(date);
                        programEntity.setAdded(fmDate);
                    }
                } else {
                    programEntity.setAdded("0");
                }
                programEntity.setTVserial(true);
                //earlierCollectionSeries
                VodProgramEntity entity = realm2.where(VodProgramEntity.class).equalTo("vod_id", programEntity.getId()).findFirst();
                if (entity != null) {
                    programEntity.setFav(entity.getFav());
                    if (!TextUtils.isEmpty(entity.getVod_playdate()) && !TextUtils.isEmpty(entity.getVod_playtime())) {
                        programEntity.setVod_playdate(entity.getVod_playdate());
                        programEntity.setVod_playtime(entity.getVod_playtime());
                    } else {
                        programEntity.setVod_playdate("");
                        programEntity.setVod_playtime("");
                    }
                    if (!TextUtils.isEmpty(entity.getVod_playNum())) {
                        programEntity.setVod_playNum(entity.getVod_playNum());
                    } else {
                        programEntity.setVod_playNum("");
                    }
                } else {
                    programEntity.setFav(0);
                    programEntity.setVod_playdate("");
                    programEntity.setVod_playtime("");
                    programEntity.setVod_playNum("");
                }
                // Reversed order, as for VOD.
                listSeriesEntity.add(0, programEntity);
            }
            realm2.close();
            if (listSeriesEntity.size() > 0) {
                Log.d(TAG, "listSeriesEntity.size()=" + listSeriesEntity.size());
                Log.d(TAG, "latest vod_name=" + listSeriesEntity.get(listSeriesEntity.size() - 1).getVod_name());

                getXCollectionList(false);
                getXPlayedList(false);

                resetBeforeCollectedAndPlayedData(listSeriesEntity);

                // Published before the upsert and replaced by the re-read list below.
                AppSingleton.getInstance().setAllSeriesList(listSeriesEntity);
                Realm realm3 = Realm.getDefaultInstance();
                realm3.beginTransaction();
                realm3.copyToRealmOrUpdate(listSeriesEntity);
                Log.d(TAG, "copyToRealmOrUpdate()---------series-----------");
                realm3.commitTransaction();

                // Pruned after the upsert, so categories that gained rows in this download are
                // kept.
                getXSeriesTypeList(realm3);
                resultsTV = realm3.where(VodProgramEntity.class).equalTo("isTVserial", true).findAll();
                if (resultsTV.size() > 0) {
                    resultsTV = resultsTV.sort("added", Sort.DESCENDING);
                    ArrayList<VodProgramEntity> baseData2 = new ArrayList<>(realm3.copyFromRealm(resultsTV));
                    Log.d(TAG, "baseData2.size():" + baseData2.size());
                    AppSingleton.getInstance().setAllSeriesList(baseData2);
                    // Samples are recomputed only when no cache produced them.
                    if (baseData == null || baseData.size() == 0){
                        getSeriesFragmentNeedEntity(baseData2);
                    }
                }
                realm3.close();
            } else {
                Log.d(TAG, "listSeriesEntity.size()=0 ???");
            }
        } else {
            Log.d(TAG, "getSeriesEntity: inStream==null ???");
        }
    }

    /**
     * Keeps only series categories that have at least one stored row and makes sure the id 666
     * all-series entry is first; the list must be non-empty after pruning. With categories A(5)
     * and B(7) and rows only in 5, the result is [all(666), A]. A second call keeps the existing
     * 666 entry at the front.
     */
    private void getXSeriesTypeList(Realm realm) {
        Iterator<ProgramTypeEntity> it = seriesTypeList.iterator();
        while (it.hasNext()) {
            ProgramTypeEntity typeEntity = it.next();
            int id = typeEntity.getId();
            if (id != 666) {
                VodProgramEntity entity = realm.where(VodProgramEntity.class).equalTo("vod_type_id", id).findFirst();
                if (entity == null) {
                    it.remove();
                }
            }
        }
        if (seriesTypeList.get(0).getId() != 666){
            ProgramTypeEntity programTypeEntityAll = new ProgramTypeEntity(getResources().getString(R.string.all_series), 666);
            seriesTypeList.add(0, programTypeEntityAll);
        }
        AppSingleton.getInstance().setSeriesTypeList(seriesTypeList);
    }

    private final List<VodProgramEntity> xSeriesChannelList = new ArrayList<>();

    /**
     * Builds the series page samples: the five newest series, then one cover per category tile,
     * filled like the movie tiles. Unlike the movie tiles, seriesTypeUrl is cleared first, so the
     * covers are always rebuilt.
     */
    private void getSeriesFragmentNeedEntity(ArrayList<VodProgramEntity> list) {
        xSeriesChannelList.clear();
        seriesTypeUrl.clear();
        int typeSize = seriesTypeList.size() > 4 ? 5 : seriesTypeList.size();

        for (VodProgramEntity entity : list) {
            if (xSeriesChannelList.size() < 5) {
                xSeriesChannelList.add(entity);
            } else {
                break;
            }
        }

        // Slot 0 belongs to the all entry and takes the newest cover not among the samples. Slot i
        // takes the newest cover of category i that differs from slot 0 and from the samples, else
        // the newest of that category.
        for (int i = 0; i < typeSize; i++) {
            if (seriesTypeUrl.size() == 0) {
                for (VodProgramEntity entity : list) {
                    if (noExistXUrl(xSeriesChannelList, entity)) {
                        seriesTypeUrl.add(i, entity.getVod_logo());
                        break;
                    }
                }
            } else {
                if (seriesTypeUrl.size() == i) {
                    for (VodProgramEntity entity : list) {
                        if (entity.getVod_type_id() == seriesTypeList.get(i).getId() &&
                                !entity.getVod_logo().equals(seriesTypeUrl.get(0)) &&
                                noExistXUrl(xSeriesChannelList, entity)) {
                            seriesTypeUrl.add(i, entity.getVod_logo());
                            break;
                        }
                    }
                    if (seriesTypeUrl.size() == i) {
                        for (VodProgramEntity entity : list) {
                            if (entity.getVod_type_id() == seriesTypeList.get(i).getId()) {
                                seriesTypeUrl.add(i, entity.getVod_logo());
                                break;
                            }
                        }
                    }
                }
            }

        }
        AppSingleton.getInstance().setxSeriesChannelList(xSeriesChannelList);
        AppSingleton.getInstance().setSeriesTypeUrl(seriesTypeUrl);

        updateFragmentData(viewPagerItem);
        isSeriesLoadingDataNow = false;
    }

    /**
     * Creates the seven fragments in page order; the order must match the viewPagerItem values,
     * the handler slots and the icon list in initView.
     */
    private void initPage() {
        HomeFragment homeFragment = new HomeFragment();
        RecommendFragment recommendFragment = new RecommendFragment();
        KidsFragment kidsFragment = new KidsFragment();
        AnimationFragment animationFragment = new AnimationFragment();
        MovieFragment movieFragment = new MovieFragment();
        SeriesFragment seriesFragment = new SeriesFragment();
        LifeFragment lifeFragment = new LifeFragment();


        mList = new ArrayList<>();
        mList.add(homeFragment);
        mList.add(recommendFragment);
        mList.add(kidsFragment);
        mList.add(animationFragment);
        mList.add(movieFragment);
        mList.add(seriesFragment);
        mList.add(lifeFragment);

        RecommenddFragmentAdapter recommenddFragmentAdapter = new RecommenddFragmentAdapter(getSupportFragmentManager(),
                mList);
        mViewPager.setAdapter(recommenddFragmentAdapter);
        // Reset the page-finished flags that showMovieData sets.
        isMainPageRecommendFinishLoading = false;
        isMainPageKidsFinishLoading = false;
        isMainPageAnimationFinishLoading = false;
        isMainPageMovieFinishLoading = false;
        isMainPageSeriesFinishLoading = false;
        isMainPageLifeFinishLoading = false;
    }

    /**
     * Registers five receivers (network, media, UpdateToken, download complete, boot), all
     * unregistered in onDestroy, then sets the initial icons.
     */
    private void initFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media broadcasts carry a file URI, so the filter needs this scheme to match them.
        filter.addDataScheme("file");
        registerReceiver(mediaReceiver, filter);

        filter = new IntentFilter("UpdateToken");
        registerReceiver(updateTokenReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        this.registerReceiver(receiver, filter);

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        registerReceiver(mBootReceiver, filter);

        // Wi-Fi is drawn first and ethernet second, so ethernet overrides when both are on. The
        // Wi-Fi icon shows full bars until a signal broadcast refines it.
        displayWifi();
        displayEth();
        displayUsb();
    }

    private void displayWifi() {
        if (Utils.isWifiOn(mContext)) {
            iv_wifi.setVisibility(View.VISIBLE);
            iv_wifi.setImageResource(R.drawable.wifi_focus5);
        } else {
            iv_wifi.setVisibility(View.GONE);
        }
    }

    private void displayEth() {
        if (Utils.isEthernetOn(mContext)) {
            iv_wifi.setVisibility(View.VISIBLE);
            iv_wifi.setImageResource(R.drawable.eth_net_icon);
        }
    }

    /**
     * Shows the storage icon when a USB or SD volume is present.
     */
    private void displayUsb() {
        if (getStorageState(AppConstants.USB) || getStorageState(AppConstants.SD)) {
            iv_usb.setVisibility(View.VISIBLE);
        } else {
            iv_usb.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the volumes for a disk of the given kind. VolumeInfo and DiskInfo are not in the
     * public SDK, so their methods are looked up by reflection; any failure, including a missing
     * method, returns false.
     */
    private boolean getStorageState(int mode) {
        try {
            Method method_getVolumes = StorageManager.class.getMethod("getVolumes");

            Class<?> class_VolumeInfo = Class.forName("android.os.storage.VolumeInfo");
            Method method_getPath = class_VolumeInfo.getMethod("getPath");
            Method method_getDisk = class_VolumeInfo.getMethod("getDisk");

            Class<?> class_DiskInfo = Class.forName("android.os.storage.DiskInfo");
            Method method_isSd = class_DiskInfo.getMethod("isSd");
            Method method_isUsb = class_DiskInfo.getMethod("isUsb");
            // Only volumes with a path and a disk are considered; mode picks whether isSd or isUsb
            // is asked.
            List<Object> volumes = (List<Object>) method_getVolumes.invoke(mStorageManager);
            for (Object volumeInfo : volumes) {
                File file = (File) method_getPath.invoke(volumeInfo);
                if (file != null) {
                    Object diskInfo = method_getDisk.invoke(volumeInfo);
                    if (diskInfo != null) {
                        switch (mode) {
                            case AppConstants.SD:
                                if (Boolean.parseBoolean(method_isSd.invoke(diskInfo).toString())) {
                                    return true;
                                }
                                break;
                            case AppConstants.USB:
                                if (Boolean.parseBoolean(method_isUsb.invoke(diskInfo).toString())) {
                                    return true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    /**
     * CenterActivity returning the result code REQUEST_CODE means new credentials were stored:
     * reload them and run the normal login-success path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_CODE) {

            mFirst = false;
            mFInit = true;
            succeedListDown = sharedPreferences.getString("succeedListDown", null);
            user = sharedPreferences.getString("user", null);
            pass = sharedPreferences.getString("pass", null);
            Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode);
            Log.d(TAG, "onActivityResult: succeedListDown = " + succeedListDown);
            mHandler.obtainMessage(MSG_SUCCESS_INITFILE).sendToTarget();
        }
    }

    /**
     * Gets the system services and reads stored state. The login preferences hold isFirst, login,
     * succeedListDown, user and pass; the iptv preferences hold the cached stream URL; listUrl
     * holds the lists written by saveList.
     */
    private void initData() {
        Log.d(TAG, "initData()");
        mDownloadManager = new FileDownloadManager(this, mHandler);
        mStorageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

        preferencesList = getSharedPreferences("listUrl", MODE_PRIVATE);
        xIptvPreferences = getSharedPreferences("iptv", MODE_PRIVATE);
        xIptvUrl = xIptvPreferences.getString("url", null);//===获取播放地址：

        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        mFirst = sharedPreferences.getBoolean("isFirst", true);
        mLogin = sharedPreferences.getBoolean("login", true);

        String mListDown2 = "http://portal.example:25461/portal.php?type=account_info&action=get_main_info";
        // Single portal address, used by the failure retry bookkeeping.
        server = new String[]{mListDown2};

        succeedListDown = sharedPreferences.getString("succeedListDown", null);
        user = sharedPreferences.getString("user", null);
        pass = sharedPreferences.getString("pass", null);
        if (user != null && pass != null) {
            // Credentials are URL-encoded, so characters such as & or = cannot break the query.
            userLoginUrl = "http://portal.example:25461/player_api.php?username=" + Uri.encode(user) + "&password=" + Uri.encode(pass);
        }
        // The same file that downloadApk writes, in the app's external downloads folder.
        mApkSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + APK_NAME;
        mac = mDownloadManager.getMac();
    }

    /**
     * Fetches an XML notice and shows the text of each infor element in the marquee line.
     */
    private void showServerBroadcastInformation() {
        Log.d(TAG, "get the information form server");
        new Thread(() -> {
            try {
                HttpURLConnection conn;
                long time = System.currentTimeMillis();
                URL url = new URL("http://mirror.example:8080/miotvifro/miotvapkinfro.xml");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(2000);
                conn.connect();

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "showServerBroadcastInformation: HttpURLConnection.HTTP_OK");
                    InputStream inputStream = conn.getInputStream();
                    if (null != inputStream) {
                        XmlPullParser parser = Xml.newPullParser();
                        try {
                            parser.setInput(inputStream, "UTF-8");
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                switch (eventType) {
                                    case XmlPullParser.START_TAG:
                                        String name = parser.getName();
                                        Log.d(TAG, "readXML: " + name);
                                        if (name.equalsIgnoreCase("infor")) {
                                            String infor = parser.nextText();
                                            runOnUiThread(() -> {
                                                // Trailing spaces leave a gap before the marquee
                                                // text repeats.
                                                tv_infor_txt.setText(infor + "                            ");
                                                tv_infor_txt.setVisibility(View.VISIBLE);
                                            });
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                eventType = parser.next();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        inputStream.close();
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "showServerBroadcastInformation Exception:" + e.toString());
            }
        }).start();
    }

    /**
     * Fetches a second XML notice with basic authentication. OkHttp calls back on its own thread,
     * so the text is posted to the UI thread. enqueue returns at once, so the wrapping thread ends
     * immediately.
     */
    private void showServerBroadcastInformation2() {
        Log.d(TAG, "get the information form server2");
        new Thread(() -> {
            try {
                long time = System.currentTimeMillis();
                String url = "https://ota.example/OTA/APK/worldtv/information.xml";
                String user = "USERNAME_PLACEHOLDER";
                String pswd = "PASSWORD_PLACEHOLDER";
                String authorization = Credentials.basic(user, pswd);
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .header("Authorization", authorization)
                        .build();

                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "showServerBroadcastInformation2 failure: " + e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d(TAG, "showServerBroadcastInformation2 onResponse success");
                        ResponseBody body = response.body();
                        if (body != null) {
                            String xmlStr = body.string().trim();
                            Log.d(TAG, "xmlStr2 = " + xmlStr);
                            XmlPullParser parser = Xml.newPullParser();
                            try {
                                parser.setInput(new StringReader(xmlStr));
                                int eventType = parser.getEventType();
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    switch (eventType) {
                                        case XmlPullParser.START_TAG:
                                            String name = parser.getName();
                                            Log.d(TAG, "readXML: " + name);
                                            if (name.equalsIgnoreCase("infor")) {
                                                String infor = parser.nextText();
                                                runOnUiThread(() -> tv_main_txt.setText(infor));
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    eventType = parser.next();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } catch (Exception e) {
                Log.d(TAG, "showServerBroadcastInformation Exception:" + e.toString());
            }
        }).start();
    }

    /**
     * Sets up the icon bar and the pager, computes the card sizes and starts the two notice
     * fetches.
     */
    private void initView() {

        iv_logo.setImageResource(R.mipmap.logo_miotv);

        // Defaults used by getGenres and the portal path: live content and the first portal id.
        mStalkerType = AppConstants.CodeIptv;
        mCurrentId = AppConstants.Portal_id1;

        frv_main.setCanFocusOutVertical(true);
        frv_main.setCanFocusOutHorizontal(false);

        genre_layoutManager = new MainLinLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frv_main.setLayoutManager(genre_layoutManager);
        MainTypeAdapter genresAdapter1 = new MainTypeAdapter(this);
        genresAdapter1.setList(
                new int[]{R.drawable.main_home_logo, R.drawable.main_recommend_logo, R.drawable.main_kids_logo,
                        R.drawable.main_animation_logo, R.drawable.main_movie_logo,
                        R.drawable.main_series_logo, R.drawable.main_life_logo});
        frv_main.setAdapter(genresAdapter1);

        // Selecting an icon makes its position the current page, shows that page and loads its
        // data.
        genresAdapter1.setOnItemSelectListener((view, position) -> {
            viewPagerItem = position;
            mViewPager.setCurrentItem(position);
            getXData(viewPagerItem);
            Logtv.d(TAG, "setOnItemSelectListener11 position:" + position);

        });

        mViewPager.setCanScroll(false);

        mStorageManager = (StorageManager) getSystemService(STORAGE_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int dpi = dm.densityDpi;
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Card size from the display. For 1920x1080 at density 1.5, dd is 1920*0.93 - 30 = 1755.6.
        // The width comes from (1755.6/3 - 15)/2, about 285, and the height from (1080*0.48 -
        // 15)/3, about 167.8.
        double dd = (width * 0.93) - density * 10 * 2;
        try {
            mWidth = ArithUtils.div(ArithUtils.div(dd, 3, 2) - density * 10, 2, 0);
            mHeight = ArithUtils.div((height * 0.48) - 10 * density, 3, 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Logtv.i(TAG, "density=" + density + " dpi=" + dpi + " width=" + width + " height=" + height + " mWidth=" + mWidth + " mHeight=" + mHeight);

        showServerBroadcastInformation();
        showServerBroadcastInformation2();
    }

    /**
     * Offers the update when the server version is higher than the installed one and also higher
     * than the version the user last declined, which is 1 when none was declined. With installed
     * 10 and server 12, the dialog is shown if 11 was declined and not if 12 was.
     */
    private void initOTA() {
        if (worldtv == null) {
            return;
        }
        Log.d(TAG, "worldtv.getVersionCode():" + worldtv.getVersionCode() + ",getVersionCode(MainActivity.this):" + getVersionCode(MainActivity.this));
        if (worldtv.getVersionCode() > getVersionCode(MainActivity.this)) {
            int code = sharedPreferences.getInt("cancelVersionCode", 1);
            Log.d(TAG, "code = " + code);
            if (code < worldtv.getVersionCode()) {
                showOTA();
            }
        } else {
            Log.d(TAG, "The latest version");
        }
    }

    /**
     * True when the item's category id is one of the listed categories; an empty list gives false.
     */
    private boolean isTheType(List<JSResponse> typeList, VodData data) {
        if (typeList.size() == 0) {
            return false;
        }
        for (JSResponse js : typeList) {
            if (js.getId().equals(data.getCategory_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Portal VOD items marked as favourite; showMovieData uses them to keep the flag on fresh
     * items.
     */
    private void getCollectionList() {
        Logtv.d(TAG, "getCollectionList()");
        collectionList = new ArrayList<>();
        RealmResults<VodData> results = realm.where(VodData.class).equalTo("fav", 1).findAll();
        collectionList = realm.copyFromRealm(results);
    }

    /**
     * Portal VOD items with a last_played value; showMovieData uses them to keep that value.
     */
    private void getPlayedList() {
        Logtv.d(TAG, "getPlayedList()");
        playedList = new ArrayList<>();
        RealmResults<VodData> results = realm.where(VodData.class).notEqualTo("last_played", "").findAll();
        playedList = realm.copyFromRealm(results);
    }

    /**
     * True only for a non-empty cover URL that no sample item uses and that is not yet in urlList.
     */
    private boolean noExistUrl(List<String> urlList, List<VodData> vodDataList, String compareUrl) {
        if (compareUrl.equals("")) {
            return false;
        }
        for (VodData vodData : vodDataList) {
            if (vodData.getScreenshot_uri().equals(compareUrl)) {
                return false;
            }
        }
        if (urlList.size() != 0) {
            for (String url : urlList) {
                if (url.equals(compareUrl)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Title of the category with this id, or null when none matches.
     */
    private String getTypeData(List<JSResponse> typeList, String id) {
        for (JSResponse response : typeList) {
            if (response.getId().equals(id)) {
                Logtv.d(TAG, "seriesCategory:" + response.getTitle());
                return response.getTitle();
            }
        }
        return null;
    }

    /**
     * Stores a list as JSON text in the listUrl preferences; getList reads it back.
     */
    private void saveList(List<String> list, String key) {
        Gson gson = new Gson();
        String list_jsonStr = gson.toJson(list);
        SharedPreferences.Editor editor = preferencesList.edit();
        editor.putString(key, list_jsonStr);
        editor.apply();
    }

    /**
     * Restores a saved list into AppSingleton. Cover lists also notify the visible page, and a
     * missing or empty entry does nothing.
     */
    private void getList(String key) {
        String listJson = preferencesList.getString(key, null);
        if (listJson != null) {
            Gson gson = new Gson();
            List<String> urls = gson.fromJson(listJson, new TypeToken<List<String>>() {
            }.getType());
            if (urls != null && urls.size() > 0) {
                Logtv.d(TAG, "urls：" + urls.size());
                if (key.equals("vodTypeUrl")) {
                    AppSingleton.getInstance().setVodTypeUrl(urls);
                    updateFragmentData(viewPagerItem);
                } else if (key.equals("seriesTypeUrl")) {
                    AppSingleton.getInstance().setSeriesTypeUrl(urls);
                    updateFragmentData(viewPagerItem);
                } else if (key.equals("seriesCategoryNameList")) {
                    AppSingleton.getInstance().setSeriesCategoryNameList(urls);
                }
            }
        }
    }

    /**
     * Handles one page of portal items. It marks favourites and played items, persists the page
     * with InsertingVodDataAsync, then acts for the visible page. Recommend, kids and animation
     * store the items when the response id is the requested category. Movie, series and life add
     * one cover per category and request the next category until five covers exist or the
     * categories run out. An empty page only moves on to the next category.
     */
    @Override
    public void showMovieData(String url, VodChannelResponse vodChannelResponse, String id, int page) {
        // Data arrived, so the error counter starts again.
        reconnect = 0;
        JsVodChannelResponse jsVodChannelResponse = vodChannelResponse.getJs();
        int maxPageItems = jsVodChannelResponse.getMaxPageItems();//一页最大容量
        int totalItems = jsVodChannelResponse.getTotalItems();//总数
        Log.d(TAG, "-----------------showMovieData()---------------------");
        Log.d(TAG, "maxPageItems = " + maxPageItems + ", totalItems = " + totalItems);
        Log.d(TAG, "p = " + page);
        Log.d(TAG, "id = " + id);
        Log.d(TAG, "vodChannelResponse.getData().size() = " + jsVodChannelResponse.getData().size());
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                Log.d(TAG, "mDialogLoading.dismiss!");
                mDialogLoading.dismiss();
            }
        }
        vodChannelList.clear();
        if (jsVodChannelResponse.getData().size() > 0) {
            RealmList<VodData> addCollectionAndPlayedDataResponse = new RealmList<>();

            for (VodData data : jsVodChannelResponse.getData()) {
                // fav is reset first, so only items found in the collection list end up marked.
                data.setFav(0);
                if (collectionList != null && collectionList.size() > 0) {
                    for (VodData collectionVodData : collectionList) {
                        if (data.getId().equals(collectionVodData.getId())) {
                            data.setFav(1);
                        }
                    }
                }
                if (playedList != null && playedList.size() > 0) {
                    for (VodData playedData : playedList) {
                        if (data.getId().equals(playedData.getId())) {
                            data.setLast_played(playedData.getLast_played());
                        }
                    }
                }
                vodChannelList.add(data);

                addCollectionAndPlayedDataResponse.add(data);
            }
            jsVodChannelResponse.setData(addCollectionAndPlayedDataResponse);
            final InsertingVodDataAsync insertingVodDataAsync = new InsertingVodDataAsync(this, vodChannelResponse, () -> {
                switch (viewPagerItem){
                    case ViewPageItem.PAGE_RECOMMEND://recommend
                        // A response for another category is ignored, so stale pages cannot fill
                        // the recommend samples.
                        if (id.equals(recomTypeId)) {
                            vodChannelList_recom.clear();
                            vodChannelList_recom.addAll(vodChannelList);
                            AppSingleton.getInstance().setVodChannelList_recom(vodChannelList_recom);
                            updateFragmentData(viewPagerItem);
                            isMainPageRecommendFinishLoading = true;
                        }
                        break;
                    case ViewPageItem.PAGE_KIDS:
                        if (id.equals(kidsTypeId)) {
                            vodChannelList_kids.clear();
                            vodChannelList_kids.addAll(vodChannelList);
                            AppSingleton.getInstance().setVodChannelList_kids(vodChannelList_kids);
                            updateFragmentData(viewPagerItem);
                            isMainPageKidsFinishLoading = true;
                        }
                        break;
                    case ViewPageItem.PAGE_ANIMATION:
                        if (id.equals(animationTypeId)) {
                            vodChannelList_amima.clear();
                            vodChannelList_amima.addAll(vodChannelList);
                            AppSingleton.getInstance().setVodChannelList_animation(vodChannelList_amima);
                            updateFragmentData(viewPagerItem);
                            isMainPageAnimationFinishLoading = true;
                        }
                        break;
                    case ViewPageItem.PAGE_MOVIE:
                        if (url.contains("type=vod")) {
                            // For the * category at position 0, the first five items become the
                            // movie samples when none exist yet, and the saved cover list is
                            // restored from preferences.
                            if (typeMoviePosition == 0 && id.equals("*")) {
                                if (AppSingleton.getInstance().getVodChannelList_movie() == null ||
                                        AppSingleton.getInstance().getVodChannelList_movie().size() == 0) {
                                    vodChannelList_movie.clear();
                                    for (int i = 0; i < Math.min(5, vodChannelList.size()); i++) {
                                        vodChannelList_movie.add(vodChannelList.get(i));
                                    }
                                    AppSingleton.getInstance().setVodChannelList_movie(vodChannelList_movie);
                                    getList("vodTypeUrl");
                                    Logtv.d(TAG, "vodChannelSize：" + AppSingleton.getInstance().getVodChannelList_movie().size());
                                }
                                Logtv.d(TAG, "vodUrlSize：" + AppSingleton.getInstance().getVodTypeUrl().size());
                            }
                            if (AppSingleton.getInstance().getVodChannelList_movie() != null || AppSingleton.getInstance().getVodChannelList_movie().size()>0) {
                                boolean isAllSame = true;
                                for (VodData data : vodChannelList) {
                                    // Adds the first cover not yet used. If every cover is used,
                                    // the first item's cover is added anyway, so each response
                                    // adds exactly one entry. With two covers stored and all of
                                    // this page's covers already used, the list grows to three.
                                    if (noExistUrl(vodTypeUrl, AppSingleton.getInstance().getVodChannelList_movie(), data.getScreenshot_uri())) {
                                        vodTypeUrl.add(data.getScreenshot_uri());
                                        isAllSame = false;
                                        break;
                                    }
                                }
                                if (isAllSame && vodChannelList.get(0) != null) {
                                    vodTypeUrl.add(vodChannelList.get(0).getScreenshot_uri());
                                }
                                Logtv.d(TAG, "isAllSame:" + isAllSame + ",vodTypeUrl.size():" + vodTypeUrl.size());
                                // With fewer than five covers, move to the next category. When the
                                // position reaches the list size, save and publish what was
                                // collected; otherwise request the next category. With 7
                                // categories and a fifth cover found at position 4, sampling stops
                                // at 4.
                                if (vodTypeUrl.size() < 5) {
                                    typeMoviePosition += 1;
                                    if (vodCategoryList.size() == typeMoviePosition) {
                                        typeMoviePosition = 0;
                                        AppSingleton.getInstance().setVodTypeUrl(vodTypeUrl);
                                        saveList(vodTypeUrl, "vodTypeUrl");
                                        updateFragmentData(viewPagerItem);
                                        isMainPageMovieFinishLoading = true;
                                        break;
                                    }
                                    mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodCategoryList.get(typeMoviePosition).getId(), 1);
                                } else {
                                    typeMoviePosition = 0;
                                    AppSingleton.getInstance().setVodTypeUrl(vodTypeUrl);
                                    saveList(vodTypeUrl, "vodTypeUrl");
                                    updateFragmentData(viewPagerItem);
                                    isMainPageMovieFinishLoading = true;
                                }
                            }
                        }
                        break;
                    case ViewPageItem.PAGE_SERIES://Series
                        if (url.contains("type=series")) {
                            if (typeSeriesPosition == 0) {
                                // A new walk over the series categories starts with empty name and
                                // cover lists.
                                seriesCategoryNameList.clear();
                                seriesTypeUrl.clear();
                            }
                            // Category title in visiting order, or null if the id is unknown.
                            seriesCategoryNameList.add(getTypeData(allSeriesCategoryList, id));
                            if (typeSeriesPosition == 0 && id.equals("*")) {
                                if (AppSingleton.getInstance().getSeriesChannelList() == null ||
                                        AppSingleton.getInstance().getSeriesChannelList().size() == 0) {
                                    vodChannelList_series.clear();
                                    for (int i = 0; i < Math.min(5, vodChannelList.size()); i++) {
                                        vodChannelList_series.add(vodChannelList.get(i));
                                    }
                                    AppSingleton.getInstance().setSeriesChannelList(vodChannelList_series);
                                    getList("seriesCategoryNameList");
                                    getList("seriesTypeUrl");
                                }
                                Logtv.d(TAG, "seriesUrlSize：" + AppSingleton.getInstance().getSeriesTypeUrl().size());
                            }
                            if (AppSingleton.getInstance().getSeriesChannelList() != null || AppSingleton.getInstance().getSeriesChannelList().size()>0) {
                                boolean isAllSame = true;
                                for (VodData data : vodChannelList) {
                                    if (noExistUrl(seriesTypeUrl, AppSingleton.getInstance().getSeriesChannelList(), data.getScreenshot_uri())) {
                                        seriesTypeUrl.add(data.getScreenshot_uri());
                                        Logtv.d(TAG, "typeSeriesPosition:" + typeSeriesPosition + ", url:" + data.getScreenshot_uri());
                                        isAllSame = false;
                                        break;
                                    }
                                }
                                if (isAllSame && vodChannelList.get(0) != null) {
                                    seriesTypeUrl.add(vodChannelList.get(0).getScreenshot_uri());
                                }
                                if (seriesTypeUrl.size() < 5) {
                                    typeSeriesPosition += 1;
                                    if (allSeriesCategoryList.size() == typeSeriesPosition) {
                                        typeSeriesPosition = 0;
                                        AppSingleton.getInstance().setSeriesTypeUrl(seriesTypeUrl);
                                        AppSingleton.getInstance().setSeriesCategoryNameList(seriesCategoryNameList);
                                        saveList(seriesCategoryNameList, "seriesCategoryNameList");
                                        saveList(seriesTypeUrl, "seriesTypeUrl");
                                        updateFragmentData(viewPagerItem);
                                        isMainPageSeriesFinishLoading = true;
                                        break;
                                    }
                                    mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), allSeriesCategoryList.get(typeSeriesPosition).getId(), 1);
                                } else {
                                    typeSeriesPosition = 0;
                                    AppSingleton.getInstance().setSeriesTypeUrl(seriesTypeUrl);
                                    AppSingleton.getInstance().setSeriesCategoryNameList(seriesCategoryNameList);
                                    saveList(seriesCategoryNameList, "seriesCategoryNameList");
                                    saveList(seriesTypeUrl, "seriesTypeUrl");
                                    updateFragmentData(viewPagerItem);
                                    isMainPageSeriesFinishLoading = true;
                                }
                            }
                        }
                        break;
                    case ViewPageItem.PAGE_LIFE://Life
                        // Handled only when the first item belongs to a life category; life
                        // samples take up to ten items.
                        if (vodChannelList.get(0) != null && isTheType(vodLifeCategoryList, vodChannelList.get(0))) {
                            if (typeLifePosition == 0) {
                                if (AppSingleton.getInstance().getVodChannelList_life() == null ||
                                        AppSingleton.getInstance().getVodChannelList_life().size() == 0) {
                                    vodChannelList_life.clear();
                                    for (int i = 0; i < Math.min(10, vodChannelList.size()); i++) {
                                        vodChannelList_life.add(vodChannelList.get(i));
                                    }
                                    AppSingleton.getInstance().setVodChannelList_life(vodChannelList_life);
                                }
                                Logtv.d(TAG, "vodUrlSize：" + AppSingleton.getInstance().getVodLifeTypeUrl().size());
                            }
                            boolean isAllSame = true;
                            for (VodData data : vodChannelList) {
                                if (noExistUrl(vodLifeTypeUrl, AppSingleton.getInstance().getVodChannelList_life(), data.getScreenshot_uri())) {
                                    vodLifeTypeUrl.add(data.getScreenshot_uri());
                                    isAllSame = false;
                                    break;
                                }
                            }
                            if (isAllSame && vodChannelList.get(0) != null) {
                                vodLifeTypeUrl.add(vodChannelList.get(0).getScreenshot_uri());
                            }
                            // Life sampling continues only while no life covers were published and
                            // fewer than five are collected; life covers are not saved to
                            // preferences.
                            if (AppSingleton.getInstance().getVodLifeTypeUrl().size() == 0 && vodLifeTypeUrl.size() < 5) {
                                if ((vodLifeCategoryList.size()-1) > typeLifePosition) {
                                    typeLifePosition += 1;
                                    mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodLifeCategoryList.get(typeLifePosition).getId(), 1);
                                } else {
                                    typeLifePosition = 0;
                                    AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);
                                    updateFragmentData(viewPagerItem);
                                    isMainPageLifeFinishLoading = true;
                                }
                            } else {
                                typeLifePosition = 0;
                                AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);
                                updateFragmentData(viewPagerItem);
                                isMainPageLifeFinishLoading = true;
                            }
                        }
                        break;
                }
            });
            insertingVodDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Empty page: no cover is added, and the walk only moves to the next category or ends.
            Logtv.d(TAG, "viewPagerItem:" + viewPagerItem);
            switch (viewPagerItem) {
                case ViewPageItem.PAGE_MOVIE:
                    if (url.contains("type=vod")) {
                        if (vodTypeUrl.size() < 5) {
                            typeMoviePosition += 1;
                            if (vodCategoryList.size() == typeMoviePosition) {
                                typeMoviePosition = 0;
                                AppSingleton.getInstance().setVodTypeUrl(vodTypeUrl);
                                saveList(vodTypeUrl, "vodTypeUrl");
                                updateFragmentData(viewPagerItem);
                                break;
                            }
                            mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodCategoryList.get(typeMoviePosition).getId(), 1);
                        } else {
                            typeMoviePosition = 0;
                            AppSingleton.getInstance().setVodTypeUrl(vodTypeUrl);
                            saveList(vodTypeUrl, "vodTypeUrl");
                            updateFragmentData(viewPagerItem);
                        }
                    }
                    break;
                case ViewPageItem.PAGE_SERIES:
                    if (url.contains("type=series")) {
                        if (seriesTypeUrl.size() < 5) {
                            typeSeriesPosition += 1;
                            if (allSeriesCategoryList.size() == typeSeriesPosition) {
                                typeSeriesPosition = 0;
                                AppSingleton.getInstance().setSeriesTypeUrl(seriesTypeUrl);
                                AppSingleton.getInstance().setSeriesCategoryNameList(seriesCategoryNameList);
                                saveList(seriesCategoryNameList, "seriesCategoryNameList");
                                saveList(seriesTypeUrl, "seriesTypeUrl");
                                updateFragmentData(viewPagerItem);
                                break;
                            }
                            mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), allSeriesCategoryList.get(typeSeriesPosition).getId(), 1);
                        } else {
                            typeSeriesPosition = 0;
                            AppSingleton.getInstance().setSeriesTypeUrl(seriesTypeUrl);
                            AppSingleton.getInstance().setSeriesCategoryNameList(seriesCategoryNameList);
                            saveList(seriesCategoryNameList, "seriesCategoryNameList");
                            saveList(seriesTypeUrl, "seriesTypeUrl");
                            updateFragmentData(viewPagerItem);
                        }
                    }
                    break;
                case ViewPageItem.PAGE_LIFE:
                    if (AppSingleton.getInstance().getVodLifeTypeUrl().size() == 0 && vodLifeTypeUrl.size() < 5) {
                        if ((vodLifeCategoryList.size()-1) > typeLifePosition) {
                            typeLifePosition += 1;
                            if (vodLifeCategoryList.size() == typeLifePosition) {
                                typeLifePosition = 0;
                                AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);
                                updateFragmentData(viewPagerItem);
                                break;
                            }
                            mMoviePresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), vodLifeCategoryList.get(typeLifePosition).getId(), 1);
                        } else  {
                            typeLifePosition = 0;
                            AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);
                            updateFragmentData(viewPagerItem);
                        }
                    } else {
                        typeLifePosition = 0;
                        AppSingleton.getInstance().setVodLifeTypeUrl(vodLifeTypeUrl);
                        updateFragmentData(viewPagerItem);
                    }
                    break;
            }
        }

    }

    @Override
    public void showChannelData(TvChannelResponse tvChannelResponse, int position) {

    }

    /**
     * Stores the value from the phone field as the account deadline, then runs the login-success
     * path.
     */
    @Override
    public void showMainInfoData(MainInfoResponse mainInfoResponse) {
        Log.d(TAG, "showMainInfoData");
        JsMainInfoResponse jsMainInfoResponse = mainInfoResponse.getJs();
        String accountValidDeadline = jsMainInfoResponse.getPhone();
        Log.d(TAG, "accountValidDeadline = " + accountValidDeadline);
        AppSingleton.getInstance().setAccountValidDeadline(accountValidDeadline);
        mHandler.obtainMessage(MSG_SUCCESS_INITFILE).sendToTarget();
    }

    /**
     * Runs the pm clear shell command for the package; returns the process, or null when it could
     * not be started.
     */
    public static Process clearAppUserData(String packageName) {
        Log.d(TAG, "clearAppUserData:" + packageName);
        Process p;
        p = execRuntimeProcess("pm clear " + packageName);
        return p;
    }

    public static Process execRuntimeProcess(String cmd) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Logs in on a worker thread with a GET that has 2-second timeouts, reading the body into
     * memory. On HTTP 200 the URL becomes succeedListDown before the body is checked. auth "1"
     * stores the remaining time, server time and time zone and posts success. Any other answer,
     * status or exception posts failure.
     */
    private void getLogin(String scanResultString) {
        // Counted before the request, so the failure handler sees every attempt.
        retryTimes++;
        Log.d(TAG, "login use user name and password");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    InputStream inStream = null;
                    HttpURLConnection conn;
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    byte[] data = new byte[1024];
                    int len;
                    URL url = new URL(scanResultString);
                    Log.d(TAG, "path = " + scanResultString);
                    conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(2000);
                        conn.setReadTimeout(2000);
                        conn.connect();

                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "1HttpURLConnection.HTTP_OK");

                            //把输入流转换成字符数组
                            inStream = conn.getInputStream();
                            while ((len = inStream.read(data)) != -1) {
                                outStream.write(data, 0, len);
                            }
                            succeedListDown = scanResultString;
                            inStream.close();
                        } else {
                            Log.d(TAG, "1HttpURLConnection.HTTP_FAILURE");
                        }
                    } finally {
                        conn.disconnect();
                        if (inStream != null) {
                            inStream.close();
                        }
                    }
                    // Non-null only when the 200 branch opened the stream.
                    if (inStream != null) {//连接成功
                        inStream.close();
                        byte[] getData = outStream.toByteArray();
                        String msg = new String(getData);
                        Log.d(TAG, "getData:" + msg);
                        JSONObject jsonObject = new JSONObject(msg);
                        JSONObject jsonObjectSon = jsonObject.getJSONObject("user_info");
                        JSONObject jsonObject_server_info = jsonObject.getJSONObject("server_info");
                        String auth = jsonObjectSon.getString("auth");
                        String status = jsonObjectSon.getString("status");
                        String exp_date = jsonObjectSon.getString("exp_date");
                        String timestamp_now = jsonObject_server_info.getString("timestamp_now");
                        String time_now = jsonObject_server_info.getString("time_now");
                        String timezone = jsonObject_server_info.getString("timezone");

                        Log.d(TAG, "login-msg-auth:" + auth);
                        Log.d(TAG, "login-msg-status:" + status);
                        Log.d(TAG, "time_now:" + time_now);
                        Log.d(TAG, "timezone:" + timezone);

                        if (auth.equals("1")) {
                            Log.d(TAG, "login-obtainMessage:MSG_SUCCESS_INITFILE");
                            String account;
                            // Remaining time is (exp_date - timestamp_now) seconds times 1000. A
                            // difference of 90,000 seconds gives 90,000,000 ms, shown as 1 day and
                            // 1 hour. A literal null expiry is kept as the text null.
                            if (!exp_date.equals("null")) {
                                account = formatTime((Long.parseLong(exp_date) - Long.parseLong(timestamp_now)) * 1000);//显示账号截止日期
                            } else {
                                account = "null";
                            }
                            AppSingleton.getInstance().setAccountValidDeadline(account);
                            AppSingleton.getInstance().setTime_now(time_now);
                            AppSingleton.getInstance().setTimeZone(timezone);
                            mHandler.obtainMessage(MSG_SUCCESS_INITFILE).sendToTarget();
                        } else {
                            mHandler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "HttpURLConnection Exception:" + e.toString());
                    mHandler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
                }

            }
        }.start();
    }

    /**
     * Wi-Fi signal in 5 levels (0 to 4) from the current RSSI, or -1 when the active network is
     * not connected Wi-Fi.
     */
    private int getWifiLevel() {
        int result;
        NetworkInfo mWifi = mConnectivityManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected()) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.d(TAG + "mWifi", mWifi.getTypeName());
                WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                result = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), 5);
                return result;
            }
        }
        return -1;
    }

    /**
     * True when an active network exists and is available.
     */
    private static boolean isNetworkAvailable(Context context)  {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private boolean toLeft = false;
    private boolean toRight = false;
    private int oldPage = 0, toPage = 0;

    /**
     * Routes remote-control keys. Back is swallowed unless the home player is full screen; in full
     * screen, keys go to HomeFragment first. Otherwise left and right wrap around the icon bar
     * and, after changeViewPage, move focus to the target page's icon.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && (HomeFragment.tVideoPlayer == null || !HomeFragment.tVideoPlayer.isFullScreen())) {
                return true;
            }
                if (mList != null && mList.size() > 0) {
                    // When the home player is full screen, the current fragment is cast to
                    // HomeFragment, so the visible page must be home.
                    if (HomeFragment.tVideoPlayer != null && HomeFragment.tVideoPlayer.isFullScreen()) {
                        Fragment fragment = mList.get(viewPagerItem);
                        Log.d(TAG, " onKeyDownChild");
                        boolean onKeyDownChild = ((HomeFragment) fragment).onKeyDownChild(event.getKeyCode(), event);
                        if (onKeyDownChild) {
                            return true;
                        }
                    } else {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_BACK:
                                return true;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                Logtv.i(TAG, " KEYCODE_DPAD_UP");
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                Logtv.i(TAG, " KEYCODE_DPAD_DOWN");
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                Logtv.i(TAG, " KEYCODE_DPAD_LEFT");
                                // Left from the side list returns focus to the player.
                                if (HomeFragment.r_esportes != null && HomeFragment.r_esportes.hasFocus()) {
                                    HomeFragment.tVideoPlayer.requestFocus();
                                    return true;
                                } else if (frv_main.hasFocus() && viewPagerItem == ViewPageItem.PAGE_HOME) {
                                    View view = genre_layoutManager.findViewByPosition(6);
                                    Logtv.i(TAG, "genre last ");
                                    if (view != null) {
                                        view.requestFocus();
                                    }
                                    return true;
                                } else {
                                    // After a fragment reported a page change, the next left press
                                    // moves focus to the target icon and is consumed.
                                    if (toLeft) {
                                        if (!frv_main.hasFocus() && viewPagerItem != ViewPageItem.PAGE_HOME) {
                                            View view = genre_layoutManager.findViewByPosition(toPage);
                                            Logtv.i(TAG, "to left ");
                                            if (view != null) {
                                                view.requestFocus();
                                            }
                                        }
                                        toLeft = false;
                                        return true;
                                    }
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                Logtv.i(TAG, " KEYCODE_DPAD_RIGHT");
                                // Right from the player moves focus to the side list.
                                if (HomeFragment.tVideoPlayer != null && HomeFragment.tVideoPlayer.hasFocus()) {
                                    HomeFragment.r_esportes.requestFocus();
                                    return true;
                                } else if (frv_main.hasFocus() && viewPagerItem == ViewPageItem.PAGE_LIFE) {
                                    View view = genre_layoutManager.findViewByPosition(0);
                                    Logtv.i(TAG, "genre 0 ");
                                    if (view != null) {
                                        view.requestFocus();
                                    }
                                    return true;
                                } else {
                                    if (toRight) {
                                        if (!frv_main.hasFocus() && viewPagerItem != ViewPageItem.PAGE_HOME) {
                                            View view = genre_layoutManager.findViewByPosition(toPage);
                                            Logtv.i(TAG, "to right ");
                                            if (view != null) {
                                                view.requestFocus();
                                            }
                                        }
                                        toRight = false;
                                        return true;
                                    }
                                }
                                break;
                        }
                    }
                }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Swallows all generic motion input, such as mouse wheel or joystick events.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed; downs, ups and other touches are dispatched normally.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    /**
     * The account name is visible only while its entry has focus.
     */
    @OnFocusChange({R.id.rl_account})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.rl_account:
                if (hasFocus) {
                    tv_main_account.setVisibility(View.VISIBLE);
                } else {
                    tv_main_account.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Opens the login dialog and starts a new login round. The counters are reset and isFirst is
     * set, so a success stores the credentials. The fields are prefilled with the stored user and
     * pass or with the MAC-derived defaults.
     */
    private void showLoginDialog() {
        retryTimes = 0;
        reconnect = 0;
        isLogining = true;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirst", true);
        editor.apply();
        mFirst = true;
        View view = getLayoutInflater().inflate(R.layout.dialog_login, null);

        username = view.findViewById(R.id.login_user);
        password = view.findViewById(R.id.login_password);
        ll_password = view.findViewById(R.id.dialog_login_password);

        message = view.findViewById(R.id.login_mac);

        progressBar1 = view.findViewById(R.id.progressBar1);

        ll_password.setVisibility(View.VISIBLE);
        username.setText(user == null ? mDownloadManager.dealMac(mac) : user);
        password.setText(pass == null ? mDownloadManager.dealMac(mac).substring(4) : pass);
        message.setText(getString(R.string.login_message));

        username.setFocusable(true);
        password.setFocusable(true);
        username.requestFocus();
        message.setText(getString(R.string.login_message));

        CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.login_title));
        builder.setContentView(view);
        // OK builds the login URL from the entered fields and logs in; empty fields or no network
        // only show a toast.
        builder.setPositiveButton(getString(R.string.login_ok), (dialog, which) -> {
            if (isNetworkAvailable(MainActivity.this)) {
                progressBar1.setVisibility(View.VISIBLE);
                user = username.getText().toString();
                pass = password.getText().toString();
                if (!user.equals("") && !pass.equals("")) {
                    String pre_username = "http://portal.example:25461/player_api.php?username=" + Uri.encode(user) + "&password=" + Uri.encode(pass);
                    userLoginUrl = pre_username;
                    getLogin(pre_username);
                    Toast.makeText(MainActivity.this, getString(R.string.login_in), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                    progressBar1.setVisibility(View.INVISIBLE);
                }

            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.check_network_prompt), Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton(getString(R.string.login_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        mDialog = builder.create();
        // Clearing ALT_FOCUSABLE_IM lets the text fields use the input method; the state setting
        // keeps the keyboard hidden when the dialog window gains focus.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // OK gets focus when the dialog is shown, so the centre key confirms the prefilled values.
        mDialog.setOnShowListener(dialogInterface -> {
            final Button positive = mDialog.findViewById(R.id.positiveButton);
            positive.requestFocus();
        });
        mDialog.show();
    }

    /**
     * Asks whether to reconnect; confirming opens the login dialog.
     */
    private void ShowReconnectDialog() {
        reconnect = 0;
        new AlertDialog.Builder(MainActivity.this).setTitle(getResources().getString(R.string.title))
                .setMessage(getResources().getString(R.string.reconnect_dialog_message))
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                })
                .setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
                    if (mDownloadManager != null && server[serverPosition] != null) {

                        showLoginDialog();
                    }

                }).create().show();
    }

    /**
     * Turns milliseconds into days and hours. 93,600,000 ms is 1 day with 7,200,000 ms left,
     * giving 1 day, the linking word and 2 hours. 1,800,000 ms gives 0 hours, because hours are
     * always shown when there are no days.
     */
    public String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            String days = day + " " + getResources().getString(R.string.days);
            sb.append(days);
        }
        if (hour > 0 || day <= 0) {
            String hours = (day > 0 ? " " + getResources().getString(R.string.link_words) + " " : "") + Math.max(hour, 0) + " " + getResources().getString(R.string.hours);
            sb.append(hours);
        }
        return sb.toString();
    }

    /**
     * Settings opens the system TV settings screen, with a toast if it is missing. About and VIP
     * start activities, VIP with the current page. Account opens CenterActivity for a result
     * handled in onActivityResult.
     */
    @OnClick({R.id.rl_settings, R.id.rl_about, R.id.rl_vip, R.id.rl_account})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_settings:
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings"));
                    this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.toast_message), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rl_about:
                Intent aboutIntent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_vip:
                Intent vipIntent = new Intent(this, VIPActivity.class);
                vipIntent.putExtra("viewPagerItem", viewPagerItem);
                startActivity(vipIntent);
                break;
            case R.id.rl_account:

                Bundle bundle = new Bundle();
                bundle.putString("index", "center");
                Intent intent = new Intent(MainActivity.this, CenterActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void showTokenData(TokenUpdateResponse tokenUpdateResponse) {

    }

    @Override
    public void showTokenError(String s) {
        Logtv.i(TAG, "showTokenError " + s);
    }

    /**
     * 0 opens the login dialog and 1 the reconnect dialog; other values do nothing.
     */
    @Override
    public void showLogin(int i) {
        if (i == 0) {
            showLoginDialog();
        } else if (i == 1) {
            ShowReconnectDialog();
        }
    }

    /**
     * Records the target icon of a page change, with wrap-around: left from home goes to life,
     * right from life goes to home, and otherwise one step. Any other direction clears both flags.
     */
    @Override
    public void changeViewPage(int pageItem, int toLeftOrRight) {
        oldPage = pageItem;
        if (toLeftOrRight == ViewPageItem.TO_LEFT_PAGE) {
            toLeft = true;
            if (pageItem == ViewPageItem.PAGE_HOME) {
                toPage = ViewPageItem.PAGE_LIFE;
            } else {
                toPage = pageItem - 1;
            }
        } else if (toLeftOrRight == ViewPageItem.TO_RIGHT_PAGE) {
            toRight = true;
            if (pageItem == ViewPageItem.PAGE_LIFE) {
                toPage = ViewPageItem.PAGE_HOME;
            } else {
                toPage = pageItem + 1;
            }
        } else {
            toLeft = false;
            toRight = false;
        }
    }

    /**
     * Runs once per instance: stores the HOT CLUB id and collects the ids of categories whose
     * titles carry a background marker.
     */
    private void getAllBackgroundResource() {
        Log.d(TAG, "finishGetRes = " + finishGetRes);
        if (!finishGetRes) {
            Log.d(TAG, "getAllBackgroundResource()");

            forBackgroundID.clear();
            for (int i = 0; i < vodCategoryList.size(); i++) {
                Log.d(TAG, "title:" + vodCategoryList.get(i).getTitle() + ", id:" + vodCategoryList.get(i).getId());
                if (vodCategoryList.get(i).getTitle().equalsIgnoreCase("HOT CLUB")) {
                    AppSingleton.getInstance().setVodHotTypeId(vodCategoryList.get(i).getId());
                }

                if (vodCategoryList.get(i).getTitle().contains("OSD-") ||
                        vodCategoryList.get(i).getTitle().contains("logo-worldtv") ||
                        vodCategoryList.get(i).getTitle().contains("VIP-member-")) {
                    forBackgroundID.add(vodCategoryList.get(i).getId());
                }
            }

            if (forBackgroundID.size() > 0) {
                Log.d(TAG, "forBackgroundID.size() = " + forBackgroundID.size());
            }

            finishGetRes = true;
        }
    }

    /**
     * 安装apk
     */
    public static void install_apk(Context context, File file) {
        // From API 24 the file is shared through FileProvider with a read grant; older versions
        // use a file URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {
            data = FileProvider.getUriForFile(context, "com.lornetec.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        Log.d(TAG, "install_apk,data:" + data);
        intent.setDataAndType(data, "application/vnd.android.package-archive"); //设置数据为apk类型
        context.startActivity(intent);
    }

    /**
     * Fetches the version description in the background. The second host is tried only when the
     * first answers with a non-200 status, and the third only when the second throws; an exception
     * on the first host ends the task.
     */
    public class OTAAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            try {
                long t = System.currentTimeMillis();
                HttpURLConnection conn;
                URL url = new URL("https://ota.example/OTA/APK/worldtv/version.xml");

                Log.d(TAG, "startOTA:" + url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(2000);
                conn.connect();
                Log.d(TAG, "startOTA: beable to connection:" + url);

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "startOTA: HttpURLConnection.HTTP_OK");
                    InputStream inputStream = conn.getInputStream();
                    // Parsed on the worker thread. initOTA reads it after the message reaches the
                    // UI thread and returns early if parsing gave null.
                    worldtv = readXML(inputStream);
                    mHandler.obtainMessage(MSG_SUCCESS_INITOTA).sendToTarget();
                    Log.d(TAG, "startOTA: " + worldtv.getVersionCode() + " " + worldtv.getApkDown() + " " + (System.currentTimeMillis() - t));
                } else {
                    Log.d(TAG, "check first OTA server faild, try next one!");
                    try {
                        URL url2 = new URL("http://mirror.example:8080/worldtv/MIOTV/MIOTV.xml");
                        conn = (HttpURLConnection) url2.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setConnectTimeout(2000);
                        conn.connect();
                        Log.d(TAG, "startOTA: beable to connection");

                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "startOTA: HttpURLConnection.HTTP_OK");
                            InputStream inputStream = conn.getInputStream();
                            worldtv = readXML(inputStream);
                            mHandler.obtainMessage(MSG_SUCCESS_INITOTA).sendToTarget();
                            Log.d(TAG, "startOTA: " + worldtv.getVersionCode() + " " + worldtv.getApkDown() + " " + (System.currentTimeMillis() - t));
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        try {
                            URL url3 = new URL("http://backup.example:8080/worldtv/MIOTV/MIOTV.xml");
                            conn = (HttpURLConnection) url3.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setConnectTimeout(2000);
                            conn.connect();
                            Log.d(TAG, "startOTA: beable to connection");

                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                Log.d(TAG, "startOTA: HttpURLConnection.HTTP_OK");
                                InputStream inputStream = conn.getInputStream();
                                worldtv = readXML(inputStream);
                                mHandler.obtainMessage(MSG_SUCCESS_INITOTA).sendToTarget();
                                Log.d(TAG, "startOTA: " + worldtv.getVersionCode() + " " + worldtv.getApkDown() + " " + (System.currentTimeMillis() - t));
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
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
        }

        @Override
        protected void onCancelled() {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Loads the saved portal lists once and closes the loading dialog. Then, by content type, it
     * requests categories, or only refreshes a page whose samples already exist and whose adapter
     * is not set yet.
     */
    private void getGenres()
    {
        if (collectionList == null) {
            getCollectionList();
        }
        if (playedList == null) {
            getPlayedList();
        }
        if (mDialogLoading != null) {
            if (mDialogLoading.isShowing()) {
                Log.d(TAG, "mDialogLoading.dismiss!");
                mDialogLoading.dismiss();
            }
        }
        switch (mStalkerType)
        {
            case AppConstants.CodeIptv:
                AppSingleton.getInstance().setGenresId(mCurrentId);
                AppSingleton.getInstance().setTokenList(mToken);
                // Live content: store the id and the tokens and run the login-success path.
                mHandler.obtainMessage(MSG_SUCCESS_INITFILE).sendToTarget();
                updateFragmentData(ViewPageItem.PAGE_HOME);
                break;
            case AppConstants.CodeVod:
            {//movie

                switch (viewPagerItem) {
                    case ViewPageItem.PAGE_RECOMMEND:
                        if (AppSingleton.getInstance().getVodChannelList_recom() == null || AppSingleton.getInstance().getVodChannelList_recom().size() == 0) {
                            // Index 0 of mToken selects the token used.
                            mPresenter.getVodGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                        } else if (!RecommendFragment.recommendFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_RECOMMEND);
                        }
                        break;
                    case ViewPageItem.PAGE_KIDS:
                        if (AppSingleton.getInstance().getVodChannelList_kids() == null || AppSingleton.getInstance().getVodChannelList_kids().size() == 0) {
                            mPresenter.getVodGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                        } else if (!KidsFragment.kidsFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_KIDS);
                        }
                        break;
                    case ViewPageItem.PAGE_ANIMATION:
                        if (AppSingleton.getInstance().getVodChannelList_animation() == null || AppSingleton.getInstance().getVodChannelList_animation().size() == 0) {
                            mPresenter.getVodGenres(mPortal+"portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                        } else if (!AnimationFragment.animationFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_ANIMATION);
                        }
                        break;
                    case ViewPageItem.PAGE_MOVIE:
                        Logtv.d(TAG, "getVodChannelList_movie().size():" + AppSingleton.getInstance().getVodChannelList_movie().size() + ",getVodTypeUrl().size():" + AppSingleton.getInstance().getVodTypeUrl().size());
                        // The movie page needs both samples and covers; starting again resets the
                        // walk to the first category.
                        if (AppSingleton.getInstance().getVodChannelList_movie().size() == 0 || AppSingleton.getInstance().getVodTypeUrl().size() == 0) {
                            Logtv.d(TAG, "getGenres() movie if");
                            typeMoviePosition = 0;
                            mPresenter.getVodGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                        } else if (!MovieFragment.movieFinishedSetAdapter) {
                            Logtv.d(TAG, "getGenres() movie else");
                            updateFragmentData(ViewPageItem.PAGE_MOVIE);
                        }
                        break;
                    case ViewPageItem.PAGE_LIFE:
                        if (AppSingleton.getInstance().getVodLifeTypeUrl() == null || AppSingleton.getInstance().getVodLifeTypeUrl().size() == 0) {
                            mPresenter.getVodGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                        } else if (!LifeFragment.lifeFinishedSetAdapter) {
                            updateFragmentData(ViewPageItem.PAGE_LIFE);
                        }
                        break;
                }

                break;
            }
            case AppConstants.CodeSeries:
            {//series
                // The series page needs both samples and covers; otherwise the categories are
                // requested and the walk restarts at 0.
                if (AppSingleton.getInstance().getSeriesChannelList().size()==0||
                        AppSingleton.getInstance().getSeriesTypeUrl().size()==0) {
                    Logtv.d(TAG, "getGenres() series if");
                    mPresenter.getSeriesGenres(mPortal + "portal.php?type=series&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac());
                    typeSeriesPosition = 0;
                }else if (!SeriesFragment.seriesFinishedSetAdapter){
                    Logtv.d(TAG, "getGenres() series else");
                    updateFragmentData(ViewPageItem.PAGE_SERIES);
                }

                break;
            }
        }
    }

    /**
     * Generic presenter error: closes the login dialog and retries up to three times. End errors
     * switch to the second token or handshake again. Other errors repeat getGenres when the portal
     * id matches and tokens exist, and otherwise handshake again. After that, a failure is posted
     * once.
     */
    @Override
    public void showError(String s) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                Log.d(TAG, "showError(): Login failure");
            }
        }
        reconnect += 1;
        Log.d(TAG, "showError(): " + s + ", reconnect = " + reconnect);
        if (reconnect <= 3) {
            if (s.startsWith("End")) {
                if (AppSingleton.getInstance().getTokenList() != null
                        && AppSingleton.getInstance().getTokenList().size() == 3 &&
                        AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
                    AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
                    getGenres();
                } else {
                    Log.i(TAG, "showError() token is expire");
                    AppSingleton.getInstance().getTokenList().clear();
                    mToken.clear();
                    mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl() + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
                }
            } else {
                Log.d(TAG, "AppSingleton.getInstance().getGenresId():" + AppSingleton.getInstance().getGenresId() + ",mCurrentId:" + mCurrentId);
                if (AppSingleton.getInstance().getGenresId() == mCurrentId && null != AppSingleton.getInstance().getTokenList() && AppSingleton.getInstance().getTokenList().size() > 0) {
                    getGenres();
                } else {
                    mToken.clear();
                    mPresenter.getActivationData(mPortal + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
                }
            }

        } else {
            if (toastLoadFail){
                mHandler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
            }

        }


    }

    /**
     * Deletes the file when present; otherwise nothing happens.
     */
    private void clearFile(String url) {
        File file = new File(url);
        if (file.exists()) {
            boolean isDelete = file.delete();
            Log.d(TAG, "delete the update file: " + isDelete);
        } else {
            Log.d(TAG, "not have update file");
        }
    }

    /**
     * Reads versionCode, apkDown and background from the XML; any parse error, such as a
     * non-numeric versionCode, returns null.
     */
    private Worldtv readXML(InputStream inputStream) {
        XmlPullParser parser = Xml.newPullParser();
        Worldtv worldtv = new Worldtv();
        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        Log.d(TAG, "readXML: START_DOCUMENT");
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        Log.d(TAG, "readXML: " + name);
                        if (name.equalsIgnoreCase("versionCode")) {
                            worldtv.setVersionCode(Integer.parseInt(parser.nextText()));
                        } else if (name.equalsIgnoreCase("apkDown")) {
                            worldtv.setApkDown(parser.nextText());
                        } else if (name.equalsIgnoreCase("background")) {
                            worldtv.setBackground(parser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        Log.d(TAG, "readXML: END_TAG");
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }
            inputStream.close();
            return worldtv;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description: 获取当前本地apk的版本
     */
    private int getVersionCode(Context mContext) {
        // Installed versionCode, or 0 when the package lookup fails.
        int versionCode = 0;
        PackageManager pkg = mContext.getPackageManager();
        try {
            PackageInfo info = pkg.getPackageInfo(mContext.getPackageName(), 0);
            String versioName = info.versionName;
            versionCode = info.versionCode;
            Log.d(TAG, versionCode + ":" + versioName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Confirm starts the download with a progress dialog; cancel stores this version, so initOTA
     * will not offer it again.
     */
    private void showOTA() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.main_ota_title));
        builder.setMessage(getString(R.string.main_ota_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.fragment_center_ensure), (dialog, which) -> {
            dialog.cancel();
            showProgressDialog(getString(R.string.main_ota_update));
            downloadApk(worldtv.getApkDown(), APK_NAME);
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("cancelVersionCode", worldtv.getVersionCode());
            editor.apply();
        });

        AlertDialog mOTADialog = builder.create();
        mOTADialog.show();
    }

    /**
     * Replaces any previous progress dialog with a non-cancelable one.
     */
    private void showProgressDialog(String message) {
        if (progressDialog != null)
            progressDialog.cancel();

        progressDialog = new CustomProgressDialog(MainActivity.this, message);

        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(dialog -> {
        });
        progressDialog.show();
    }

    /**
     * Enqueues the APK into the app's external downloads folder and observes the download
     * provider, so the progress dialog can follow it.
     */
    private void downloadApk(String apkUrl, String saveName) {
        try {
            DownloadManager downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl.trim()));
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, saveName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            mApkId = downloadManager.enqueue(request);
            apkDownloadFlag = true;
            mDownloadObserver = new DownloadChangeObserver(nHandler, this, mApkId);
            // Descendants are included, so changes to the single download's row are reported.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DownloadChangeObserver mDownloadObserver;
    /**
     * Acts only on completion of the APK download started here. The file is installed only when it
     * carries the installed app's package name and signatures.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "=====download======");
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d(TAG, "id = " + id);
            if (id == mApkId && apkDownloadFlag) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Log.d(TAG, "mApkSave:" + mApkSave);
                File apkFile = new File(mApkSave);
                if (apkFile.exists()) {
                    if (hasSameSignature(context, apkFile)) {
                        install_apk(context, apkFile);
                    } else {
                        Log.d(TAG, "update file is not signed like the installed app");
                    }
                }
                apkDownloadFlag = false;
            }
        }
    };

    /**
     * True when the archive's package name equals this app's and its signature array equals the
     * installed one, in the same order; any failure gives false.
     */
    private static boolean hasSameSignature(Context context, File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            return archiveSignatures != null && archiveSignatures.length > 0
                    && installedSignatures != null
                    && Arrays.equals(archiveSignatures, installedSignatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes the pending dialog runnables and all five receivers; the observer is unregistered
     * only if a download was enqueued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler3.removeCallbacks(runFinish);
        handler3.removeCallbacks(runShow);
        unregisterReceiver(netReceiver);
        unregisterReceiver(mBootReceiver);
        unregisterReceiver(receiver);
        unregisterReceiver(updateTokenReceiver);
        unregisterReceiver(mediaReceiver);
        if (mApkId != 0)
            getContentResolver().unregisterContentObserver(mDownloadObserver);
    }

    private AlertDialog mTestDialog;

    /**
     * Shows a non-cancelable notice and closes it automatically after ten seconds.
     */
    private void showFinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.test_title));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.test_main));
        builder.setPositiveButton(getResources().getString(R.string.fragment_center_ensure), (dialog, which) -> {
            dialog.cancel();
        });
        mTestDialog = builder.create();
        mTestDialog.show();
        handler3.postDelayed(runFinish, 10000);
        Log.d(TAG, "builder has create");
    }
}
