package com.lornetec.ui.fragment;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.bean.channel.EpgWeek;
import com.lornetec.bean.channel.EpgWeekResponse;
import com.lornetec.bean.channel.EpisodeUrlResponse;
import com.lornetec.bean.channel.JsEpisodeUrlResponse;
import com.lornetec.bean.channel.ShortEpg;
import com.lornetec.bean.channel.ShortEpgResponse;
import com.lornetec.bean.channel.TvData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.widget.PasswordDialog;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.utils.AppSingleton;
import com.lornetec.view.CircleProgressDialog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View,
        EpgWeekContract.View, EpgContract.View,   View.OnClickListener,
        View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View, IPlayStateListener {
    private String programType;
    private String succeedListDown;

    private boolean isErrorStopPlay = false;
    private boolean isGettingEpg = false;
    private boolean inAsyncTask = false;
    private boolean getXDataFailed = false;
    private SharedPreferences sharedPreferences;

    private LinearLayout lin_all_program_interface;

    private Chronometer chronometer;

    private SeekBar infor_seekBar;

    private TextView pg_tv_epgTitle;

    private TextView pg_tv_nextEpgTitle;

    private TextView programTypeName;

    private ArrayList<ProgramEntity> list;
    private ArrayList<ProgramEntity> listProgEntity;
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    private int listview3_focus_position = 0;

    ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<EpgSimpleData>();

    private int epg_day_position = 1;

    RealmList<EpgWeek> epgWeeks = new RealmList<EpgWeek>();

    ArrayList<String> epgDaysList;
    ArrayList<String> epgWeeksList;


    private Realm realm;

    private CircleProgressDialog circleProgressDialog;

    /**
     * Created together with the fragment, so initList runs on that thread's looper and not on the
     * AsyncTask worker that posts message 0.
     */
    private final Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                initList();
            }
        }
    };

    /**
     * 转换GMT时间
     *
     * @param gmtTime
     */
    private String changeEpgGMT(String gmtTime) {
        String time;
        TimeZone gmtTZ = TimeZone.getDefault();
        SimpleDateFormat serverLDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String serverTZID = AppSingleton.getInstance().getTimeZone();
            // An empty server zone falls back to Europe/London.
            if (TextUtils.isEmpty(serverTZID)) {
                serverTZID = "Europe/London";
            }
            serverLDF.setTimeZone(TimeZone.getTimeZone(serverTZID));
            Date parseDate = serverLDF.parse(gmtTime);
            // The zone is changed between parse and format. Parsing uses the server zone;
            // formatting uses the device zone.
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
        Log.d("HomeFragment", "showShortEpgData()");
        RealmList<ShortEpg> shortEpgs = shortEpgResponse.getJs();


        if (shortEpgs != null && shortEpgs.size() > 0) {
            // Only applies the response if its first entry belongs to the channel focused now. A
            // late reply for a channel the user has left is only logged.
            if (tvChanListUsedInAllThisActivity.get(listview3_focus_position).getId().equals(shortEpgs.get(0).getCh_id())) {
                Log.d("HomeFragment", "showShortEpgData():" + shortEpgs.get(0).getName());
                // Each time is converted to the device zone and then characters 11 to 16 of
                // "yyyy-MM-dd HH:mm:ss" are kept, which is the HH:mm part, so "21:30:00" in the
                // time field shows as 21:30.
                String time0 = changeEpgGMT(shortEpgs.get(0).getTime()).substring(11, 16) + "～" + changeEpgGMT(shortEpgs.get(0).getTime_to()).substring(11, 16);
                String text = time0 + " " + shortEpgs.get(0).getName();
                pg_tv_epgTitle.setText(text);

                Log.d("HomeFragment", "showShortEpgData() getTime:" + shortEpgs.get(0).getTime());
                Log.d("HomeFragment", "showShortEpgData() getTime_to:" + shortEpgs.get(0).getTime_to());

                long time00 = changeStringTimeToLong(changeEpgGMT(shortEpgs.get(0).getTime()));
                long time_to00 = changeStringTimeToLong(changeEpgGMT(shortEpgs.get(0).getTime_to()));
                infor_seekBar_pos = getInforSeekBarPos(time00, time_to00);
                Log.d("HomeFragment", "showShortEpgData() infor_seekBar_pos:" + infor_seekBar_pos);
                infor_seekBar.setProgress(infor_seekBar_pos);


                // With a single entry, the next-programme title keeps whatever it showed before.
                if (shortEpgs.size() > 1) {
                    String time1 = changeEpgGMT(shortEpgs.get(1).getTime()).substring(11, 16) + "～" + changeEpgGMT(shortEpgs.get(1).getTime_to()).substring(11, 16);
                    String text2 = time1 + " " + shortEpgs.get(1).getName();

                    pg_tv_nextEpgTitle.setText(text2);

                }
            } else {
                Log.d("HomeFragment", "no epg???");
            }
        } else {
            Log.d("HomeFragment", "shortEpgs==null???");
        }
    }

    private int infor_seekBar_pos;
    /**
     * Returns how far now is through the programme, as a percent. Start 10:00, end 11:00, now
     * 10:15: 15 / 60 = 0.25, which gives 25. Before the start it is 0, after the end it is 99. The
     * value is also stored in infor_seekBar_pos.
     */
    private int getInforSeekBarPos(long start_data, long end_data) {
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
        Log.d("HomeFragment", "showEpgWeekData()");
        epgWeeks.clear();
        epgWeeks = epgWeekResponse.getJs();
        stringDateList.clear();
        if (epgWeeks.size() > 0) {
            for (int i = 0; i < epgWeeks.size(); i++) {
                // If several days are marked as today, the last one wins. If none is,
                // epg_day_position keeps its previous value.
                if (epgWeeks.get(i).getToday() == 1) {
                    epg_day_position = i;
                }
                // stringDateList is rebuilt in the same order as epgWeeks, so an index into one
                // matches the other.
                stringDateList.add(epgWeeks.get(i).getF_mysql());
            }

            Log.d("HomeFragment", "epg_day_position = " + epg_day_position);
            // Runs before the adapter is set, which takes epgDaysList and epgWeeksList.
            getDateWeeksList();
            setAdapterDayAndWeek(epgDaysList, epgWeeksList);
            searchEpgPage(0);
        } else {
            showNoData();
        }
    }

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

    private void showPlayPasswordDialog() {
        // The player is released before the dialog opens, so nothing plays until the right
        // password is entered.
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

                // After a correct password, playback resumes from the static url last set by
                // showEpisodeUrlData.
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
    private void changeHOT() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // isHideHotCH holds the setting as read before the toggle. The preference written below is
        // its inverse, and the checks further down use the earlier value.
        isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
        if (isHideHotCH) {
            editor.putBoolean("isHideHotCH", false);
            Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
        } else {
            editor.putBoolean("isHideHotCH", true);
            Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
        }
        // apply() writes in the background. The toggle is already visible to later reads of this
        // SharedPreferences instance.
        editor.apply();

        getTypeList();
        if (isHideHotCH)
        if (programType.equalsIgnoreCase("HOT CH")) {
            programType = xTvProgTypeListShow.get(0).gettvg_type_name();
            programTypeName.setText(programType);
            RealmResults<ProgramEntity> realmQuery;

            if (isHideHotCH) {
                realmQuery = realm.where(ProgramEntity.class).notEqualTo("fav", 1).findAll();
            } else {
                realmQuery = realm.where(ProgramEntity.class).findAll();
            }

            list = (ArrayList<ProgramEntity>) realm.copyFromRealm(realmQuery);
        }
        updateList();
    }

    @Override
    public void showEpisodeUrlData(EpisodeUrlResponse urlResponse) {
        JsEpisodeUrlResponse episodeUrlResponse = urlResponse.getJs();
        videoUrl = episodeUrlResponse.getCmd();
        if (videoUrl != null) {
            Log.d("HomeFragment", "showEpisodeUrlData(): 1 videoUrl = " + videoUrl);
            // The cmd value can carry a prefix. Everything from the first "http" on is kept.
            // Without "http", nothing is played.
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


    public class LiveAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {
            // Set on the worker thread. It is cleared only in onPostExecute, on the main thread.
            inAsyncTask = true;

            try {
                getLiveCategory(succeedListDown);
                listProgEntity = AppSingleton.getInstance().getAllLiveList();

                Log.d("HomeFragment", "zq listProgEntity.size() = " + listProgEntity.size());
                // An empty cached list leads to a fetch through getLiveEntity. Otherwise
                // favourites and types are built from the cache, and the list is drawn through
                // initHandler.
                if (listProgEntity.size() == 0) {
                    getLiveEntity(succeedListDown);
                } else {
                    initFavs();
                    getTypeList();
                    initHandler.obtainMessage(0).sendToTarget();
                }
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
            // If an exception was thrown, listProgEntity still holds whatever it held before. The
            // toast reflects that value.
            if (listProgEntity == null || (listProgEntity.size() == 0)) {
                Toast.makeText(getActivity(), "getLiveEntity failed!!!", Toast.LENGTH_SHORT).show();
            } else{
                Toast.makeText(getActivity(), "getLiveEntity succeed!!!", Toast.LENGTH_SHORT).show();
                // Starts the EPG fetch only if no GetEpgAsyncTask has flagged itself as running.
                // It uses the thread pool, so it does not wait behind other AsyncTasks.
                if (!isGettingEpg)
                {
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


    public interface CallBackValue {
        void changeViewPage(int type, int position);
        void showLogin(int type);
    }

    private List<TvData> tvChanListUsedInAllThisActivity = new ArrayList<>();
    public ArrayList<String> stringDateList = new ArrayList<>();
    public static TVideoPlayer tVideoPlayer;
    public static boolean isHideHotCH = false;

    String videoUrl;
    public static String url;
    private String nowTimeEpg = "-";
    private String nextTimeEpg = "-";


    private boolean isGettingEpgNow = false;
    private int epgChannelId = -1;
    private boolean toShowEpgList;

    public class EpgSimpleAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {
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
            // toShowEpgList chooses between filling the EPG list and updating the now/next header.
            // The header shows "-" until getOneSimpleEpgData sets the strings.
            if (toShowEpgList) {
                if (epgSimpleDataList.size() > 0) {
                    showSimpleEpg();
                } else {
                   showNoData();
                }
            } else {
                pg_tv_epgTitle.setText(nowTimeEpg);
                pg_tv_nextEpgTitle.setText(nextTimeEpg);
                // Uses the position from the last getInforSeekBarPos call.
                infor_seekBar.setProgress(infor_seekBar_pos);//设置当前节目的进度
            }
        }

        @Override
        protected void onCancelled() {

        }
    }

    public class GetEpgAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Integer... params) {

            try {
                getAllEpgData();
                // Set only after getAllEpgData returns without throwing. onPostExecute clears it
                // either way.
                isGettingEpg = true;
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
            isGettingEpg = false;
        }

        @Override
        protected void onCancelled() {

        }
    }

    enum LanguageType {
        LANGUAGE,
        AUDIO
    }

}
