/*
 * Shows one on-demand title, or one season of a series, with a details panel beside an embedded
 * TVideoPlayer, plays it, and saves how far it was watched in Realm. onCreate reads the parcelled
 * VodProgramEntity, plus SeasonData for a series. Plain titles get their details in the background
 * through GetInfoAsyncTask. Series episodes are loaded by GetEpisodesAsyncTask, which then starts
 * the chosen one, while M3U items play straight from their entity fields. Every start goes through
 * PlayMovie. The controller's position callback keeps playtime and postSize current; onStop writes
 * them to Realm and onRestart resumes from them after rebuilding the player that onStop released.
 * With the VLC player, reaching the end moves on to the next episode, or to the next title of the
 * recommendation list.
 */
package com.lornetec.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetec.R;
import com.lornetec.VIPActivity;
import com.lornetec.bean.channel.SeasonData;
import com.lornetec.iptv.entity.EpisodeEntity;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.iptv.user.M3uParse;
import com.lornetec.iptv.user.MyRecyclerView;
import com.lornetec.iptv.user.MySeriesNumDialog;
import com.lornetec.iptv.user.MyVodRecommendXAdapter;
import com.lornetec.tvideoplayer.IUpdateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.AutoScrollingText;
import com.lornetec.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

/**
 * Listens for clicks and focus changes on the five action icons, gets episode picks from
 * MySeriesNumDialog, and receives position and progress updates from the player controller through
 * IUpdateListener.
 */
public class IntroductionAndPlayXActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener, MySeriesNumDialog.OnGridviewItemClickListener, IUpdateListener {
    private static final String TAG = "IntroductionAndPlayXActivity";
    private Context mContext;
    private TextView tvMovieName;
    private TVideoPlayer tVideoPlayer;
    TVideoPlayerController controller;
    /**
     * Stream handed to the player by PlayMovie. It is reassigned whenever an episode is picked, a
     * recommendation is clicked or playback moves on by itself, so it always names what the next
     * PlayMovie call will start.
     */
    private String videoUrl;
    private VodProgramEntity vodData;
    /**
     * Id of the title now playing. Recommendation queries leave it out, and toPlayNextVod looks
     * for it in recommendList to find the successor.
     */
    private int vodId;
    private MySeriesNumDialog mySeriesNumDialog;
    private String videoName;
    private SeekBar seekBarSmall;

    private AutoScrollingText tv_cast_name;
    private TextView tv_rating_num;
    private TextView tv_duration_time;
    private TextView tv_genre_name;
    private TextView tv_releasedate_time;
    private TextView tv_director_name;
    private AutoScrollingText tv_plot_content;
    private TextView tv_plot_content2;
    private ImageView iv_full_screen;
    private ImageView iv_open_member;
    private ImageView iv_recommend;
    private ImageView iv_review;
    private ImageView iv_collection;
    private TextView tv_open_member;
    private TextView tv_collection;
    /**
     * The detail fields rating to background_pic_url are filled from SeasonData, from the entity
     * or from the server's JSON. setUiText skips empty ones, so an empty value leaves the text
     * already on screen.
     */
    private String rating = null;
    private String duration = null;
    private String genre = null;
    private String releasedate = null;
    private String director = null;
    private String plot = null;
    private String cast = null;
    private String background_pic_url = null;

    private MyRecyclerView recyclerViewRecommend;
    private LinearLayout linlayout_bottom_recommend;
    private LinearLayout linlayout_bottom;

    private MyVodRecommendXAdapter recommendAdapter;

    /**
     * True when vodData is a series. It selects the episode path everywhere: loading,
     * auto-advance, the select-number button and what onStop saves.
     */
    private boolean judgeTVSerial;
    private int typeId;
    /**
     * Episodes of season season_num in server order, filled by getEpisodes. episodePosition
     * indexes both this list and seasonData.getSeries(), so the two must line up.
     */
    private List<EpisodeEntity> list;
    private int episodePosition;
    private int num;
    private int season_num;
    private SeasonData seasonData;
    private String vodHotTypeId;
    private String seriesHotTypeId;
    private List<VodProgramEntity> recommendList;

    /**
     * Account name and password read from preferences. getEpisodes puts both into the path of
     * every episode URL.
     */
    private String user;
    private String pass;
    /**
     * Intent extra. Only the value "continue" makes the first episode load resume from the
     * season's saved last_played time.
     */
    private String from;
    private Realm realm;
    private RelativeLayout main_rellayout;
    /**
     * Base API address from the login preferences. getVodInstruction and getEpisodes append their
     * own "&action=..." parameters to it, so it must already carry a query string.
     */
    private String succeedListDown;
    /**
     * Start position in milliseconds for the next PlayMovie call. It also tracks the live position
     * through updatePosition, so onRestart can resume there.
     */
    private int postSize = 0;
    /**
     * Last position text reported by the controller. It is saved only when it is exactly 8
     * characters, as in "01:02:03".
     */
    private String playtime = "";
    /**
     * Date in yyyy-MM-dd form, taken once in onCreate and saved with every play time of this
     * screen.
     */
    private String playdate = "";
    private SharedPreferences sharedPreferences;
    /**
     * Login-mode flag from preferences. When it is true, playedSeasonChanged leaves the
     * season-episode label out.
     */
    private boolean macLogin;
    /**
     * Cleared by GetInfoAsyncTask when fetching details throws, and checked after the task to show
     * a failure toast.
     */
    private boolean getDataFlag = true;
    /**
     * Makes the saved last_played resume apply only to the first episode load of this activity.
     */
    private boolean isFirst = true;
    /**
     * Position offered by the resume dialog, or read from the season's last_played. getValue turns
     * it into milliseconds.
     */
    private String beforePlaytime;
    /**
     * Static, so other screens can read it. A collection click sets it and onResume clears it, so
     * it only covers changes since the last resume.
     */
    public static boolean collect_changed_flag = false;
    /**
     * Static copy of the fav value written on the Realm path of changeCollection: 1 when
     * collected, 0 when not.
     */
    public static int favFlag = 0;
    private LinearLayout ll_all;
    /**
     * True when the item came from a parsed M3U list. Such items skip server requests and are
     * never saved to Realm on stop.
     */
    private boolean isPlayM3u;
    /**
     * The timer ticks once a second on its own thread and posts the remaining seconds to this
     * handler, which updates the resume dialog on the UI thread.
     */
    private Handler mOffHandler;
    private Timer mOffTime;
    /**
     * Refreshes every detail text and the title. It is passed through runOnUiThread so the views
     * are only touched on the UI thread.
     */
    Runnable updateThread = new Runnable() {
        public void run() {
            setUiText();
            if (videoName != null && !videoName.equals("")) {
                tvMovieName.setText(videoName);
            }
        }
    };
    /**
     * Set once back is pressed to leave. From then on updatePosition no longer changes playtime or
     * postSize, so onStop saves the position from before leaving.
     */
    private boolean backActivity = false;
    /**
     * Lighter refresh run at each PlayMovie: it sets only the title, the player's own title and
     * the duration.
     */
    Runnable updateNameThread = new Runnable() {
        public void run() {
            if (!TextUtils.isEmpty(videoName)) {
                tvMovieName.setText(videoName);
                tVideoPlayer.setTitle(videoName);
            }
            if (!TextUtils.isEmpty(duration)) {
                tv_duration_time.setText(duration);
            }
        }
    };
    /**
     * Set on VLC's EndReached and consumed by the Stopped event that follows. Auto-advance
     * therefore happens only when playback ran to its end, not on every stop.
     */
    boolean playCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar feature must be requested before setContentView, and screen-on stops the
        // display from sleeping during playback.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_introductionandpaly);
        // Realm instance held for the whole activity and closed in onDestroy. All writes here go
        // through it.
        realm = Realm.getDefaultInstance();
        mContext = this;
        Intent intent = getIntent();
        // The "vodData" extra is required; the next lines dereference it.
        vodData = intent.getParcelableExtra("vodData");
        Log.d(TAG, "vodData:" + vodData);
        videoName = vodData.getVod_name();
        judgeTVSerial = vodData.getTVserial();
        // A category_id extra overrides the entity's type id. It arrives as a string and is
        // parsed, so a non-numeric value throws.
        String c_id = intent.getStringExtra("category_id");
        if (c_id == null) {
            typeId = vodData.getVod_type_id();
        } else {
            typeId = Integer.parseInt(c_id);
        }
        vodId = vodData.getId();
        isPlayM3u = intent.getBooleanExtra("playM3u", false);
        vodHotTypeId = AppSingleton.getInstance().getVodHotTypeId();
        seriesHotTypeId = AppSingleton.getInstance().getSeriesHotTypeId();
        Log.d(TAG, "typeId = " + typeId);
        Log.d(TAG, "videoName = " + videoName);
        Log.d(TAG, "judgeTVSerial = " + judgeTVSerial);
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        succeedListDown = sharedPreferences.getString("succeedListDown", null);
        macLogin = sharedPreferences.getBoolean("loginMode", false);

