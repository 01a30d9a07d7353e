/*
 * Runs an account login panel: the user enters a name and password, a background thread sends them
 * as a GET query to a player API and parses the JSON reply, and the result reaches the UI thread
 * through mHandler. Message 0 saves the credentials to the "login" preferences and notifies the
 * host activity through OnNotifyListener. Message 1 moves serverPosition through the server array
 * to retry, or resets it and shows a failure toast. The class also acts as the view for two
 * presenters: a chain of handshake tokens leads to VOD genres, then local data loading, then a
 * main-info request that ends in the same dealLogin and message 0 path. The host activity must
 * implement OnNotifyListener, and onCreate must run before onCreateView because the view setup
 * uses mDownloadManager.
 */
package com.lornetec.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.FileDownloadManager;
import com.lornetec.MallActivity;
import com.lornetec.R;
import com.lornetec.StalkerApplication;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.JsMainInfoResponse;
import com.lornetec.bean.channel.MainInfoResponse;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.constants.AppConstants;
import com.lornetec.dagger.component.DaggerActivityComponent;
import com.lornetec.dagger.module.ActivityModule;
import com.lornetec.interfaces.IAsyncResponse;
import com.lornetec.iptv.user.AlwaysMarqueeTextView;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.MainInfoContract;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.MainInfoPresenter;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.InsertingDataAsync;
import com.lornetec.utils.Logtv;
import com.lornetec.view.LastInputEditText;
import com.lornetec.view.PercentLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONObject;

