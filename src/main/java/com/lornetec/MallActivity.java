/*
 * Runs a set-top-box app store screen. Five category tabs each select their own list of apps,
 * filled from a catalog XML fetched on a background thread, and show it in a three-column grid.
 * Picking an app asks for confirmation, downloads its APK with DownloadManager while a content
 * observer reports progress to a dialog, then opens the system installer when the completion
 * broadcast arrives. A package-added broadcast then records the app's label in a local SQLite
 * table, so it can be shown as installed on later launches. The database must exist before it is
 * queried, which is why onCreate runs initDB before initView.
 */
package com.lornetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.iptv.user.FocusGridLayoutManager;
import com.lornetec.iptv.user.SpacesItemDecoration;
import com.lornetec.utils.DBHelper;
import com.lornetec.view.CustomProgressDialog;
import com.lornetec.view.PercentLinearLayout;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Mall activity
 */
public class MallActivity extends Activity implements View.OnFocusChangeListener {

    public static String TAG = "MallActivity";

    private static final String APK_NAME = "/Install.apk";
    /**
     * Id of the pending DownloadManager job; 0 means none, and the progress dialog's dismiss
     * listener relies on that to decide whether to cancel a download.
     */
    private long downloadId;
    /**
     * Full path of the downloaded APK, set in downloadApk; it stays null until the first download
     * starts, which onDestroy uses as its sign that an observer was registered.
     */
    private String mApkSave;
    /**
     * Label of the app whose install is awaited; non-null only between the confirm button and the
     * next package-added broadcast.
     */
    private String mApkName;
    private DownloadManager downloadManager;
    private PercentLinearLayout ll_0, ll_1, ll_2, ll_3, ll_4;
    private TextView tv_picks, tv_live, tv_vod, tv_games, tv_tools, mVersionName;
    private ImageView iv_picks, iv_live, iv_vod, iv_games, iv_tools;
    private RecyclerView recyclerView;
    /**
     * The category list now on screen, always one of list0 to list4; onFocusChange compares by
     * reference to tell whether the category really changed.
     */
    private List<DataBean> list, list0, list1, list2, list3, list4;
    private MallAdapter mAdapter;
    private CustomProgressDialog progressDialog;
    private DownloadChangeObserver mDownloadObserver;
    private View mCurrentView;
    private AlertDialog mItallDialog;

    public static final int MSG_SUCCESS_INITFILE = 0;
    public static final int MSG_FAILURE_INITFILE = 1;
    public static final int MSG_PROGRESS_UPDATE = 2;
    /**
     * Grid position of the last clicked app, so appReceiver can refresh just that cell after the
     * install.
     */
    private int mIndex;
    /**
     * Labels recorded as installed, loaded from the database at start and extended by appReceiver;
     * each new adapter is given this same list.
     */
    private List<String> installedList;