        // A plain title, not from M3U, fetches its details in the background while its stream URL
        // comes from the entity. startPlaying runs below without waiting for the fetch, and the
        // task refreshes the texts when it finishes.
        if (!judgeTVSerial) //not TV serial
        {
            if (!isPlayM3u) {
                GetInfoAsyncTask getInfoTask = new GetInfoAsyncTask();
                getInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                videoUrl = vodData.getVod_streaming_url();
            }
        } else {
            // Series details come from the parcelled SeasonData; "+ \"\"" turns its time value
            // into text.
            seasonData = intent.getParcelableExtra("season");
            rating = seasonData.getRating_imdb();
            duration = seasonData.getTime() + "";
            genre = seasonData.getGenres_str();
            releasedate = seasonData.getYear();
            director = seasonData.getDirector();
            plot = seasonData.getDescription();
            cast = seasonData.getActors();
        }
        // init creates the player, so it must run before any PlayMovie call; PlayMovie does
        // nothing while tVideoPlayer is null.
        init();

        // M3U items take every detail from the entity and always start at 0, without the resume
        // dialog.
        if (isPlayM3u) {
            rating = vodData.getRating();
            duration = vodData.getDuration() + "";
            genre = vodData.getGenre();
            releasedate = vodData.getReleasedate();
            director = vodData.getDirector();
            plot = vodData.getPlot();
            cast = vodData.getCast();
            videoName = vodData.getVod_name();
            videoUrl = vodData.getVod_streaming_url();
            postSize = 0;
            PlayMovie(postSize);
        } else {
            if (judgeTVSerial) {
                tv_open_member.setText(getResources().getString(R.string.select_number));
                iv_open_member.setImageDrawable(getResources().getDrawable(R.drawable.intr_select_num));
                user = sharedPreferences.getString("user", null);
                pass = sharedPreferences.getString("pass", null);
                // The "pos" extra is required for a series and gives the index of the starting
                // episode within list and getSeries().
                episodePosition = Integer.parseInt(intent.getStringExtra("pos"));
                Log.d(TAG, "episodePosition = " + episodePosition);
                season_num = seasonData.getSeason_number();
                from = intent.getStringExtra("from");

                // Playback of a series starts only in this task's onPostExecute, once the episode
                // list and its URLs exist.
                GetEpisodesAsyncTask task = new GetEpisodesAsyncTask();
                task.execute(0);
            } else {
                // May first show the resume dialog, in which case playback starts from its buttons
                // or countdown.
                startPlaying();
            }
        }
        Log.d(TAG, "videoUrl = " + videoUrl);

        tvMovieName.setText(videoName);