public class CenterFragment extends Fragment
        implements ActivationContract.View, MainInfoContract.View, View.OnClickListener {

    public static final String ARGUMENT = "argument";
    public static final String PASSWORD = "password";
    private static String TAG = "CenterFragment";
    LastInputEditText et_user;
    LastInputEditText et_pass;
    Button center_input;
    Button center_login;
    TextView center_info;
    Button center_renew;
    TextView center_code_info;
    AlwaysMarqueeTextView message;
    private String pass;
    private String mac;
    private String user;
    private int serverPosition = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment, so background threads use it
     * to move results onto that thread. Message 0 means login succeeded and message 1 means the
     * current attempt failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Only a login started by toLogin is saved and reported. The flag is cleared
                    // afterwards, so a later message 0, such as the one from showMainInfoData,
                    // does not notify the host again.
                    if (loginInCenter) {
                        onNotifyListener.onNotify(user);

                        loginInCenter = false;

                        SharedPreferences.Editor mEdit = sharedPreferences.edit();
                        mEdit.putString("down", server[serverPosition]);
                        mEdit.putString("succeedListDown", succeedListDown);
                        mEdit.putString("user", user);
                        mEdit.putString("pass", pass);
                        mEdit.putBoolean("isFirst", false);
                        mEdit.apply();
                    }
                    break;
                case 1:
                    // server holds one entry, so serverPosition 0 already satisfies 0 >= 1 - 1 and
                    // the first failure goes straight to the failure toast without a retry.
                    if (serverPosition >= server.length - 1) {
                        serverPosition = 0;
                        progressBar1.setVisibility(View.INVISIBLE);
                        Toast.makeText(getActivity(), "Login failed, the user name or password error..", Toast.LENGTH_SHORT).show();
                    } else {
                        serverPosition += 1;
                        getLoginForMac(server[serverPosition]);
                    }
                    Log.d(TAG, "serverPosition = " + serverPosition);
                    break;
            }
        }
    };
    LinearLayout ll_password;
    public static PercentLinearLayout ll_renew;
    public static PercentLinearLayout ll_confirm;
    private SharedPreferences sharedPreferences;
    private ProgressBar progressBar1;
    private FileDownloadManager mDownloadManager;
    /**
     * Retry targets for message 1, walked in order by serverPosition.
     */
    private String[] server;
    private boolean loginInCenter = false;
    private String mListDown2;
    /**
     * Last URL that answered with HTTP 200. It is read from preferences in onCreate and written
     * back after each success.
     */
    private String succeedListDown;
    @Inject
    ActivationPresenter mPresenter;
    @Inject
    MainInfoPresenter mMainInfoPresenter;
    private String mPortal;
    private String userLoginUrl;
    /**
     * Slot 0 holds the index, as text, of the token to use; the handshake tokens follow it.
     */
    private ArrayList<String> mToken = new ArrayList<>();
    public CenterFragment() {
    }

    @Override
    public void showActivationData(ActivationResponse activationResponse) {
        String token = activationResponse.js.token;
        Log.d(TAG, "showActivationData(): token = " + token);
        if (token != null) {
            // Worked trace: the first token gives ["1", t1], size 2, so a second handshake is
            // sent; the next gives ["1", t1, t2], size 3, so genres are requested with
            // mToken.get(1), which is t1. A null token stops the chain.
            if (mToken.size() == 0) {
                mToken.add(String.valueOf(1));
            }
            //证明有token根据获得的token获取数据
            mToken.add(token);
            if (mToken.size() < 3) {
                mPresenter.getActivationData(mPortal + "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
            } else {
                //满足条件获取分类信息
                mPresenter.getVodGenres(mPortal + "portal.php?type=vod&action=get_categories", mToken.get(Integer.valueOf(mToken.get(0))), AppSingleton.getInstance().getMac());
            }
        }
    }

    @Override
    public void showMainInfoData(MainInfoResponse mainInfoResponse) {
        JsMainInfoResponse jsMainInfoResponse = mainInfoResponse.getJs();
        // The phone field of the account info is the value shown and stored as the account
        // deadline.
        String accountValidDeadline = jsMainInfoResponse.getPhone();
        Log.d(TAG, "accountValidDeadline = " + accountValidDeadline);
        dealLogin(accountValidDeadline);
        // Queued after dealLogin has already updated the views synchronously, so message 0 sees
        // the final user and pass.
        mHandler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void showTvGenresData(GenresResponse tvGenresResponse) {

    }

    @Override
    public void showVodGenresData(GenresResponse genresResponse) {
        Log.d(TAG, "showVodGenresData");
        AppSingleton.getInstance().setGenresResponse(genresResponse);
        AppSingleton.getInstance().setGenresId(AppConstants.Portal_id1);
        AppSingleton.getInstance().setTokenList(mToken);
        // Stores the genres and token list in the shared singleton before loading, so the loader
        // and the later main-info request can read the current token from it.
        loadApiData(AppConstants.Portal_id1, AppConstants.CodeVod);
    }

    @Override
    public void showSeriesGenresData(GenresResponse seriesGenresResponse) {

    }

    @Override
    public void showActivationError() {

    }

    @Override
    public void showTvGenresError(String message) {

    }

    @Override
    public void showVodGenresError(String message) {

    }

    @Override
    public void showSeriesGenresError(String message) {

    }

    @Override
    public void showError(String message) {
        Log.d(TAG, "showError(): " + message);
        // Any presenter error takes the same retry-or-fail path as a failed HTTP login.
        mHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void complete() {

    }

    /**
     * Callback the host activity must provide; it receives the user name after a successful login.
     */
    public interface OnNotifyListener {
        public void onNotify(String notifyStr);
    }

    public void loadApiData(int genresId, int genresType) {
        // The loader runs on the shared thread pool, so several loads can run at the same time.
        InsertingDataAsync insertingDataAsync = new InsertingDataAsync(getActivity(), genresId, genresType, new IAsyncResponse()  {
            @Override
            public void onTaskCompleted() {
                // Requests the account info only while no deadline is stored yet, so a deadline
                // already set by a direct login stops a second request.
                if (AppSingleton.getInstance().getAccountValidDeadline() == null) {
                    mMainInfoPresenter.getMainInfoData(mPortal + "portal.php?type=account_info&action=get_main_info", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac());
                }
            }
        });
        insertingDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private OnNotifyListener onNotifyListener;
    /**
     * Saves the user and password under ARGUMENT and PASSWORD, where onCreate reads them back.
     */
    public static CenterFragment newInstance(String user, String password) {
        Bundle args = new Bundle();
        CenterFragment fragment = new CenterFragment();
        args.putString(ARGUMENT, user);
        args.putString(PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = bundle.getString(ARGUMENT);
            pass = bundle.getString(PASSWORD);
            // The login URL is built only when both values are present; each is URL-encoded so
            // characters such as '&' cannot split the query.
            if (user != null && pass != null) {
                userLoginUrl = "http://portal.example:25461/player_api.php?username=" + encodeQueryValue(user) + "&password=" + encodeQueryValue(pass);
            }
        }
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        succeedListDown = sharedPreferences.getString("succeedListDown", null);
        // The manager receives this fragment's handler and supplies the MAC value used for default
        // credentials.
        mDownloadManager = new FileDownloadManager(getActivity(), mHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        center_info = view.findViewById(R.id.center_login_info);
        center_renew = view.findViewById(R.id.center_renew);
        center_code_info = view.findViewById(R.id.center_code_info);
        et_user = view.findViewById(R.id.center_user);
        et_pass = view.findViewById(R.id.center_password);
        message = view.findViewById(R.id.center_mac);
        center_login = view.findViewById(R.id.center_login);
        center_input = view.findViewById(R.id.center_input);
        ll_renew = view.findViewById(R.id.center_ll_renew);
        ll_confirm = view.findViewById(R.id.center_ll_confirm);
        ll_password = view.findViewById(R.id.center_login_password);
        progressBar1 = view.findViewById(R.id.progressBar1);

        RadioGroup radioGroup = view.findViewById(R.id.center_rg_login);
        RadioButton rb_mac = view.findViewById(R.id.center_rb_mac_login);
        RadioButton rb_user = view.findViewById(R.id.center_rb_user_login);
        // Checked before the listener is attached, so this initial selection does not trigger the
        // field pre-fill below.
        rb_user.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.center_rb_mac_login:
                        Log.d(TAG, "MAC onClick");
                        break;
                    case R.id.center_rb_user_login:
                        Log.d(TAG, "USER onClick");
                        ll_password.setVisibility(View.VISIBLE);
                        et_user.setText(user == null ? mDownloadManager.dealMac(mac) : user);
                        // With no saved credentials, the user name defaults to the derived MAC
                        // value and the password to that value from index 4 onward.
                        et_pass.setText(pass == null ? mDownloadManager.dealMac(mac).substring(4) : pass);
                        message.setText(getString(R.string.login_message));
                        break;
                }
            }
        });
        center_renew.setOnClickListener(this);
        center_login.setOnClickListener(this);
        center_input.setOnClickListener(this);
        mListDown2 = "http://portal.example:25461/portal.php?type=account_info&action=get_main_info";
        server = new String[]{"http://portal.example:25461/portal.php?type=account_info&action=get_main_info"};
        initView();
        return view;
    }

    private void initView() {

        // A null or empty user means not activated. The panel then shows the activate texts and
        // prepares the MAC value that the renew button uses to pre-fill the fields.
        if (user == null || user.equals("")) {
            center_code_info.setVisibility(View.INVISIBLE);
            center_info.setText(getString(R.string.fragment_center_active_off));
            center_renew.setText(getString(R.string.fragment_center_active));
            sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            if (mDownloadManager.getMac() != null) {
                mac = mDownloadManager.dealMac(mDownloadManager.getMac());
            }

        } else {
            center_info.setText(getString(R.string.fragment_center_active_on) + user);
            center_renew.setText(getString(R.string.fragment_center_active_switch));
            Log.d(TAG, "user = " + user);
            String accountValidDeadline = AppSingleton.getInstance().getAccountValidDeadline();
            // The text "null" marks an account that never expires, while a real null hides the
            // deadline line entirely.
            String code = "null".equals(accountValidDeadline) ? getString(R.string.fragment_account_forever) : getString(R.string.fragment_code_info) + accountValidDeadline;
            center_code_info.setVisibility(accountValidDeadline == null ? View.INVISIBLE : View.VISIBLE);
            center_code_info.setText(code);
        }

    }

    //点击登录按钮
    private void toLogin() {
        Log.d(TAG, "toLogin(): mListDown = " + server[serverPosition]);
        // Lets the handler's message 0 persist and report this attempt.
        loginInCenter = true;
        progressBar1.setVisibility(View.VISIBLE);
        user = et_user.getText().toString();
        pass = et_pass.getText().toString();
        ll_password.setVisibility(View.VISIBLE);
        // An empty user name sends no request. It returns focus to the name field and hides the
        // progress bar again.
        if (!user.equals("")) {
            userLoginUrl = "http://portal.example:25461/player_api.php?username=" + encodeQueryValue(user) + "&password=" + encodeQueryValue(pass);
            getLoginForMac(userLoginUrl);
            Toast.makeText(getActivity(), getString(R.string.login_in), Toast.LENGTH_SHORT).show();
        } else {
            et_user.requestFocus();
            progressBar1.setVisibility(View.INVISIBLE);
            Toast.makeText(getActivity(), getString(R.string.login_error), Toast.LENGTH_SHORT).show();
        }
    }

    //设置成功后的操作
    private void dealLogin(String accountValidDeadline) {
        // Touches views, so it must run on the UI thread; getLoginForMac reaches it through
        // mHandler.post. It also persists the credentials, so a success is saved even when message
        // 0 is ignored because loginInCenter is false.
        SharedPreferences.Editor mEdit = sharedPreferences.edit();
        mEdit.putString("succeedListDown", succeedListDown);
        mEdit.putString("user", user);
        mEdit.putString("pass", pass);
        mEdit.putBoolean("isFirst", false);
        mEdit.apply();
        AppSingleton.getInstance().setAccountValidDeadline(accountValidDeadline);
        ll_renew.setVisibility(View.VISIBLE);
        ll_confirm.setVisibility(View.INVISIBLE);
        center_info.setText(getString(R.string.fragment_center_active_on) + user);
        center_renew.setText(getString(R.string.fragment_center_active_switch));
        center_code_info.setVisibility(View.VISIBLE);
        // Same rule as initView: the text "null" shows the never-expires text, and any other value
        // is appended to the deadline label.
        String code = accountValidDeadline.equals("null") ? getString(R.string.fragment_account_forever) : getString(R.string.fragment_code_info) + accountValidDeadline;
        center_code_info.setText(code);
        progressBar1.setVisibility(View.INVISIBLE);
    }

    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as unavailable.
        NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails attachment with a clear message when the host activity does not implement the
            // callback.
            onNotifyListener = (OnNotifyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNotifyListener");
        }
    }

    /**
     * 取消激活状态布局
     */
    public static boolean cancleSelect() {
        Logtv.i(TAG, "ll_confirm.getVisibility");
        // Static so it can be called without an instance; it acts on the layouts from the most
        // recently created view. It returns true only when the confirm panel was visible and has
        // been swapped back to the renew panel.
        if (ll_confirm.getVisibility() == View.VISIBLE) {
            ll_confirm.setVisibility(View.GONE);
            ll_renew.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Confirming opens MallActivity and cancelling only closes the dialog.
     */
    private void showUpdateApkDialog() {
        AlertDialog.Builder editDialog = new AlertDialog.Builder(getActivity());
        editDialog.setIcon(R.mipmap.ic_launcher);
        editDialog.setTitle(R.string.title);
        editDialog.setMessage(R.string.message_download_apk);
        editDialog.setPositiveButton(R.string.login_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent mWorldmallIntent = new Intent();
                mWorldmallIntent.setClass(getActivity(), MallActivity.class);
                startActivity(mWorldmallIntent);
            }
        });
        editDialog.setNegativeButton(R.string.login_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_login:
                // Login starts only when a network is available; otherwise a toast is shown and no
                // thread is started.
                if (isNetworkAvailable(getActivity())) {
                    toLogin();
                } else {
                    Toast.makeText(getActivity(), "Please make sure network is available..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.center_input:
                et_user.setFocusable(true);
                et_user.setText("");
                et_user.requestFocus();
                et_pass.setFocusable(true);
                et_pass.setText("");
                // Only a field whose type is still 129 is changed, so repeated clicks leave it at
                // 128.
                if (et_pass.getInputType() == 129) {
                    et_pass.setInputType(128);
                }
                break;
            case R.id.center_renew:
                // Any user already set, even one passed in as an argument, blocks re-activation.
                if (user != null) {
                    Toast.makeText(getActivity(), "You have already activated...", Toast.LENGTH_SHORT).show();
                } else {
                    ll_confirm.setVisibility(View.VISIBLE);
                    // Both fields are made unfocusable and focus moves to the login button, so
                    // activation proceeds with the pre-filled MAC credentials.
                    et_user.setFocusable(false);
                    if (mac != null) {
                        et_user.setText(mac);
                        et_pass.setText(mac.substring(4));
                        message.setText(getString(R.string.login_message));
                    }
                    ll_password.setVisibility(View.VISIBLE);
                    et_pass.setFocusable(false);
                    center_login.requestFocus();
                    ll_renew.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void showTokenData(TokenUpdateResponse tokenUpdateResponse) {

    }

    /**
     * 显示 更新token 错误信息
     */
    @Override
    public void showTokenError(String message) {
        Logtv.i(TAG, "showTokenError " + message);
    }

    private void initInject() {
        // Builds the activity component, injects both presenters, then attaches this fragment as
        // their view; this must happen before any presenter request.
        DaggerActivityComponent.builder().appComponent(StalkerApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(getActivity()))
                .build().inject(this);
        mPresenter.attachView(this);
        mMainInfoPresenter.attachView(this);
    }

    private void getLoginForMac(final String path) {
        Log.d(TAG, "getLoginForMac()");
        // Network work runs on a new plain thread. All results return through mHandler, either as
        // posted runnables or as messages.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    InputStream inStream = null;
                    byte[] data = new byte[1024];
                    int len = 0;
                    URL url = new URL(path);
                    Log.d(TAG, "path = " + url.getPath());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.setRequestMethod("GET");
                        // Two-second connect and read timeouts keep a failed server from stalling
                        // the retry chain for long; a timeout lands in the catch below as message
                        // 1.
                        conn.setConnectTimeout(2000);
                        conn.setReadTimeout(2000);
                        conn.connect();
                        // Only HTTP 200 reads the body and records the path as the successful URL;
                        // any other code leaves inStream null.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // 从流中读取响应信息
                            Log.d(TAG, "1" + "HttpURLConnection.HTTP_OK");
                            inStream = conn.getInputStream();
                            while ((len = inStream.read(data)) != -1) {
                                outStream.write(data, 0, len); // 将响应数据放入内存流
                            }
                            succeedListDown = path;
                            inStream.close();
                        } else {
                            Log.d(TAG, "1" + "HttpURLConnection.HTTP_FAILURE");
                        }
                    } finally {
                        conn.disconnect();
                        if (inStream != null) {
                            inStream.close();
                        }
                    }
                    // A non-null inStream means the body was read. Otherwise the attempt counts as
                    // failed.
                    if (inStream != null) {
                        inStream.close(); // 关闭输入流
                        byte[] getData = outStream.toByteArray();
                        String msg = new String(getData);
                        Log.d(TAG, "getData:" + msg);

                        JSONObject jsonObject = new JSONObject(msg);
                        JSONObject user_info = jsonObject.getJSONObject("user_info");
                        JSONObject server_info = jsonObject.getJSONObject("server_info");
                        String auth = user_info.getString("auth");
                        String status = user_info.getString("status");
                        String exp_date = user_info.getString("exp_date");
                        String timestamp_now = server_info.getString("timestamp_now");
                        Log.d(TAG, "login-msg-auth:" + auth);
                        Log.d(TAG, "login-msg-status:" + status);

                        if (auth.equals("1")) {
                            Log.d(TAG, "login-obtainMessage:MSG_SUCCESS_INITFILE");
                            // exp_date and timestamp_now are taken as seconds. Example: a
                            // difference of 93600 s becomes 93,600,000 ms and is formatted as 1
                            // day and 2 hours.
                            String accountValidDeadline = exp_date.equals("null") ? "null" : formatTime(((Long.parseLong(exp_date) - Long.parseLong(timestamp_now)) * 1000));
                            // The post is queued before message 0 on the same handler, so
                            // dealLogin runs first.
                            mHandler.post(() -> dealLogin(accountValidDeadline));
                            mHandler.obtainMessage(0).sendToTarget();
                        } else {
                            mHandler.obtainMessage(1).sendToTarget();
                        }
                    } else {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                } catch (Exception e) {
                    // Any failure here, including missing JSON keys or numbers that cannot be
                    // parsed, becomes message 1.
                    Log.d(TAG, "HttpURLConnection Exception:" + e.toString());
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Form-encodes a query value as UTF-8, for example "a b&c" becomes "a+b%26c". A missing UTF-8
     * charset is rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits the milliseconds into days and hours using the localized unit words. Example:
     * 93,600,000 ms gives day 1 and hour 2, so the text is "1 days-word link-word 2 hours-word".
     */
    private String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + " " + getActivity().getResources().getString(R.string.days));
        }
        // With zero days the hours are always printed, even when zero; Math.max clamps negative
        // hours to 0. With days present, the hours appear only when they are above zero.
        if (hour > 0 || day <= 0) {
            sb.append((day > 0 ? " " + getActivity().getResources().getString(R.string.link_words) + " " : "") + Math.max(hour, 0) + " " + getActivity().getResources().getString(R.string.hours));
        }
        return sb.toString();
    }
}