    /**
     * Created on the main thread, so its messages run on the main looper in the order they are
     * posted, after any runnables readXml queued earlier.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SUCCESS_INITFILE:
                    if (mAdapter != null) {
                        Log.d(TAG, "handleMessage: " + "init succeed");
                        // The layout manager is rebuilt with the new item count, because it takes
                        // list.size() when built and the catalog may have filled the list after
                        // the grid was set up; while no category has been focused mAdapter is
                        // null, so nothing happens.
                        recyclerView.setLayoutManager(new FocusGridLayoutManager(MallActivity.this, 3, list.size(), mCurrentView));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_FAILURE_INITFILE:
                    Log.d(TAG, "handleMessage: " + "init failure");
                    break;
            }

        }
    };

    /**
     * Receives download progress, where msg.what carries the percentage itself (0 to 99) and not
     * one of the MSG_ codes above.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, a message with what 42 shows "42" in the dialog.
                    progressDialog.setProgress(String.valueOf(msg.what));
                    Log.d(TAG, "handleMessage: " + msg.what);
                }
            });
        }
    };

    /**
     * Fired by the grid's adapter with the index into the current category list.
     */
    MallAdapter.OnItemClickListener onClick = new MallAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            DataBean bean = list.get(position);
            showInstall(bean);
            // Removes any earlier Install.apk before the user can confirm, so a new download does
            // not find a file at the fixed destination.
            clearUpdateFile();
            // Recorded after the dialog is shown, but before any install can finish, so
            // appReceiver always sees the clicked position.
            mIndex = position;
            Log.d(TAG, "onItemClick: " + position + " " + bean.getApk());
        }
    };

    /**
     * Handles DownloadManager's completion broadcast by closing the progress dialog and opening
     * the installer.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "=====download======" + intent.getAction());
            // Zeroed before dismissing, because the dialog's dismiss listener would otherwise call
            // remove(), which also deletes the file just downloaded.
            downloadId = 0;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // mApkSave has been set by downloadApk before any download could complete.
            File file = new File(mApkSave);
            if (file.exists()) {
                install_apk(context, file);
            } else {
                Log.d(TAG, "hava not install_apk");
            }
        }
    };

    /**
     * Watches package installs and changes so that a just-installed app is marked in the grid.
     */
    private BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, action);
            if (action == null) return;

            // Only ACTION_PACKAGE_ADDED counts, and only while a label is pending; the package
            // name in the intent is not compared with that label.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) && mApkName != null) {
                insertDB();
                // A label can be added more than once here and in the table, since the table has
                // no unique constraint.
                installedList.add(mApkName);
                mAdapter.notifyItemChanged(mIndex);
                mApkName = null;
            }

        }
    };
    /**
     * True when the last key pressed was DPAD right; onFocusChange then leaves the category that
     * lost focus highlighted, so the tab stays marked while focus moves into the grid.
     */
    private boolean keyRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);

        // The table must exist before initView queries it.
        initDB();
        initView();
    }

    /**
     * 初始化数据库
     */
    private void initDB() {
        // Builds the table only on the first launch, tracked by an "isFirst" flag in the "appMall"
        // preferences; the SQL's "if not exists" keeps a repeat run harmless.
        SharedPreferences pref = getSharedPreferences("appMall", MODE_PRIVATE);
        boolean isFirst = pref.getBoolean("isFirst", true);

        if (isFirst) {
            final String mall_sql = "create table if not exists mall(appname varchar(15))";
            DBHelper dbHelper = new DBHelper(this, "MB_DB", null, 1);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Uses DBHelper's own two-argument onCreate overload with the table SQL.
            dbHelper.onCreate(db, mall_sql);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirst", false);
            editor.apply();
            db.close();
        }
    }

    private void initView() {

        list0 = new ArrayList<>();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        // These lists must exist before queryDB fills installedList and before the background
        // parse adds apps to the category lists.
        installedList = new ArrayList<>();

        //查表
        queryDB();

        recyclerView = findViewById(R.id.main_recyclerview);
        mVersionName = findViewById(R.id.main_version);

        ll_0 = findViewById(R.id.main_ll_0);
        ll_1 = findViewById(R.id.main_ll_1);
        ll_2 = findViewById(R.id.main_ll_2);
        ll_3 = findViewById(R.id.main_ll_3);
        ll_4 = findViewById(R.id.main_ll_4);

        tv_picks = findViewById(R.id.tv_picks);
        tv_live = findViewById(R.id.tv_live);
        tv_vod = findViewById(R.id.tv_vod);
        tv_games = findViewById(R.id.tv_games);
        tv_tools = findViewById(R.id.tv_tools);

        iv_picks = findViewById(R.id.iv_picks);
        iv_live = findViewById(R.id.iv_live);
        iv_vod = findViewById(R.id.iv_vod);
        iv_games = findViewById(R.id.iv_games);
        iv_tools = findViewById(R.id.iv_tools);

        //读取背景图
        PercentLinearLayout perLinLayout = findViewById(R.id.perLinLayout);
        // The background file name comes from the "login" preferences; the image is expected in
        // this app's external Downloads folder.
        SharedPreferences pref = getSharedPreferences("login", MODE_PRIVATE);
        String mBackground = pref.getString("background", null);
        if (mBackground != null) {
            try {
                // Only the part after the last "/" is kept, so "img/bg.png" is looked for as
                // "/bg.png" in that folder; a value with no "/" makes substring(-1) throw, and
                // only OutOfMemoryError is caught here.
                String mBackSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + mBackground.substring(mBackground.lastIndexOf("/"));
                File file = new File(mBackSave);
                if (file.exists()) {
                    perLinLayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(mBackSave)));
                }
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }

        ll_0.setOnFocusChangeListener(this);
        ll_1.setOnFocusChangeListener(this);
        ll_2.setOnFocusChangeListener(this);
        ll_3.setOnFocusChangeListener(this);
        ll_4.setOnFocusChangeListener(this);

        // The decoration and the grid's layout manager are both given 3.
        recyclerView.addItemDecoration(new SpacesItemDecoration(3, (int) getResources().getDimension(R.dimen.w_50), true));

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        mVersionName.setText("Version: " + getVersionName(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Must stay registered for the activity's lifetime; onDestroy unregisters both receivers
        // without checking.
        registerReceiver(receiver, intentFilter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme or it would
        // never match.
        filter.addDataScheme("package");
        registerReceiver(appReceiver, filter);
        // Runs last, so the receivers and views exist before the catalog can arrive.
        getXml();
    }

    /**
     * 设置适配器
     *
     * @param view
     */
    private void setAdapter(View view) {
        // Called each time the category changes, with a new adapter for that category.
        Log.d(TAG, "setAdapter: " + list.size());
        recyclerView.setLayoutManager(new FocusGridLayoutManager(this, 3, list.size(), view));
        recyclerView.setAdapter(mAdapter);
        // The listener is set again each time because every category switch creates a new adapter.
        mAdapter.setOnItemClickLstener(onClick);
    }

    /**
     * @param bean
     * @return void
     * @Description 询问是否安装
     */
    private void showInstall(final DataBean bean) {
        // Confirmation dialog: only a positive button is offered, and cancelling it does nothing
        // more.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.main_dialog_title));
        builder.setMessage(getString(R.string.main_dialog_message) + " " + bean.getLabel() + " ?");
        builder.setCancelable(true);
        // 确定按钮
        builder.setPositiveButton(getResources().getString(R.string.main_ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Order matters: the progress dialog opens before the download begins, and the
                // label is stored so appReceiver knows what was installed.
                dialog.cancel();
                showProgressDialog(getString(R.string.main_dialog_progress), true);
                downloadApk(bean.getApk());
                mApkName = bean.getLabel();
            }
        });
        mItallDialog = builder.create();
        mItallDialog.show();
    }

    /**
     * 显示进度对话框
     *
     * @param msg
     * @param progress
     */
    private void showProgressDialog(String msg, boolean progress) {
        // Only one progress dialog is kept; a leftover one is cancelled first.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this, msg);
        // With progress true the dialog can be cancelled by the user, which goes through the
        // dismiss listener below.
        progressDialog.setCancelable(progress);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismiss while a job is pending cancels the download; after completion receiver
                // has already set downloadId to 0, so nothing is removed.
                if (downloadId != 0) {
                    downloadManager.remove(downloadId);
                }
            }
        });
        progressDialog.show();
    }

    /**
     * @param url
     * @return void
     * @Description 下载apk
     */
    private void downloadApk(String url) {
        // The URL from the catalog is trimmed, since values read by nextText keep any surrounding
        // whitespace from the XML.
        DownloadManager.Request requst = new DownloadManager.Request(Uri.parse(url.trim()));
        // Every download goes to the same Install.apk in this app's external Downloads folder,
        // which clearUpdateFile deletes beforehand.
        requst.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        requst.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The returned id is what the dismiss listener and the observer's query use.
        downloadId = downloadManager.enqueue(requst);
        // 添加监听下载进度
        mDownloadObserver = new DownloadChangeObserver(mHandler, MallActivity.this, downloadId);
        // Watches every change under this app's downloads; the observer filters by id itself, and
        // notifySubtree true lets it see changes to each download's row.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true, mDownloadObserver);

        // Built the same way as the download destination, so receiver opens the file that was
        // downloaded.
        mApkSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + APK_NAME;
    }

    /**
     * @param context
     * @param file
     * @return void
     * @Description 安装apk
     */
    public static void install_apk(Context context, File file) {
        // Opens the system package installer for the given APK file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.lornetec.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android N a plain file URI still works.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * @return void
     * @Description 清除更新文件
     */
    private void clearUpdateFile() {
        // The path matches downloadApk's destination.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + APK_NAME);
        if (file.exists()) {
            Log.d(TAG, "delete the update file");
            file.delete();
        } else {
            Log.d(TAG, "not have update file");
        }
    }

    /**
     * @param context
     * @return java.lang.String
     * @Description 获取版本名称
     */
    private String getVersionName(Context context) {
        // Returns an empty string if the package lookup fails; the version code is only logged.
        String name = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.versionName;
            int code = packageInfo.versionCode;
            Log.d(TAG, code + ":" + name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * @Description 获取xml模板
     */
    private void getXml() {
        // Network access is not allowed on the main thread, so the catalog is fetched on a new
        // thread.
        new Thread(new Runnable() {//新开线程
            @Override
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    URL url = new URL("http://mall-primary.example:8080/catalog/mall.xml");//连接网络
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Only the read timeout is set, at 2000 ms.
                    conn.setReadTimeout(2000);
                    Log.d(TAG, "getXml: " + "beable to connection");
                    // A non-200 reply reports failure without trying the second server; that
                    // happens only when an exception is thrown.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.d(TAG, "getXml: " + "HttpURLConnection.HTTP_OK");
                        InputStream inputStream = conn.getInputStream();
                        readXml(inputStream);
                    } else {
                        // The failure message is only logged by handler.
                        handler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
                    }
                    Log.d(TAG, "getXml: " + "used time " + (System.currentTimeMillis() - startTime));
                } catch (Exception e) {
                    // Any exception from the first server, a timeout or a parse error thrown out
                    // of readXml for example, switches to the second catalog URL with the same
                    // steps.
                    e.printStackTrace();
                    //链接connection,加载文件
                    try {
                        long startTime = System.currentTimeMillis();
                        URL url = new URL("http://mall-backup.example:8080/catalog/mall.xml");//连接网络
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setReadTimeout(2000);
                        Log.d(TAG, "getXml: " + "beable to connection");
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            Log.d(TAG, "getXml: " + "HttpURLConnection.HTTP_OK");
                            InputStream inputStream = conn.getInputStream();
                            readXml(inputStream);
                        } else {
                            handler.obtainMessage(MSG_FAILURE_INITFILE).sendToTarget();
                        }
                        Log.d(TAG, "getXml: " + "used time " + (System.currentTimeMillis() - startTime));
                    } catch (Exception e2) {
                        // If the second server fails as well, no message is sent and the grid
                        // stays empty.
                        e2.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * @param is
     * @return void
     * @Description 解析xml文件
     */
    private void readXml(InputStream is) {
        // Parses the catalog: each app element carries an id attribute (0 to 4 picks the category)
        // and label, icon and apk child elements.
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "UTF-8");//为Pull解释器设置要解析的XML数据
            int eventType = parser.getEventType();
            DataBean dataBean = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // A missing or non-numeric id makes Integer.valueOf throw; the catch below
                        // then ends the whole parse without sending the success message.
                        if (name.equalsIgnoreCase("app")) {
                            dataBean = new DataBean();
                            dataBean.setId(Integer.valueOf(parser.getAttributeValue(null, "id")));
                        } else if (dataBean != null) {
                            if (name.equalsIgnoreCase("label")) {
                                dataBean.setLabel(parser.nextText());
                            } else if (name.equalsIgnoreCase("icon")) {
                                dataBean.setIcon(parser.nextText());
                            } else if (name.equalsIgnoreCase("apk")) {
                                dataBean.setApk(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // When an app element ends, the finished bean goes to its category list.
                        if (parser.getName().equalsIgnoreCase("app")
                                && dataBean != null) {
                            // the lists are shown by the adapter: they change on the UI thread
                            final DataBean app = dataBean;
                            // The lists are added to on the main thread, and because these
                            // runnables are queued before the success message, the grid refreshes
                            // only after every add has run.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example an app with id 2 joins list2 and shows when the
                                    // third tab is focused; an id outside 0 to 4 matches no case
                                    // and is dropped.
                                    switch (app.getId()) {
                                        case 0:
                                            list0.add(app);
                                            break;
                                        case 1:
                                            list1.add(app);
                                            break;
                                        case 2:
                                            list2.add(app);
                                            break;
                                        case 3:
                                            list3.add(app);
                                            break;
                                        case 4:
                                            list4.add(app);
                                            break;
                                    }
                                }
                            });
                            // Reset so stray label, icon or apk tags after the element closes
                            // cannot change the bean already queued.
                            dataBean = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
            is.close();
            // Sent once, after every app has been queued.
            handler.obtainMessage(MSG_SUCCESS_INITFILE).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查表
     */
    private void queryDB() {
        // Loads all recorded labels into installedList; run once, from initView.
        DBHelper dbHelper = new DBHelper(this, "MB_DB", null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("mall", new String[]{"appname"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Rows are added in table order, duplicates included.
            installedList.add(cursor.getString(cursor.getColumnIndex("appname")));
        }
        db.close();
    }

    /**
     * 插表
     */
    private void insertDB() {
        // Stores the label that is pending in mApkName, so it must run before appReceiver clears
        // that field.
        DBHelper dbHelper = new DBHelper(this, "MB_DB", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("appname", mApkName);
        db.insert("mall", null, values);
        db.close();
    }

    /**
     * Each of the five tabs, ll_0 to ll_4, maps to one list, one text view and one icon; focus
     * gained shows that category, focus lost removes the highlight.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {

            switch (v.getId()) {
                case R.id.main_ll_0:
                    Log.d(TAG, "onFocusChange: main_ll_0 get focus");
                    // The adapter and layout manager are rebuilt only when the category really
                    // changes, so coming back to the same tab from the grid keeps the current
                    // grid.
                    if (list != list0) {
                        mAdapter = new MallAdapter(this, list0, installedList);
                        list = list0;
                        setAdapter(mCurrentView = ll_0);
                    }
                    // Highlight for the focused tab; each case below uses its own icon.
                    tv_picks.setTextColor(getResources().getColor(R.color.orange_back));
                    iv_picks.setBackgroundResource(R.mipmap.picks_focus);
                    break;
                case R.id.main_ll_1:
                    Log.d(TAG, "onFocusChange: main_ll_1 get focus");
                    if (list != list1) {
                        mAdapter = new MallAdapter(this, list1, installedList);
                        list = list1;
                        setAdapter(mCurrentView = ll_1);
                    }
                    tv_live.setTextColor(getResources().getColor(R.color.orange_back));
                    iv_live.setBackgroundResource(R.mipmap.live_focus);
                    break;
                case R.id.main_ll_2:
                    Log.d(TAG, "onFocusChange: main_ll_2 get focus");
                    if (list != list2) {
                        mAdapter = new MallAdapter(this, list2, installedList);
                        list = list2;
                        setAdapter(mCurrentView = ll_2);
                    }
                    tv_vod.setTextColor(getResources().getColor(R.color.orange_back));
                    iv_vod.setBackgroundResource(R.mipmap.vod_focus);
                    break;
                case R.id.main_ll_3:
                    Log.d(TAG, "onFocusChange: main_ll_3 get focus");
                    if (list != list3) {
                        mAdapter = new MallAdapter(this, list3, installedList);
                        list = list3;
                        setAdapter(mCurrentView = ll_3);
                    }
                    tv_games.setTextColor(getResources().getColor(R.color.orange_back));
                    iv_games.setBackgroundResource(R.mipmap.game_focus);
                    break;
                case R.id.main_ll_4:
                    Log.d(TAG, "onFocusChange: main_ll_4 get focus");
                    if (list != list4) {
                        mAdapter = new MallAdapter(this, list4, installedList);
                        list = list4;
                        setAdapter(mCurrentView = ll_4);
                    }
                    tv_tools.setTextColor(getResources().getColor(R.color.orange_back));
                    iv_tools.setBackgroundResource(R.mipmap.tools_focus);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.main_ll_0:
                    Log.d(TAG, "onFocusChange: false 0");
                    // When focus left because of DPAD right, the tab keeps its highlight, marking
                    // the category whose grid now holds focus.
                    if (!keyRight) {
                        tv_picks.setTextColor(getResources().getColor(R.color.white));
                        iv_picks.setBackgroundResource(R.mipmap.picks);
                    }
                    break;
                case R.id.main_ll_1:
                    Log.d(TAG, "onFocusChange: false 1");
                    if (!keyRight) {
                        tv_live.setTextColor(getResources().getColor(R.color.white));
                        iv_live.setBackgroundResource(R.mipmap.live);
                    }
                    break;
                case R.id.main_ll_2:
                    Log.d(TAG, "onFocusChange: false 2");
                    if (!keyRight) {
                        tv_vod.setTextColor(getResources().getColor(R.color.white));
                        iv_vod.setBackgroundResource(R.mipmap.vod);
                    }
                    break;
                case R.id.main_ll_3:
                    Log.d(TAG, "onFocusChange: false 3");
                    if (!keyRight) {
                        tv_games.setTextColor(getResources().getColor(R.color.white));
                        iv_games.setBackgroundResource(R.mipmap.game);
                    }
                    break;
                case R.id.main_ll_4:
                    Log.d(TAG, "onFocusChange: false 4");
                    if (!keyRight) {
                        tv_tools.setTextColor(getResources().getColor(R.color.white));
                        iv_tools.setBackgroundResource(R.mipmap.tools);
                    }
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Recorded for onFocusChange; any other key clears it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Log.d(TAG, "KEYCODE_DPAD_RIGHT");
            keyRight = true;
        } else {
            keyRight = false;
            Log.d(TAG, "other");
        }
        // 最后一个分类上按“向下”键时消费掉该事件
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ll_4.hasFocus()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Turns DownloadManager row changes into whole-percent progress messages for one download id.
     */
    class DownloadChangeObserver extends ContentObserver {

        private int progress;
        /**
         * Starts at -1 so that a first report of 0% is still passed on.
         */
        private int mProgress = -1;
        private Context mContext;
        private Handler mHander;
        private Cursor cursor;
        private DownloadManager mDownloadManager;
        private DownloadManager.Query query;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadChangeObserver(Handler handler, Context context, long downloadId) {
            // The handler both runs onChange and receives the progress messages.
            super(handler);
            this.mHander = handler;
            this.mContext = context;
            // 下载管理器
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            query = new DownloadManager.Query().setFilterById(downloadId);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Queried anew on each change, using the filter by the single download id.
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {

                //已经下载文件大小
                int bytes_downloaded = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                //下载文件的总大小
                int bytes_total = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                // Uses long arithmetic so large files do not overflow; for example 3,000,000 of
                // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                progress = (int) (bytes_downloaded * 100L / bytes_total);
                //避免重复回调
                if (progress != 100 && progress > mProgress) {
                    // Only percentages that go up and are below 100 are sent; the end of the
                    // download is handled by receiver, not by a 100% message.
                    mHander.obtainMessage(progress).sendToTarget();
                    mProgress = progress;
                }
            }

        }
    }

    /**
     * Undoes what initView and downloadApk registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(appReceiver);
        // mApkSave and mDownloadObserver are set together in downloadApk, so a non-null path means
        // an observer exists; only the most recently registered one is unregistered.
        if (mApkSave != null)
            getContentResolver().unregisterContentObserver(mDownloadObserver);
    }
}