        // The date is taken once, so a session that runs past midnight still saves the start date.
        SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        playdate = sdate.format(now);
    }

    /**
     * Runs on the background thread of both tasks. It returns null when the stream can't be opened
     * or decoded. A null or malformed address makes new URL throw MalformedURLException, an
     * IOException, so that case also returns null.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        Log.d(TAG, "imageUrl:" + imageUrl);
        try {
            try (InputStream is = new URL(imageUrl).openStream()) {
                drawable = Drawable.createFromStream(is, null);
            }
        } catch (IOException e) {
            Log.d(TAG, e.toString());
        }
        if (drawable == null) {
            Log.d(TAG, "null drawable");
        }
        return drawable;
    }

    /**
     * Fills the detail fields from the get_vod_info reply. A missing key makes getString throw
     * JSONException, which reaches GetInfoAsyncTask; fields set before the missing key keep their
     * new values.
     */
    private void getVodInstruction(String path, String stream_id) throws Exception {
        path += "&action=get_vod_info&vod_id=" + stream_id;
        StringBuilder json = new StringBuilder();
        URL url = new URL(path);
        Log.d(TAG, "getVodInstruction: usedPath = " + path);
        json = Utils.httpURLConnection(url);
        if (json != null) {
            String msg = json.toString();
            JSONObject jsonObjectRoot = new JSONObject(msg);
            // The "info" member is read as text and parsed again as its own object.
            String info = jsonObjectRoot.getString("info");
            JSONObject jsonObjectSon1 = new JSONObject(info);
            rating = jsonObjectSon1.getString("rating");
            duration = jsonObjectSon1.getString("duration");
            genre = jsonObjectSon1.getString("genre");
            releasedate = jsonObjectSon1.getString("releasedate");
            director = jsonObjectSon1.getString("director");
            plot = jsonObjectSon1.getString("plot");
            cast = jsonObjectSon1.getString("cast");
            // backdrop_path is optional; without it background_pic_url keeps its earlier value,
            // which may be null.
            if (jsonObjectSon1.has("backdrop_path")) {
                background_pic_url = jsonObjectSon1.getString("backdrop_path");
                // backdrop_path holds the JSON text of an array, e.g. ["abc.jpg"]. Cutting from
                // index 2 up to the last quote leaves abc.jpg, and the "\/" that the JSON text
                // writes for "/" is undone. Values of 5 characters or fewer are kept as they are.
                if (background_pic_url.length() > 5) {
                    background_pic_url = background_pic_url.substring(2, background_pic_url.lastIndexOf("\"")).replace("\\/", "/");
                }
            }
            Log.d(TAG, "rating=" + rating);
            Log.d(TAG, "duration=" + duration);
            Log.d(TAG, "genre=" + genre);
            Log.d(TAG, "releasedate=" + releasedate);
            Log.d(TAG, "director=" + director);
            Log.d(TAG, "plot=" + plot);
            Log.d(TAG, "cast=" + cast);
            Log.d(TAG, "background_pic_url=" + background_pic_url);
        } else {
            Log.d(TAG, "getVodInstruction: inStream==null ???");
        }
    }

    /**
     * 获得指定电视剧当前季对应的所有剧集
     *
     * @param path 接口地址
     */
    private void getEpisodes(String path) {
        // Loads the get_series_info reply for this series and rebuilds list from the episodes of
        // season season_num. The reader is only created on HTTP 200, so a non-null in marks a good
        // response.
        StringBuilder json = new StringBuilder();
        BufferedReader in = null;
        HttpURLConnection conn = null;
        try {
            String usedPath = path + "&action=get_series_info&series_id=" + vodData.getId();
            URL url = new URL(usedPath);
            Log.d(TAG, "getSeasonAndEpisodes: path = " + path + "&action=get_series_info&series_id=" + vodData.getId());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // 50000 ms connect timeout. The read itself has no timeout set here.
            conn.setConnectTimeout(50000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "getSeasonAndEpisodes: HttpURLConnection.HTTP_OK");
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    json.append(inputLine);
                }
                in.close();
            }
            conn.disconnect();
            if (in != null) {
                String msg = json.toString();
                Log.d(TAG, "getSeasonAndEpisodes succeed!");
                JSONObject jsonObjectRoot = new JSONObject(msg);
                String msgEpisodes = jsonObjectRoot.getString("episodes");
                JSONObject jsonObjectEpisodes = new JSONObject(msgEpisodes);
                // The episodes object is keyed by season number as text, for example season 2 is
                // read from key "2".
                String episodes = jsonObjectEpisodes.getString(season_num + "");
                Log.d(TAG, "data.getSeason_number():  " + season_num);
                JSONArray jsonArray2 = new JSONArray(episodes);

                // The list is reused and cleared, so calling this again replaces the episodes
                // instead of appending duplicates.
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear(); // 把每个剧集信息保存下来
                }
                for (int i = 0; i < jsonArray2.length(); i++) {
                    EpisodeEntity episodeEntity = new EpisodeEntity();
                    JSONObject jsonEpisodes = (JSONObject) jsonArray2.opt(i);
                    String id = jsonEpisodes.getString("id");
                    String num = jsonEpisodes.getString("episode_num");
                    String container_extension = jsonEpisodes.getString("container_extension");
                    String custom_sid = jsonEpisodes.getString("custom_sid");
                    String added = jsonEpisodes.getString("added");
                    String season = jsonEpisodes.getString("season");
                    String direct_source = jsonEpisodes.getString("direct_source");
                    String episodeInfo = jsonEpisodes.getString("info");
                    JSONObject jsonObjectEpisodeInfo = new JSONObject(episodeInfo);
                    String episodeDuration = jsonObjectEpisodeInfo.getString("duration");
                    // background_pic_url is overwritten for each episode that has movie_image, so
                    // the last such episode's image becomes the page background.
                    if (jsonObjectEpisodeInfo.has("movie_image")) {
                        background_pic_url = jsonObjectEpisodeInfo.getString("movie_image");
                        Log.d(TAG, "background_pic_url:" + background_pic_url);
                    }

                    if (!TextUtils.isEmpty(episodeDuration)) {
                        episodeEntity.setDuration(episodeDuration);
                    } else {
                        episodeEntity.setDuration("");
                    }

                    // A non-numeric id, episode_num or season throws NumberFormatException. The
                    // catch below ends the loop, leaving list holding only the episodes parsed so
                    // far.
                    episodeEntity.setId(Integer.parseInt(id));
                    episodeEntity.setEpisodeNum(Integer.parseInt(num));
                    episodeEntity.setContainerExtension(container_extension);
                    episodeEntity.setCustomSid(custom_sid);
                    episodeEntity.setAdded(added);
                    episodeEntity.setSeason(Integer.parseInt(season));
                    episodeEntity.setDirectSource(direct_source);
                    // Builds the play URL from everything in path up to and including its last
                    // '/', followed by series/user/pass/id.extension.
                    String playurl = path.substring(0, path.lastIndexOf("/") + 1) + "series/" + user + "/" + pass + "/" + id + "." + container_extension;
                    episodeEntity.setPlayUrl(playurl);
                    list.add(episodeEntity);
                }
            } else {
                Log.d(TAG, "getSeasonAndEpisodes: inStream==null ???");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "E: " + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Picks the resume point: the stored Realm entity's play time comes first, then the parcelled
     * vodData's. When both are empty it plays from 0; otherwise it keeps the time in
     * beforePlaytime and asks through showDialog.
     */
    private void startPlaying() {
        String playtime = "";
        VodProgramEntity entity = realm.where(VodProgramEntity.class).equalTo("vod_id", vodData.getId()).findFirst();
        if (entity != null) {
            if (entity.getVod_playtime() != null) {
                playtime = entity.getVod_playtime();
            }
        }
        if (playtime.equals("") && (vodData.getVod_playtime() == null || vodData.getVod_playtime().equals(""))) {
            postSize = 0;
            PlayMovie(postSize);
        } else {
            if (playtime.equals("")) {
                playtime = "";
                if (vodData.getVod_playtime() != null) {
                    playtime = vodData.getVod_playtime();
                }
            }
            beforePlaytime = playtime;
            showDialog();
        }
    }

    /**
     * Resume prompt with a 20-second countdown. Yes starts at beforePlaytime; no, or the countdown
     * reaching zero, starts at 0. Both buttons and the timeout cancel the timer so it stops
     * posting.
     */
    private void showDialog() {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog) {

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back only closes the prompt, because setCancelable(false) would otherwise
                    // ignore it; playback then waits for nothing and does not start.
                    dismiss();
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
        // Content is set after show(), and every view is looked up through the dialog's window,
        // not the activity.
        mDialog.setContentView(R.layout.sure_dialog);
        Window window = mDialog.getWindow();
        final Button no = window.findViewById(R.id.no);
        no.setText(R.string.no);
        Button yes = window.findViewById(R.id.yes);
        yes.setText(R.string.yes);
        TextView title = window.findViewById(R.id.title);
        title.setTextColor(Color.WHITE);
        title.setText(getResources().getString(R.string.title));
        final TextView tv = window.findViewById(R.id.tv_name);
        no.setFocusable(true);
        no.setFocusableInTouchMode(true);
        no.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mOffTime.cancel();
            postSize = 0;
            PlayMovie(postSize);
            // Starting over from 0 also redraws the detail texts and title.
            runOnUiThread(updateThread);
        });

        yes.setOnClickListener(v -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mOffTime.cancel();
            // For example, a beforePlaytime of "00:10:00" gives postSize 600000, so playback
            // resumes at ten minutes.
            postSize = getValue(beforePlaytime);
            Log.d(TAG, "postSize = " + postSize);
            PlayMovie(postSize);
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
        // Cancels any earlier countdown so two timers never post to the handler together.
        if (mOffTime != null) {
            mOffTime.cancel();
        }
        // Daemon thread, so a forgotten timer does not keep the process alive.
        mOffTime = new Timer(true);
        TimerTask tt = new TimerTask() {
            // First tick after 100 ms sends 19. The twentieth tick, about 19.1 s in, sends 0, and
            // later ticks keep sending 0 until the handler cancels the timer.
            int countTime = 20;

            @Override
            public void run() {
                if (countTime > 0) {
                    --countTime;
                }

                Message msg = new Message();
                msg.what = countTime;
                mOffHandler.sendMessage(msg);
            }
        };
        mOffTime.schedule(tt, 100, 1000);
        // Built on the UI thread, so handleMessage runs there and may touch the dialog and the
        // player.
        mOffHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what > 0) {
                    String text = getResources().getString(R.string.dialog_message);
                    // The remaining seconds are formatted into the dialog_message resource text.
                    String timeTip = String.format(text, msg.what);
                    tv.setText(timeTip);
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    mOffTime.cancel();
                    postSize = 0;
                    PlayMovie(postSize);
                    runOnUiThread(updateThread);
                }
                super.handleMessage(msg);
            }
        };
    }

    private void init() {
        // Static setting, so it applies to every AutoScrollingText, not just the ones on this
        // screen.
        AutoScrollingText.textLine = 3;
        main_rellayout = findViewById(R.id.main_rellayout);
        linlayout_bottom = findViewById(R.id.linlayout_bottom);
        String mBackground = sharedPreferences.getString("background", null);
        if (mBackground != null) {
            try {
                // Only the file name of the saved background, from its last '/', is looked up in
                // the app's external Downloads folder; a missing file leaves the layout's default
                // background.
                mBackground = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + mBackground.substring(mBackground.lastIndexOf("/"));
                if (new File(mBackground).exists()) {
                    main_rellayout.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(mBackground)));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        tvMovieName = findViewById(R.id.tvMovieName);
        tv_director_name = findViewById(R.id.tv_director_name);
        tv_rating_num = findViewById(R.id.tv_rating_num);
        tv_cast_name = findViewById(R.id.tv_cast_name);
        tv_duration_time = findViewById(R.id.tv_duration_time);
        tv_genre_name = findViewById(R.id.tv_genre_name);
        tv_releasedate_time = findViewById(R.id.tv_releasedate_time);
        tv_plot_content = findViewById(R.id.tv_plot_content);
        tv_plot_content2 = findViewById(R.id.tv_plot_content2);
        // Needs only the detail views found just above; the action icons are looked up afterwards.
        setUiText();
        tv_open_member = findViewById(R.id.tv_open_member);
        tv_collection = findViewById(R.id.tv_collection);
        iv_full_screen = findViewById(R.id.iv_full_screen);
        iv_open_member = findViewById(R.id.iv_open_member);
        iv_recommend = findViewById(R.id.iv_recommend);
        iv_review = findViewById(R.id.iv_review);
        iv_collection = findViewById(R.id.iv_collection);


        recyclerViewRecommend = findViewById(R.id.recyclerview_recommend);
        linlayout_bottom_recommend = findViewById(R.id.linlayout_bottom_recommend);
        ll_all = findViewById(R.id.ll_all);

        // M3U items skip this, so their icon stays as the layout defines it.
        if (!isPlayM3u) {
            if (vodData.getFav() == 1) {
                tv_collection.setText(R.string.collected);
                iv_collection.setImageDrawable(getResources().getDrawable(R.drawable.intr_collected));
            } else {
                tv_collection.setText(R.string.collection);
            }
        }

        iv_full_screen.setOnClickListener(this);
        iv_open_member.setOnClickListener(this);
        iv_recommend.setOnClickListener(this);
        iv_review.setOnClickListener(this);
        iv_collection.setOnClickListener(this);

        iv_full_screen.setOnFocusChangeListener(this);
        iv_open_member.setOnFocusChangeListener(this);
        iv_recommend.setOnFocusChangeListener(this);
        iv_review.setOnFocusChangeListener(this);
        iv_collection.setOnFocusChangeListener(this);

        tVideoPlayer = findViewById(R.id.video_sv);
        // Creates the controller and sets up the player that every later PlayMovie call uses.
        playVideo();
        seekBarSmall = findViewById(R.id.seekBarSmall);

        // The full-screen icon takes focus first, and dispatchKeyEvent keeps left presses from
        // moving focus off it.
        iv_full_screen.requestFocus();
    }

    /**
     * Writes each non-empty detail field to its view, leaving the view as it is when the field is
     * empty.
     */
    private void setUiText() {
        if (!TextUtils.isEmpty(rating)) {
            tv_rating_num.setText(rating);
        }
        if (!TextUtils.isEmpty(duration)) {
            tv_duration_time.setText(duration);
        }
        if (!TextUtils.isEmpty(genre)) {
            tv_genre_name.setText(genre);
        }
        if (!TextUtils.isEmpty(releasedate)) {
            tv_releasedate_time.setText(releasedate);
        }
        if (!TextUtils.isEmpty(director)) {
            tv_director_name.setText(director);
        }
        if (!TextUtils.isEmpty(cast)) {
            tv_cast_name.setText(cast);
            // The post runs after layout, so getLineCount gives the wrapped line count. Cast text
            // under 4 lines stops scrolling.
            tv_cast_name.post(() -> {
                Log.d(TAG, "cast: LineCount = " + tv_cast_name.getLineCount());
                if (tv_cast_name.getLineCount() < 4) {
                    tv_cast_name.setContinuousScrolling(false);
                }
            });
        }
        if (!TextUtils.isEmpty(plot)) {
            tv_plot_content2.setText(plot);
            // The plot is measured in the plain TextView first. Under 9 lines it stays there;
            // longer text moves to the scrolling view and the plain one is hidden.
            tv_plot_content2.post(() -> {
                Log.d(TAG, "plot: LineCount = " + tv_plot_content2.getLineCount());
                if (tv_plot_content2.getLineCount() < 9) {
                    tv_plot_content.setVisibility(View.GONE);
                    tv_plot_content2.setVisibility(View.VISIBLE);
                    tv_plot_content2.setText(plot);
                } else {
                    tv_plot_content2.setVisibility(View.GONE);
                    tv_plot_content.setVisibility(View.VISIBLE);
                    tv_plot_content.setText(plot);
                }
            });
        }
    }

    /**
     * Makes a fresh controller each time, called from init and from onRestart. It registers this
     * activity for position and progress callbacks and prepares the player.
     */
    private void playVideo() {
        //覆盖Controller，使用自定义的Controller封装上面的功能
        controller = new TVideoPlayerController(this, TVideoPlayer.MODE_VIDEO);
        tVideoPlayer.setPlayerMode(TVideoPlayer.MODE_VIDEO);
        controller.setUpdateListener(this);
        tVideoPlayer.setController(controller);
        tVideoPlayer.initPlayer();
    }


    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // First back from full screen returns to the small player, shows the small seek bar and
        // makes the icons focusable again; a back outside full screen leaves the activity.
        if (tVideoPlayer.isFullScreen()) {
            seekBarSmall.setVisibility(View.VISIBLE);
            tVideoPlayer.exitFullScreen();
            setFocus(true);
        } else {
            backActivity = true;
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full screen, while the controller's top and bottom bars are hidden, left and right
        // pass -1 or +1 with the key action and repeat count to the player. Center toggles pause
        // and restart on key down only, and up or down shows the bars. The event still goes to
        // super afterwards.
        if (tVideoPlayer.isFullScreen()) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (!TVideoPlayerController.topBottomVisible) {
                        tVideoPlayer.updateController(-1, event.getAction(), event.getRepeatCount());
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!TVideoPlayerController.topBottomVisible) {
                        tVideoPlayer.updateController(1, event.getAction(), event.getRepeatCount());
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!TVideoPlayerController.topBottomVisible) {
                            if (tVideoPlayer.isPlaying() || tVideoPlayer.isBufferingPlaying()) {
                                tVideoPlayer.pause();
                            } else if (tVideoPlayer.isPaused() || tVideoPlayer.isBufferingPaused() || tVideoPlayer.isError() || tVideoPlayer.isCompleted()) {
                                tVideoPlayer.restart();
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!TVideoPlayerController.topBottomVisible) {
                        tVideoPlayer.updateControllerTopBottom();
                    }
                    break;
            }
        } else {
            // Left on the full-screen icon is consumed, so focus can't leave it in that direction.
            if (iv_full_screen.hasFocus()) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return true;
                }
            } else if (recyclerViewRecommend.hasFocus()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    setFocus(false);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    setFocus(true);
                    iv_recommend.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updatePosition(String currentpostion, String position) {
        if (!backActivity) {
            playtime = currentpostion;
            postSize = getValue(currentpostion);
        }
    }

    @Override
    public void updateProgress(int progress) {
        seekBarSmall.setProgress(progress);
    }


    /**
     * 根据URL直接播放
     *
     * @param postSize 播放开始位置
     */
    private void PlayMovie(int postSize) {
        // Single way to start playback: it sets the title, starts videoUrl at postSize
        // milliseconds, closes the episode dialog and, for the VLC player only, installs the
        // end-of-playback listener that moves on by itself.
        if (tVideoPlayer == null) {
            // Stopped: onRestart plays videoUrl from postSize.
            return;
        }
        runOnUiThread(updateNameThread);
        tVideoPlayer.setUrl(videoUrl);
        tVideoPlayer.start(postSize);

        if (mySeriesNumDialog != null && mySeriesNumDialog.isShowing()) {
            mySeriesNumDialog.dismiss();
        }

        // Other player types get no listener, so with them playback never moves on by itself.
        if (tVideoPlayer.getPlayerType() == TVideoPlayer.TYPE_VLC) {
            tVideoPlayer.setOnMediaEventListener(new MediaPlayer.EventListener() {
                @Override
                public void onEvent(MediaPlayer.Event event) {
                    if (event.type == MediaPlayer.Event.EndReached) {
                        //播放结束
                        playCompleted = true;
                    } else if (event.type == MediaPlayer.Event.Stopped) {
                        if (playCompleted) {
                            playCompleted = false;
                            // Moves on only when a next index exists both in the season's series
                            // bytes and in the loaded episode list.
                            if (judgeTVSerial && episodePosition < seasonData.getSeries().length - 1 && episodePosition < list.size() - 1) {
                                episodePosition++;
                                Log.d(TAG, "episodePosition = " + episodePosition);
                                videoUrl = list.get(episodePosition).getPlayUrl();
                                String episodeDuration = list.get(episodePosition).getDuration();
                                if (!TextUtils.isEmpty(episodeDuration)) {
                                    duration = episodeDuration;
                                }
                                // A season name with a space, such as "Season 2", has its last
                                // word formatted into R.string.season; a name without a space is
                                // used whole. Series bytes are read unsigned, so a stored byte of
                                // -56 shows as 200.
                                if (seasonData.getName().contains(" ")) {
                                    String seasonNum = seasonData.getName().substring(seasonData.getName().lastIndexOf(" ") + 1);
                                    String text = mContext.getResources().getString(R.string.season);
                                    String showText = String.format(text, seasonNum);
                                    videoName = vodData.getVod_name() + " (" + showText + ") " + Byte.toUnsignedInt(seasonData.getSeries()[episodePosition]);
                                } else {
                                    videoName = vodData.getVod_name() + " (" + seasonData.getName() + ") " + Byte.toUnsignedInt(seasonData.getSeries()[episodePosition]);
                                }
                                // The finished player is released before PlayMovie starts the next
                                // episode at position 0.
                                tVideoPlayer.releasePlayer();
                                PlayMovie(0);
                            } else if (!judgeTVSerial) {
                                // true keeps the current title in the list, so toPlayNextVod can
                                // find it and take the item after it.
                                getRecommendData(true);
                                if (recommendList.size() > 0) {
                                    boolean lastVod = toPlayNextVod();
                                    // toPlayNextVod already put the next entity in vodData. M3U
                                    // items play it directly, and others go through
                                    // playNextVodAndSetData, which may show the resume dialog.
                                    if (!lastVod) {
                                        Log.d(TAG, "last vod");
                                    } else if (isPlayM3u) {
                                        vodId = vodData.getId();
                                        videoName = vodData.getVod_name();
                                        videoUrl = vodData.getVod_streaming_url();
                                        PlayMovie(0);
                                        runOnUiThread(updateThread);
                                    } else {
                                        playNextVodAndSetData();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds vodId in recommendList and puts the item after it into vodData. For ids [5, 8, 9]:
     * vodId 8 selects 9 and returns true; vodId 9, or an id not in the list, returns false and
     * leaves vodData unchanged.
     */
    private boolean toPlayNextVod() {
        for (int i = 0; i < recommendList.size(); i++) {
            if (recommendList.get(i).getId() == vodId) {
                if (i < recommendList.size() - 1) {
                    vodData = recommendList.get(i + 1);
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Requests for the audio service are answered from the application context, so the
        // AudioManager the player gets is tied to the application rather than to this activity
        // instance. Every other service comes from the normal context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        // Clears the flag so it only records collection changes made after this resume.
        collect_changed_flag = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart()");
        // The player released in onStop is created again and resumes at the last reported position.
        tVideoPlayer = findViewById(R.id.video_sv);
        // A new controller replaces the one bound to the released player.
        playVideo();
        setFocus(true);
        // videoUrl is still null when a series' episode list hasn't loaded, and then nothing is
        // started here.
        if (videoUrl != null) {
            PlayMovie(postSize);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
        // Stops the countdown and drops queued handler messages, so no dialog or playback callback
        // runs after the activity is gone.
        if (mOffTime != null) {
            mOffTime.cancel();
        }
        if (mOffHandler != null) {
            mOffHandler.removeCallbacksAndMessages(null);
        }
        // Releases the player only if onStop has not already done so. Realm is closed last, after
        // everything that could still use it.
        if (tVideoPlayer != null) {
            tVideoPlayer.release();
            tVideoPlayer = null;
        }
        System.gc();
        realm.close();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only non-M3U items with a full "HH:MM:SS" play time are saved; a series saves its season
        // entry too.
        if (!isPlayM3u) {
            Log.d(TAG, "onStop() playdate = " + playdate + ", playtime = " + playtime);
            if (!playtime.equals("")) {
                if (playtime.length() == 8) {
                    if (judgeTVSerial)  // TV series
                    {
                        playedSeasonChanged(vodData, seasonData);
                    } else {
                        Log.d(TAG, "onStop(): vod --- playtime = " + playtime);
                        playedListChanged(vodData);
                    }

                }
            }
        }

        // Setting the field to null makes PlayMovie a no-op until onRestart builds the player
        // again.
        if (tVideoPlayer != null) {
            tVideoPlayer.release();
            tVideoPlayer = null;
        }
    }


    /**
     * Saves the series progress in two transactions. The season gets status episodePosition + 1
     * (1-based) and last_played "yyyy-MM-dd HH:MM:SS", which GetEpisodesAsyncTask later reads back
     * after the first space. The series entity gets the date and time.
     */
    private void playedSeasonChanged(VodProgramEntity vodData, SeasonData seasonData) {
        Log.d(TAG, "episodePosition = " + episodePosition);
        Log.d(TAG, "seasonData.getId():" + seasonData.getId());

        Realm realm1 = Realm.getDefaultInstance();

        VodProgramEntity entity = realm1.where(VodProgramEntity.class).equalTo("vod_id", vodData.getId()).findFirst();

        SeasonData data = realm1.where(SeasonData.class).equalTo("id", seasonData.getId()).findFirst();
        realm1.close();
        if (entity != null && data != null) {
            realm.beginTransaction();
            int snum = 0;

            // For example, stopping in the third episode, episodePosition 2, stores status 3.
            data.setStatus(episodePosition + 1);
            data.setLast_played(playdate + " " + playtime);
            Log.d(TAG, "seasonData.setLast_played:" + playdate + " " + playtime);

            realm.copyToRealmOrUpdate(data);
            realm.commitTransaction();

            realm.beginTransaction();
            entity.setVod_playdate(playdate);
            entity.setVod_playtime(playtime);
            // Outside login mode the label is "season-episode", for example "1-3" for season 1
            // with series byte 3.
            if (!macLogin) {
                snum = list.get(episodePosition).getSeason();
                entity.setVod_playNum(snum + "-" + Byte.toUnsignedInt(data.getSeries()[episodePosition]));
            }
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } else {
            Log.d(TAG, "onStop()  ???");
        }
    }

    /**
     * Saves the play date and time on the stored entity, and only when that entity exists in
     * Realm.
     */
    private void playedListChanged(VodProgramEntity vodData) {
        Realm realm1 = Realm.getDefaultInstance();
        VodProgramEntity entity = realm1.where(VodProgramEntity.class).equalTo("vod_id", vodData.getId()).findFirst();
        realm1.close();
        if (entity != null) {
            realm.beginTransaction();
            entity.setVod_playdate(playdate);
            entity.setVod_playtime(playtime);
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        }
    }

    /**
     * Toggles fav between 0 and 1 and updates the icon and label to match. Non-M3U items change
     * the stored Realm entity, which must exist; M3U items only change the in-memory vodData.
     */
    private void changeCollection(VodProgramEntity vodData) {
        if (!isPlayM3u) {
            Realm realm1 = Realm.getDefaultInstance();
            VodProgramEntity entity = realm1.where(VodProgramEntity.class).equalTo("vod_id", vodData.getId()).findFirst();
            realm1.close();
            realm.beginTransaction();
            if (entity.getFav() == 0) {
                entity.setFav(1);
                tv_collection.setText(R.string.collected);
                iv_collection.setImageDrawable(getResources().getDrawable(R.drawable.intr_collected));
                favFlag = 1;
            } else {
                entity.setFav(0);
                tv_collection.setText(R.string.collection);
                iv_collection.setImageDrawable(getResources().getDrawable(R.drawable.intr_collection));
                favFlag = 0;
            }
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } else {
            if (vodData.getFav() == 0) {
                vodData.setFav(1);
                tv_collection.setText(R.string.collected);
                iv_collection.setImageDrawable(getResources().getDrawable(R.drawable.intr_collected));
            } else {
                vodData.setFav(0);
                tv_collection.setText(R.string.collection);
                iv_collection.setImageDrawable(getResources().getDrawable(R.drawable.intr_collection));
            }
        }
    }


    /**
     * 由String型的时间值转换为int型的毫秒值
     *
     * @param time 时间值（时:分:秒）
     */
    public static int getValue(String time) {
        String hours = time.substring(0, time.indexOf(":"));
        String minutes = time.substring(time.indexOf(":") + 1, time.lastIndexOf(":"));
        String seconds = time.substring(time.lastIndexOf(":") + 1);
        int h = 0;
        int m = 0;
        int s = 0;
        int sum = 0;
        if (!hours.equals("00")) {
            // A leading zero means only the second digit is parsed, so "05" gives 5; "00" is
            // skipped and counts as 0.
            if (hours.startsWith("0")) {
                h = Integer.parseInt(hours.substring(1, 2)) * 3600;
            } else {
                h = Integer.parseInt(hours) * 3600;
            }
        }
        if (!minutes.equals("00")) {
            if (minutes.startsWith("0")) {
                m = Integer.parseInt(minutes.substring(1, 2)) * 60;
            } else {
                m = Integer.parseInt(minutes) * 60;
            }
        }
        if (!seconds.equals("00")) {
            if (seconds.startsWith("0")) {
                s = Integer.parseInt(seconds.substring(1, 2));
            } else {
                s = Integer.parseInt(seconds);
            }
        }

        sum = h + m + s;
        sum *= 1000;    // 秒转为毫秒
        return sum;
    }

    /**
     * @param flag 设置焦点
     */
    private void setFocus(boolean flag) {
        iv_full_screen.setFocusable(flag);
        iv_collection.setFocusable(flag);
        iv_open_member.setFocusable(flag);
        iv_recommend.setFocusable(flag);
        iv_review.setFocusable(flag);
        controller.setFocusable(flag);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_full_screen:
                if (!tVideoPlayer.isFullScreen()) {
                    tVideoPlayer.enterFullScreen();
                    setFocus(false);
                }
                break;

            case R.id.iv_collection:
                // Each action except recommend shows the normal bottom row and hides the
                // recommendation row.
                linlayout_bottom.setVisibility(View.VISIBLE);
                linlayout_bottom_recommend.setVisibility(View.GONE);
                changeCollection(vodData);
                collect_changed_flag = true;
                break;
            case R.id.iv_open_member:
                linlayout_bottom.setVisibility(View.VISIBLE);
                linlayout_bottom_recommend.setVisibility(View.GONE);
                if (judgeTVSerial) {
                    Log.d(TAG, "showEpisodeSelectNumDia()");
                    // For a series this icon opens the episode picker. For a plain title it opens
                    // VIPActivity and closes this screen, which triggers the onStop save.
                    showEpisodeSelectNumDia();
                } else {
                    Intent intentVIP = new Intent(this, VIPActivity.class); // 直接进入会员开通界面吧
                    startActivity(intentVIP);
                    finish();
                }
                break;
            case R.id.iv_recommend:
                Log.d(TAG, "iv_recommend onClicked()");
                ShowRecommendData();
                break;
            case R.id.iv_review:
                linlayout_bottom.setVisibility(View.VISIBLE);
                linlayout_bottom_recommend.setVisibility(View.GONE);
                Toast.makeText(this, getResources().getString(R.string.fragment3), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Loads recommendations without the current title. The row is shown only when any remain;
     * otherwise a toast is shown.
     */
    private void ShowRecommendData() {
        getRecommendData(false);
        if (recommendList.size() > 0) {
            linlayout_bottom.setVisibility(View.GONE);
            linlayout_bottom_recommend.setVisibility(View.VISIBLE);
            adapterRecycleView();
        } else {
            Log.d(TAG, "recommendList.size()=0");
            Toast.makeText(this, getResources().getString(R.string.recommend_toast), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds recommendList. With isOverflow the current title stays in, which auto-advance
     * needs; without it the current title is left out. M3U items compare by name, stored items by
     * vod_id.
     */
    private void getRecommendData(boolean isOverflow) {
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        } else {
            recommendList.clear();
        }
        if (isPlayM3u) {
            for (VodProgramEntity data : M3uParse.listProgram) {
                if (isOverflow || !data.getVod_name().equals(videoName)) {
                    recommendList.add(data);
                }
            }
        } else {
            RealmResults<VodProgramEntity> vodData;
            Log.d(TAG, "typeId = " + typeId);
            if (isOverflow) {
                // typeId 666 switches to every title of the same kind, series or not, except those
                // whose type id equals the hot type id held in AppSingleton. Any other typeId
                // limits the query to that type. The hot ids are parsed here, so a non-numeric one
                // throws.
                if (typeId == 666) {
                    if (judgeTVSerial) {
                        vodData = realm.where(VodProgramEntity.class).equalTo("isTVserial", true)
                                .notEqualTo("vod_type_id", Integer.parseInt(seriesHotTypeId))
                                .findAll();
                    } else {
                        vodData = realm.where(VodProgramEntity.class).equalTo("isTVserial", false)
                                .notEqualTo("vod_type_id", Integer.parseInt(vodHotTypeId))
                                .findAll();
                    }
                } else {
                    vodData = realm.where(VodProgramEntity.class).equalTo("vod_type_id", typeId)
                            .findAll();
                }
            } else {
                if (typeId == 666) {
                    if (judgeTVSerial) {
                        vodData = realm.where(VodProgramEntity.class).equalTo("isTVserial", true)
                                .notEqualTo("vod_type_id", Integer.parseInt(seriesHotTypeId))
                                .notEqualTo("vod_id", vodId)
                                .findAll();
                    } else {
                        vodData = realm.where(VodProgramEntity.class).equalTo("isTVserial", false)
                                .notEqualTo("vod_type_id", Integer.parseInt(vodHotTypeId))
                                .notEqualTo("vod_id", vodId)
                                .findAll();
                    }
                } else {
                    vodData = realm.where(VodProgramEntity.class).equalTo("vod_type_id", typeId)
                            .notEqualTo("vod_id", vodId)
                            .findAll();
                }
            }
            // copyFromRealm gives plain copies that stay usable after the query. With no match,
            // recommendList stays the empty list cleared above.
            if (vodData != null && vodData.size() > 0) {
                recommendList = realm.copyFromRealm(vodData);
            }
        }
    }

    /**
     * Makes a new horizontal adapter for each showing. A click clears the adapter's selection
     * state for that position, redraws the row, then handles the choice.
     */
    private void adapterRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new MyVodRecommendXAdapter(this, recommendList);
        recyclerViewRecommend.setAdapter(recommendAdapter);
        if (recommendAdapter != null) {
            recommendAdapter.setOnItemSelectListener((view, position) -> {
            });

            recommendAdapter.setOnItemClickListener((view, position) -> {
                recommendAdapter.clearSelection(position);
                recommendAdapter.notifyDataSetChanged();
                recycleViewItemClick(recommendList, position);
            });
        }
    }

    /**
     * M3U picks play at once from 0. A stored pick first saves the current title's progress. A
     * series then opens TVSerialXActivity and closes this screen, while a plain title plays here.
     */
    private void recycleViewItemClick(List<VodProgramEntity> list, int position) {
        setFocus(true);
        if (isPlayM3u) {
            vodData = list.get(position);
            videoName = vodData.getVod_name();
            videoUrl = vodData.getVod_streaming_url();
            postSize = 0;
            PlayMovie(postSize);
            iv_full_screen.requestFocus();
            runOnUiThread(updateThread);
        } else {
            if (!playtime.equals("")) {
                if (playtime.length() == 8) {
                    if (judgeTVSerial)  // TV series
                    {
                        Log.d(TAG, "recommend ItemClick(): series --- playtime = " + playtime);
                        playedSeasonChanged(vodData, seasonData);
                    } else {
                        Log.d(TAG, "recommend ItemClick(): vod --- playtime = " + playtime);
                        playedListChanged(vodData);
                    }
                }
            }

            // Assigned only after the save above, so the progress is written for the title that
            // was playing.
            vodData = list.get(position);
            if (vodData.getTVserial()) {
                Intent intent = new Intent();
                intent.putExtra("vodData", vodData);
                intent.putExtra("category_id", typeId);
                intent.setClass(IntroductionAndPlayXActivity.this, TVSerialXActivity.class);
                startActivity(intent);
                finish();
            } else {
                iv_full_screen.requestFocus();
                playNextVodAndSetData();
            }
        }
    }

    /**
     * Copies the new entity's details and URL into the fields, starts it (possibly through the
     * resume dialog), then refetches the details in the background.
     */
    private void playNextVodAndSetData() {
        rating = vodData.getRating();
        duration = vodData.getDuration() + "";
        genre = vodData.getGenre();
        releasedate = vodData.getReleasedate();
        director = vodData.getDirector();
        plot = vodData.getPlot();
        cast = vodData.getCast();
        videoName = vodData.getVod_name();
        vodId = vodData.getId();
        videoUrl = vodData.getVod_streaming_url();
        startPlaying();
        GetInfoAsyncTask getInfoTask = new GetInfoAsyncTask();
        getInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 选集对话框
     */
    private void showEpisodeSelectNumDia() {
        // Makes a new dialog each time it opens, with this activity as its listener. PlayMovie
        // dismisses it once an episode starts.
        mySeriesNumDialog = new MySeriesNumDialog(this, seasonData);
        mySeriesNumDialog.show();
        mySeriesNumDialog.setGridviewItemClickListener(this);
    }

    @Override
    public void onGridViewItemClickListener(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Log.d(TAG, "onGridViewItemClickListener()");
        // Ignores picks while the episode list is missing or shorter than the position, for
        // example before GetEpisodesAsyncTask finishes.
        if (list == null || position >= list.size()) {
            return;
        }
        episodePosition = position;

        // The series byte is read unsigned to give the episode number shown in the title.
        num = Byte.toUnsignedInt(seasonData.getSeries()[position]);
        if (seasonData.getName().contains(" ")) {
            String seasonNum = seasonData.getName().substring(seasonData.getName().lastIndexOf(" ") + 1);
            String text = mContext.getResources().getString(R.string.season);
            String showText = String.format(text, seasonNum);
            videoName = vodData.getVod_name() + " (" + showText + ") " + num;
        } else {
            videoName = vodData.getVod_name() + " (" + seasonData.getName() + ") " + num;
        }

        tvMovieName.setText(videoName);
        videoUrl = list.get(position).getPlayUrl();
        String episodeDuration = list.get(position).getDuration();
        if (!TextUtils.isEmpty(episodeDuration)) {
            duration = episodeDuration;
            Log.d(TAG, "duration = " + duration);
        }
        // A picked episode always starts at 0; saved progress is used only on the first load.
        PlayMovie(0);
    }

    /**
     * Fetches the details and backdrop on the thread pool, then on the UI thread refreshes the
     * texts and sets the background.
     */
    public class GetInfoAsyncTask extends AsyncTask<Integer, Integer, String> {
        Drawable bgDrawble;

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            try {
                // Reset at each run, so one failure doesn't leave the flag false for later
                // fetches.
                getDataFlag = true;
                getVodInstruction(succeedListDown, vodId + "");
                // Skipped when getVodInstruction throws, so then bgDrawble stays null.
                bgDrawble = loadImageFromNetwork(background_pic_url);
            } catch (Exception e) {
                getDataFlag = false;
                Log.d(TAG, "getVodInstruction():HttpURLConnection Exception:" + e.toString());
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
            if (!getDataFlag) {
                Toast.makeText(IntroductionAndPlayXActivity.this, "Get Info failed!!!", Toast.LENGTH_SHORT).show();
            }
            runOnUiThread(updateThread);
            // With a backdrop the content panel gets a semi-transparent fill; without one it turns
            // fully transparent.
            if (bgDrawble != null) {
                main_rellayout.setBackground(bgDrawble);
                ll_all.setBackgroundResource(R.color.transparent_b0);
            } else {
                ll_all.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * 异步获剧集信息
     */
    public class GetEpisodesAsyncTask extends AsyncTask<Integer, Integer, String> {
        /**
         * Loads the episode list and the last movie_image backdrop, then picks the starting
         * episode and its resume point.
         */
        Drawable bgDrawble;

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Without a base address nothing loads, list stays null, and onPostExecute starts
            // nothing.
            if (succeedListDown != null) {
                getEpisodes(succeedListDown);
                bgDrawble = loadImageFromNetwork(background_pic_url);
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

            // Goes on only when the starting index exists in the loaded list; otherwise the screen
            // shows details and nothing plays.
            if (list != null && list.size() > episodePosition) {
                videoUrl = list.get(episodePosition).getPlayUrl();
                String episodeDuration = list.get(episodePosition).getDuration();
                if (!TextUtils.isEmpty(episodeDuration)) {
                    duration = episodeDuration;
                    Log.d(TAG, "duration = " + duration);
                }

                num = Byte.toUnsignedInt(seasonData.getSeries()[episodePosition]);
                if (seasonData.getName().contains(" ")) {
                    String seasonNum = seasonData.getName().substring(seasonData.getName().lastIndexOf(" ") + 1);
                    String text = mContext.getResources().getString(R.string.season);
                    String showText = String.format(text, seasonNum);
                    videoName = vodData.getVod_name() + " (" + showText + ") " + num;
                } else {
                    videoName = vodData.getVod_name() + " (" + seasonData.getName() + ") " + num;
                }
                // the episode URL carries the account password, so it is not logged
                Log.d(TAG, "videoUrl set for episodePosition = " + episodePosition);

                if (bgDrawble != null) {
                    main_rellayout.setBackground(bgDrawble);
                    ll_all.setBackgroundResource(R.color.transparent_b0);
                } else {
                    ll_all.setBackgroundResource(R.color.transparent);
                }

                // The "from" extra must be present, because equals is called on it.
                if (from.equals("continue")) {

                    // last_played must be non-null. Its time part, after the first space, is used:
                    // "2024-01-01 00:10:00" gives "00:10:00" and postSize 600000. isFirst makes
                    // this apply only once.
                    if (!seasonData.getLast_played().equals("") && isFirst) {
                        beforePlaytime = seasonData.getLast_played().substring(seasonData.getLast_played().indexOf(" ") + 1);
                        Log.d(TAG, "beforePlaytime = " + beforePlaytime);
                        postSize = getValue(beforePlaytime);
                        isFirst = false;
                    } else {
                        postSize = 0;
                    }
                } else {
                    postSize = 0;
                }

                // Starts the chosen episode, from the saved position or from 0.
                PlayMovie(postSize);
            }
        }
    }


}
