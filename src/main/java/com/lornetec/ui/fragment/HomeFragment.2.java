package com.lornetec.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyIPTVEpgSimpleAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.ui.activity.BackLookActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Live TV screen: channel type and channel lists, the per-day EPG with archive playback, and
 * programme appointments stored in Realm.
 */
public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View, EpgWeekContract.View,
        EpgContract.View,View.OnClickListener, View.OnFocusChangeListener ,ChannelContract.View, ActivationContract.View, IPlayStateListener{

    private SharedPreferences xIptvPreferences;
    /**
     * The stream URL currently playing, shared statically. It is compared with channel URLs and
     * parsed for the channel id.
     */
    public static String url;
    private ListView listview1,listView_epg_dateAndWeek,listView_epg,listview3;
    private LinearLayout lin_epg,lin_all_program_interface;
    private MyLiveTypeXAdapter adapter;
    private MyLiveXAdapter liveAdapter;
    private int listview1_click_position = 0;
    private int listview3_focus_position = 0;
    private Chronometer chronometer;
    private String hotTypeId = "-1";
    private int listview1_focus_position = 0;
    public static TVideoPlayer tVideoPlayer = null;
    private boolean isInitIptvData = false;
    private TextView tv_epg_text;
    private SureDialog appointmentDialog;
    private CountDownTimer countDownTimer;
    ArrayList<AppointmentData> appointmentDataList = new ArrayList<>();
    private Realm realm;
    private ArrayList<ProgramEntity> list;
    private SharedPreferences loginPreferences;
    private String succeedListDown;
    private String programType;
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    private SharedPreferences sharedPreferences;
    ArrayList<EpgSimpleData> oneDayEpgSimpleDataList = new ArrayList<>();
    private int epgChannelId = -1;
    ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
    private MyIPTVEpgSimpleAdapter myIPTVEpgSimpleAdapter;
    /**
     * The day list starts with position 1 selected.
     */
    private int epg_day_position = 1;
    private int epg_show_position = -1;
    MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
    private int listview_epg_focus_position = 0;
    private String user;
    private String pass;
    private Context mContext;
    ArrayList<String> epgDaysList;

    /**
     * Reads login values from preferences, wires the list listeners and starts loading channels
     * when a list source was saved. Without a saved source, no data is loaded.
     */
    private void initAllIptvData() {
        Log.d("HomeFragment","initAllIptvData!");
        succeedListDown = loginPreferences.getString("succeedListDown", null);
        user = loginPreferences.getString("user", null);
        pass = loginPreferences.getString("pass",null);
        isInitIptvData = true;
        setListener();
        SharedPreferences.Editor sP = sharedPreferences.edit();
        // The hot-channel hiding flag is reset on every initialisation.
        sP.putBoolean("isHideHotCH", false);
        sP.apply();
        hotTypeId = sharedPreferences.getString("iptvHotTypeId", "-1");
        if (succeedListDown != null) {
            // The progress dialog is shown only while the player is full screen.
            if (tVideoPlayer.isFullScreen()) {
                showProgressDialog();
            }
            LiveAsyncTask mTask = new LiveAsyncTask();
            // The thread pool lets this task run alongside other AsyncTasks instead of queuing
            // behind them serially.
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            Log.d("HomeFragment","??");
        }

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
        // Returning true consumes long presses, so no other action follows them.
        listview1.setOnItemLongClickListener((parent, view, position, id) -> true);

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
                        // The text is updated on the first chronometer tick more than 200 ms after
                        // the selection. The chronometer then stops until the next selection.
                        if (time > 200) {
                            chronometer.stop();
                            Log.d("HomeFragment","getEpgWeekData() v3");
                            if (tv_epg_text.getVisibility() == View.VISIBLE) {
                                tv_epg_text.setText(getString(R.string.download_epg_text));
                            }
                        }
                    });
                }else{
                    // While the EPG panel is hidden, no channel counts as the EPG channel.
                    epg_show_position = -1;
                }
                linAllChronometer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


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

        listView_epg_dateAndWeek.setOnItemClickListener((adapterView, view, position, l) -> {
            epg_day_position = position;
            Log.d("HomeFragment","dayAndWeek onItemClick()");
            myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
            myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
            // The day's programme list is rebuilt only when both day entries and EPG data exist.
            if (epgDaysList != null) {
                if (epgDaysList.size() > 0) {
                    if (epgSimpleDataList.size() > 0) {
                        getOneDayEpgSimple(epg_day_position);
                        // The adapter is created on first use and refilled afterwards.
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

        listView_epg.setOnItemClickListener((adapterView, view, position, l) -> {
            if (oneDayEpgSimpleDataList.size() > 0) {
                EpgSimpleData epgSimpleData = oneDayEpgSimpleDataList.get(position);
                String startTime = epgSimpleData.getStart();
                String endTime = epgSimpleData.getEnd();
                String title = epgSimpleData.getTitle();
                // Only items flagged 1 open archive playback. Other items offer an appointment if
                // they are still in the future.
                if (epgSimpleData.getHas_archive() == 1) {
                    Log.d("HomeFragment", "Play back look!!");
                    int iptv_archive = Utils.getEpgMin(startTime, endTime);
                    // For a value shaped like "yyyy-MM-dd HH:mm:ss", this yields
                    // "yyyy-MM-dd:HH-mm": colons become dashes, the space becomes a colon, and
                    // seconds are cut by substring(0, 16). A shorter string throws
                    // StringIndexOutOfBoundsException.
                    startTime = Utils.resetTime(startTime).replaceAll(":", "-").replaceAll(" ", ":").substring(0, 16);
                    Intent intent = new Intent();
                    String back_url = "http://iptv.example:25461/timeshift/" + user + "/" + pass + "/" +
                            iptv_archive + "/" + startTime + "/" + list.get(epg_show_position).getId() + ".ts";
                    intent.putExtra("url", back_url);
                    intent.putExtra("title", title);
                    // Converts the programme length from minutes to milliseconds, e.g. 45 minutes
                    // gives 2,700,000 ms. The 1000L literal keeps the product in long arithmetic.
                    long milliseconds = iptv_archive * 60 * 1000L;
                    Log.d("HomeFragment","milliseconds:" + milliseconds);
                    intent.putExtra("milliseconds", milliseconds);
                    intent.putExtra("from", "HomeFragment");
                    intent.setClass(mContext, BackLookActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    Log.d("HomeFragment", "No back look data!!");
                    // Past items without an archive do nothing.
                    if (isEpgLater(epgSimpleData)) {
                        showAppointmentDialog(startTime, endTime, title);
                    } else {
                        Log.d("HomeFragment", "early Data");
                    }
                }
            }
        });
    }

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
                if (appointmentDataList.size() > 0) {
                    for (AppointmentData appointmentData : appointmentDataList) {
                        String dataStart = appointmentData.getStart();
                        // Duplicates are detected only by an exact match on the start string,
                        // regardless of channel.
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
                    // Points at the channel whose stream matches the playing URL. The stored
                    // programme name then belongs to that channel. With no match, the current
                    // focus is kept.
                    listview3_focus_position = getNowPlayingPos();
                    AppointmentData appointmentData = new AppointmentData();
                    appointmentData.setStart(startTime);
                    appointmentData.setEnd(endTime);
                    appointmentData.setTitle(epgTitle);
                    appointmentData.setChannel_id(epgChannelId);
                    appointmentData.setProName(list.get(listview3_focus_position).getTvg_name());
                    addAppointmentData(appointmentData);
                    Toast toast = Toast.makeText(getActivity(), R.string.add_appointment_succeed, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    getAllAppointmentData();
                }
                // Dismisses only when the dialog exists and is showing.
                if (appointmentDialog != null && appointmentDialog.isShowing()) {
                    dismissDialog();
                }
                linAllChronometer();
            }
        };
    }

    private int getNowPlayingPos() {
        int pos = listview3_focus_position;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Matching is by exact streaming URL against the static url field.
                if (list.get(i).getStreaming_url().equals(url)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    /**
     * Returns true only when the start parses and lies after now. A parse failure gives false, so
     * no appointment is offered.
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

    private void getAllAppointmentData() {
        Realm realms = Realm.getDefaultInstance();
        RealmResults<AppointmentData> aData = realms.where(AppointmentData.class).findAll();
        Log.d("HomeFragment","getAllAppointmentData() aData.size():" + aData.size());
        if (aData.size() > 0) {
            for (int i = 0; i < aData.size(); i++) {
                // Formatting and then re-parsing with "yyyy-MM-dd HH:mm" drops seconds and
                // milliseconds from now. The "== 0" test below therefore means "same minute as the
                // start". Stored start and end strings parse by their leading "yyyy-MM-dd HH:mm"
                // part only.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date curDate = new Date();
                String nowTime = formatter.format(curDate);
                try {
                    curDate = formatter.parse(nowTime);
                    Date dateStart = formatter.parse(aData.get(i).getStart());
                    Date dateEnd = formatter.parse(aData.get(i).getEnd());
                    int finalI = i;
                    // An appointment whose end minute has been reached or passed is always
                    // removed, whatever else holds.
                    if ((curDate.getTime() - dateEnd.getTime()) >= 0) {
                        realms.executeTransaction(realm -> aData.get(finalI).deleteFromRealm());
                    } else {
                        // After the first start, an appointment already running is discarded. One
                        // starting this very minute prompts only in full screen and is discarded
                        // otherwise. On the first start, a started appointment prompts in full
                        // screen and is kept otherwise.
                        if (AppSingleton.getInstance().isNoFirstStartApp()) {
                            if ((curDate.getTime() - dateStart.getTime()) > 0) {
                                Log.d("HomeFragment", "delete --- 1");
                                realms.executeTransaction(realm -> aData.get(finalI).deleteFromRealm());
                            } else if ((curDate.getTime() - dateStart.getTime()) == 0) {
                                Log.d("HomeFragment", "delete --- 2");
                                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                                    appointmentPlayTipDialog(aData.get(i), realms);
                                } else {
                                    int finalI1 = i;
                                    realms.executeTransaction(realm -> aData.get(finalI1).deleteFromRealm());
                                }
                            }
                        } else {
                            if ((curDate.getTime()- dateStart.getTime()) >= 0) {
                                Log.d("HomeFragment", "delete --- 3");
                                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                                    appointmentPlayTipDialog(aData.get(i), realms);
                                }
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Detached copies are kept so the list stays readable apart from the Realm results.
        // Sorting relies on AppointmentData's own ordering.
        appointmentDataList = (ArrayList) realms.copyFromRealm(aData);
        Log.d("HomeFragment","getAllAppointmentData() appointmentDataList.size():" + appointmentDataList.size());
        if (appointmentDataList.size() > 0) {
            Collections.sort(appointmentDataList);
            // Together with onFinish below, this polls about every 3 seconds while any appointment
            // remains. It stops once the list is empty.
            startCheckAppointmentTimer();
        } else {
            cancelCheckAppointmentTimer();
        }
    }

    private void startCheckAppointmentTimer() {
        // Cancelling first keeps a single pending countdown. The same timer instance is created
        // once and then restarted.
        cancelCheckAppointmentTimer();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3 * 1000, 3 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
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


    private void addAppointmentData(AppointmentData data) {
        realm.beginTransaction();
        // An object with the same primary key as an existing one replaces it instead of adding a
        // second row.
        realm.copyToRealmOrUpdate(data);
        realm.commitTransaction();
    }

    private void appointmentPlayTipDialog(AppointmentData data, Realm realm_p) {
        int cha_id = data.getChannel_id();
        // Takes the channel id from the playing URL, between the last "/" and the last ".". For
        // example ".../1234.ts" gives "1234". A non-numeric id makes parseInt throw
        // NumberFormatException.
        String now_id = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        // The switch prompt appears only when another channel is playing. On the appointment's own
        // channel the appointment is just removed.
        if (Integer.parseInt(now_id) != cha_id) {
            new SureDialog(mContext) {
                @Override
                public void onSetMessage(View v) {
                    String text_str = getString(R.string.appointment_play_tip);
                    ((TextView) v).setText(text_str);
                }

                @Override
                public void onSetNegativeButton() {
                    // Declining still removes the appointment, so it will not prompt again.
                    realm_p.executeTransaction(realm -> data.deleteFromRealm());
                    dismissDialog();
                }

                @Override
                public void onSetPositiveButton() {
                    // Any selected type other than the all-channels type is replaced by the first
                    // listed type before the channel list is rebuilt and searched.
                    if (!programType.equals(getResources().getString(R.string.all_ch))) {
                        programType = xTvProgTypeListShow.get(0).gettvg_type_name();
                    }
                    showListView2(programType);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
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
                    // The appointment is removed whether or not the channel was found in the list.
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
    private void getAllEpgData() {
        if(succeedListDown!=null) {
            if(succeedListDown.contains("player_api")) {
                // The EPG feed path is the login path with its first "player_api" replaced by
                // "xmltv". Paths without "player_api" load nothing.
                String path = succeedListDown.replaceFirst("player_api", "xmltv");
                Log.d("HomeFragment","getAllEpgData() path = "+path);
                try {
                    // This is a blocking network call, so it must run off the main thread. A
                    // non-200 response is only logged, and any exception is swallowed.
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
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
                }
            }
        }
    }
}
