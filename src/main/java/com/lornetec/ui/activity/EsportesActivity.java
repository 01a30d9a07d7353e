/*
 * Shows sports events for the channels of one category, split into past events that can be
 * replayed and events that are on now or coming later, and filtered by a chosen date. A cached
 * list from AppSingleton is shown first. If the singleton does not mark fetching as finished, the
 * category's channels are read from Realm and a chain of EpgSimpleAsyncTask runs fetches each
 * channel's programme guide over HTTP, one channel at a time. Each batch is appended to
 * allEsportesDataList and pushed through setAllDataAdapter, then getOneDayData and
 * getOneDayCupData, into the list adapters. Clicking a current event stores a live URL and returns
 * a result, clicking an upcoming event adds or removes a Realm appointment, and clicking a past
 * event opens BackLookActivity with a timeshift URL.
 */
package com.lornetec.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lornetec.R;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.bean.channel.EsportesData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.user.EsportesBackPlayAdapter;
import com.lornetec.iptv.user.EsportesDayAdapter;
import com.lornetec.iptv.user.EsportesNowAndLaterAdapter;
import com.lornetec.iptv.user.FocusGridLayoutManager;
import com.lornetec.iptv.user.SpacesItemDecoration;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.Utils;
import com.lornetec.widget.FocusKeepRecyclerView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EsportesActivity extends RxAppCompatActivity {

    private static final String TAG = "EsportesActivity";
    private LinearLayout ll_showData, ll_loading;
    private ProgressBar pb_loading;
    private TextView tv_msg;
    private RecyclerView listView_playBack;
    private ListView listView_date, listView_playNowAndLater;
    private FocusKeepRecyclerView rv_cup;
    private SureDialog appointmentDialog;
    private EsportesDayAdapter esportesDayAdapter;
    private EsportesBackPlayAdapter backPlayAdapter;
    private EsportesNowAndLaterAdapter nowAndLaterAdapter;
    /**
     * Index into stringDateList of the date being shown. getStringDateList moves it to today's
     * date until the user has picked a date.
     */
    private int day_position = 0;
    /**
     * Last selected row of the playback list; onKeyDown reads it to stop DPAD_UP from leaving the
     * top row.
     */
    private int playBack_position = 0;
    /**
     * Filter index for getOneDayCupData; only 0 copies the day lists, and nothing in this class
     * assigns another value.
     */
    private int cup_position = 0;
    /**
     * Set once the user picks a date, so later rebuilds of stringDateList stop resetting
     * day_position to today.
     */
    private boolean dayItemClicked = false;
    private Realm realm;
    /**
     * Saved subscription URL. Its part up to and including the last "/" is the base for live and
     * timeshift URLs; when it contains "player_api" it is also the prefix of the guide request.
     */
    private String succeedListDown;
    private String user, pass;
    /**
     * From the intent: id defaults to -1, meaning no event to preselect; a type_id of 0 skips all
     * loading.
     */
    private int id, type_id;
    /**
     * Cached list taken from the singleton at start; onPostExecute publishes fetched data only
     * once it holds more entries than this.
     */
    private ArrayList<EsportesData> backEsportesDataList;
    /**
     * Channels of type_id copied out of Realm; the task chain walks them through esportesList_pos.
     */
    private ArrayList<ProgramEntity> esportesList;
    /**
     * Detached, sorted copy of every stored appointment; getOneDayData matches events against it
     * to set the book flag.
     */
    ArrayList<AppointmentData> appointmentDataList = new ArrayList<>();
    /**
     * Holds the name with any " 4K", " 4k" or " HD" suffix removed, so onPostExecute can skip
     * following channels whose stripped name is the same.
     */
    private String tv_name="";//设置当前频道的名字
    private int esportesList_pos=0;//当前获取数据的频道在esportesList里面的位置
    /**
     * activityStop is set by onStop; when onPostExecute finds a next channel while it is set, it
     * records fetchPaused instead of starting a task, and onResume resumes from esportesList_pos.
     */
    private boolean activityStop;
    private boolean fetchPaused;
    /**
     * These two lists only grow: ended events with an archive go to allPlayBackList, and events
     * that have not ended go to allPlayNowAndLaterList.
     */
    ArrayList<EsportesData> allPlayBackList = new ArrayList<>();//全部回看列表
    ArrayList<EsportesData> allPlayNowAndLaterList = new ArrayList<>();
    /**
     * Last non-empty result for each panel, reused when a newly chosen date has nothing for that
     * panel.
     */
    ArrayList<EsportesData> beforeOneDayPlayBackList = new ArrayList<>();
    ArrayList<EsportesData> beforeOneDayPlayNowAndLaterList = new ArrayList<>();
    ArrayList<EsportesData> oneDayPlayBackList = new ArrayList<>();
    ArrayList<EsportesData> oneDayPlayNowAndLaterList = new ArrayList<>();
    /**
     * The cup lists are what the adapters display, and the click positions index into them.
     */
    ArrayList<EsportesData> oneDayPlayBackCupList = new ArrayList<>();
    ArrayList<EsportesData> oneDayPlayNowAndLaterCupList = new ArrayList<>();
    /**
     * Distinct "yyyy-MM-dd" dates in ascending order, taken from event start times.
     */
    ArrayList<String> stringDateList = new ArrayList<>();
    /**
     * Scratch lists for a single channel fetch; esportesDataList is refilled on each fetch, and
     * onPostExecute uses its size as the count of newly added entries.
     */
    ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
    ArrayList<EsportesData> esportesDataList = new ArrayList<>();
    /**
     * All fetched events across channels, in fetch order. It is created in initData before the
     * first task starts.
     */
    ArrayList<EsportesData> allEsportesDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esportes);
        // Kept open for the activity's lifetime, used by addAppointmentData and closed in
        // onDestroy; other methods open their own short-lived instances.
        realm = Realm.getDefaultInstance();
        activityStop = false;
        initView();
        ll_showData.setVisibility(View.GONE);
        ll_loading.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        type_id = intent.getIntExtra("type_id", 0);
        id = intent.getIntExtra("id", -1);
        Log.d(TAG, "id:" + id);

        //获取保存的订阅地址
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        // A null succeedListDown makes getOneSimpleEpgData skip fetching; user and pass go into
        // the stream URL paths.
        succeedListDown = preferences.getString("succeedListDown", null);
        user = preferences.getString("user", null);
        pass = preferences.getString("pass", null);

        // Without a type_id extra the loading view stays up and no data is loaded. Appointments
        // load before initData so the first day filter can mark booked events.
        if (type_id != 0) {
            getAllAppointmentData();
            initData();
        }

        setListener();
    }

    private void setListener() {
        // Re-selecting the current date does nothing. getOneDayData must run before
        // getOneDayCupData, because the cup lists are copied from the day lists. Passing true
        // skips the jump to the intent's event.
        listView_date.setOnItemClickListener((parent, view, position, id) -> {
            if (day_position != position) {
                dayItemClicked = true;
                day_position = position;
                setDateAdapter();
                getOneDayData(position);
                getOneDayCupData(cup_position);
                setPlayBackAdapter();
                setPlayNowAndLaterAdapter(true);
            }
        });

        listView_playNowAndLater.setOnItemClickListener((parent, view, position, id) -> {
            // now_playing is 1 only for events that getOneDayData found with start <= now < end;
            // other rows open the appointment dialog instead.
            if (oneDayPlayNowAndLaterCupList.get(position).getNow_playing() == 1) {
                SharedPreferences preferences = getSharedPreferences("iptv", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // For example, a succeedListDown of "a/b/player_api.php?q" gives
                // "a/b/live/<user>/<pass>/<channel id>.ts".
                String url = succeedListDown.substring(0, succeedListDown.lastIndexOf("/") + 1) + "live/"
                        + user + "/" + pass + "/" + oneDayPlayNowAndLaterCupList.get(position).getChannel_int_id() + ".ts";
                editor.putString("url", url);
                editor.apply();

                preferences = getSharedPreferences("iptvData", MODE_PRIVATE);
                editor = preferences.edit();
                editor.putString("programType", "Esportes");
                editor.apply();

                Intent intent = new Intent();
                intent.putExtra("resultCode", "onClick");
                intent.putExtra("id", Integer.parseInt(oneDayPlayNowAndLaterCupList.get(position).getId()));
                // Returns result 1 with "onClick" and the event id; the URL itself travels through
                // the "iptv" preferences, not the intent.
                setResult(1, intent);
                finish();
            } else {
                showAppointmentDialog(oneDayPlayNowAndLaterCupList.get(position));
            }
        });
    }

    /**
     * Builds a yes/no dialog whose message and positive action depend on the event's book flag: 0
     * means add an appointment, anything else means remove it.
     */
    private void showAppointmentDialog(EsportesData esportesData) {
        appointmentDialog = new SureDialog(this) {
            @Override
            public void onSetMessage(View layout) {
                TextView msg = (TextView) layout;

                String text_str;
                if (esportesData.getBook() == 0) {
                    text_str = getString(R.string.add_appointment_message);
                } else {
                    text_str = getString(R.string.delete_appointment_message);
                }
                msg.setText(text_str);
            }

            @Override
            public void onSetPositiveButton() {

                // Appointments are reloaded from Realm first, so the duplicate check sees what is
                // stored now and not a stale in-memory copy.
                if (esportesData.getBook() == 0) {
                    boolean addData = true;

                    getAllAppointmentData();
                    Log.d(TAG, "appointmentDataList.size():" + appointmentDataList.size());

                    if (appointmentDataList.size() > 0) {
                        for (AppointmentData appointmentData : appointmentDataList) {
                            // Only the start string is compared, so at most one appointment per
                            // start time is allowed, even across channels.
                            if (appointmentData.getStart().equals(esportesData.getStart())) {
                                addData = false;
                                Utils.CenterToast(EsportesActivity.this, getResources().getString(R.string.same_time_appointment_tips));
                                break;
                            }
                        }
                    }

                    Log.d(TAG, "addData:" + addData);
                    if (addData) {
                        AppointmentData appointmentData = new AppointmentData();
                        appointmentData.setStart(esportesData.getStart());
                        appointmentData.setEnd(esportesData.getEnd());
                        appointmentData.setTitle(esportesData.getTitle());
                        appointmentData.setChannel_id(esportesData.getChannel_int_id());
                        appointmentData.setProName(esportesData.getTvg_name());
                        addAppointmentData(appointmentData);
                        Utils.CenterToast(EsportesActivity.this, getResources().getString(R.string.add_appointment_succeed));

                        AppSingleton.getInstance().setNoFirstStartApp(false);
                        // Changes the in-memory flag and redraws the list, so the row shows as
                        // booked without a refetch.
                        esportesData.setBook(1);
                        nowAndLaterAdapter.fillData(oneDayPlayNowAndLaterCupList);
                        nowAndLaterAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The first stored appointment with the same start string is deleted, which is
                    // the same key the add path checks.
                    final Realm realms = Realm.getDefaultInstance();
                    RealmResults<AppointmentData> aData = realms.where(AppointmentData.class).findAll();
                    if (aData.size() > 0) {
                        for (AppointmentData appointmentData : aData) {
                            if (appointmentData.getStart().equals(esportesData.getStart())) {
                                realms.executeTransaction(realm -> appointmentData.deleteFromRealm());
                                break;
                            }
                        }
                    }
                    realms.close();
                    esportesData.setBook(0);
                    nowAndLaterAdapter.fillData(oneDayPlayNowAndLaterCupList);
                    nowAndLaterAdapter.notifyDataSetChanged();
                }
                // Dismisses the dialog after either branch has run.
                if (appointmentDialog != null && appointmentDialog.isShowing())
                    dismissDialog();
            }

            @Override
            public void onSetNegativeButton() {

            }
        };
    }

    /**
     * Stores the appointment through the activity's Realm with copyToRealmOrUpdate, inside an
     * explicit begin/commit transaction on the calling thread.
     */
    private void addAppointmentData(AppointmentData appointmentData) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(appointmentData);
        realm.commitTransaction();
    }

    private void getAllAppointmentData() {
        Realm realms = Realm.getDefaultInstance();
        RealmResults<AppointmentData> aData = realms.where(AppointmentData.class).findAll();
        Log.d(TAG, "getAllAppointmentData() aData.size():" + aData.size());
        // copyFromRealm gives detached objects, so the list stays usable after the instance below
        // is closed. The sort uses AppointmentData's own ordering.
        appointmentDataList = (ArrayList<AppointmentData>) realms.copyFromRealm(aData);
        realms.close();
        Log.d(TAG, "getAllAppointmentData() appointmentDataList.size():" + appointmentDataList.size());
        if (appointmentDataList.size() > 0) {
            Collections.sort(appointmentDataList);
        }
    }

    private void initData() {

        // Cached entries are drawn at once with isLoadingData false, so setAllDataAdapter
        // classifies the whole list from index 0.
        backEsportesDataList = AppSingleton.getInstance().getAllEsportesDataList();
        if (backEsportesDataList != null && backEsportesDataList.size() > 0) {
            if (ll_showData.getVisibility() == View.GONE) {
                ll_showData.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
            }
            setAllDataAdapter(backEsportesDataList, false);
        }

        Log.d(TAG, "isFinished_get_data():" + AppSingleton.getInstance().isFinished_get_data());
        // When the singleton says the fetch chain already finished, the cached list is taken as
        // complete and no network work starts.
        if (AppSingleton.getInstance().isFinished_get_data()) {
            return;
        }

        if (esportesList == null) {
            esportesList = new ArrayList<>();
        } else {
            esportesList.clear();
        }

        // If no channel has this type_id, no task starts and the loading view stays visible.
        Realm realms = Realm.getDefaultInstance();
        RealmResults<ProgramEntity> vodData = realms.where(ProgramEntity.class)
                .equalTo("type_id", type_id).findAll();
        esportesList = (ArrayList<ProgramEntity>) realms.copyFromRealm(vodData);
        realms.close();

        if (esportesList != null && esportesList.size() > 0) {

            Log.d(TAG, "esportesList.size():" + esportesList.size());
            allEsportesDataList = new ArrayList<>();
            // The first task fetches esportesList_pos, which starts at 0; each task starts the
            // next one from onPostExecute.
            EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void initView() {
        listView_playBack = findViewById(R.id.listView_playBack);
        listView_date = findViewById(R.id.listView_date);
        listView_playNowAndLater = findViewById(R.id.listView_playNowAndLater);
        ll_showData = findViewById(R.id.ll_showData);
        ll_loading = findViewById(R.id.ll_loading);
        pb_loading = findViewById(R.id.pb_loading);
        tv_msg = findViewById(R.id.tv_msg);
        rv_cup = findViewById(R.id.rv_cup);

        // A single-column grid, with SpacesItemDecoration spacing between the playback rows.
        FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(this,1);

        listView_playBack.addItemDecoration(new SpacesItemDecoration(1,20,false));
        listView_playBack.setLayoutManager(layoutManager);
    }

    private void setAllDataAdapter(ArrayList<EsportesData> list, boolean isLoadingData) {
        //按照layout中的日期，获取相应的电视节目
        if (stringDateList.size() != 14) {
            // The date list is rebuilt from the full list on each call until it holds 14 distinct
            // dates, after which it is kept as is.
            getStringDateList(list);
            setDateAdapter();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // In loading mode only the newest channel's batch is classified, because
        // getOneSimpleEpgData appends it to the end of the list. For example, a list size of 50
        // with 12 new entries gives begin 38, and indices 38 to 49 are processed.
        int begin = 0;
        if (isLoadingData) {
            begin = list.size() - esportesDataList.size();
        }

        Log.d(TAG, "setAllDataAdapter() list.size():" + list.size() + ", begin:" + begin);
        for (int i = begin; i < list.size(); i++) {
            try {
                String stop = list.get(i).getEnd();
                Date curDate = new Date(System.currentTimeMillis());
                Date date2 = sdf.parse(stop);
                // An event that has ended with has_archive 1 goes to playback, and one whose end
                // is still ahead goes to now/later. Ended events without an archive, and entries
                // whose end does not parse, are dropped.
                if (list.get(i).getHas_archive() == 1 && (curDate.getTime() - date2.getTime() >= 0)) {
                    allPlayBackList.add(list.get(i));
                } else if (curDate.getTime() - date2.getTime() < 0) {
                    allPlayNowAndLaterList.add(list.get(i));
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }

        Log.d(TAG, "allPlayBackList.size():" + allPlayBackList.size());
        Log.d(TAG, "allPlayNowAndLaterList.size():" + allPlayNowAndLaterList.size());

        // Re-filters the selected date so newly classified events show in the open panels.
        getOneDayData(day_position);
        Log.d(TAG, "oneDayPlayBackList.size():" + oneDayPlayBackList.size());
        Log.d(TAG, "oneDayPlayNowAndLaterList.size():" + oneDayPlayNowAndLaterList.size());

        getOneDayCupData(cup_position);
        setPlayBackAdapter();
        setPlayNowAndLaterAdapter(isLoadingData);

    }

    /**
     * Requires stringDateList to be non-empty and day_position to be within range, since both
     * loops index it whenever their source list is non-empty.
     */
    private void getOneDayData(int day_position) {
        oneDayPlayBackList.clear();

        if (allPlayBackList.size() > 0) {
            for (EsportesData esportesData : allPlayBackList) {
                // Matches on the "yyyy-MM-dd" substring of the start string, so an event belongs
                // to the date it starts on.
                if (esportesData.getStart().contains(stringDateList.get(day_position))) {
                    oneDayPlayBackList.add(esportesData);
                }
            }
        }

        oneDayPlayNowAndLaterList.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        if (allPlayNowAndLaterList.size() > 0) {
            for (EsportesData esportesData : allPlayNowAndLaterList) {
                if (esportesData.getStart().contains(stringDateList.get(day_position))) {

                    String start = esportesData.getStart();
                    String stop = esportesData.getEnd();
                    try {
                        //将字符串转为时间日期格式
                        Date date1 = sdf.parse(start);
                        Date date2 = sdf.parse(stop);

                        // Marks an event as live when start <= now < end.
                        if ((curDate.getTime() - date1.getTime() >= 0) && (curDate.getTime() - date2.getTime() < 0)) {
                            esportesData.setNow_playing(1);
                        }
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }

                    if (appointmentDataList.size() > 0) {
                        for (AppointmentData appointmentData : appointmentDataList) {
                            // An event counts as booked only when channel, start, end and title
                            // all match a stored appointment.
                            if (esportesData.getChannel_int_id() == appointmentData.getChannel_id()
                                    && esportesData.getStart().equals(appointmentData.getStart())
                                    && esportesData.getEnd().equals(appointmentData.getEnd())
                                    && esportesData.getTitle().equals(appointmentData.getTitle())) {
                                esportesData.setBook(1);
                                break;
                            }
                        }
                    }

                    oneDayPlayNowAndLaterList.add(esportesData);
                }
            }
        }

        Log.d(TAG, "getOneDayData()  oneDayPlayBackList.size():" + oneDayPlayBackList.size());
        Log.d(TAG, "getOneDayData()  oneDayPlayNowAndLaterList.size():" + oneDayPlayNowAndLaterList.size());

        // An empty date keeps the previous non-empty contents of that panel. For example, choosing
        // a date with no past events leaves the playback list unchanged while the now/later list
        // still updates.
        if (oneDayPlayBackList.size() == 0 && beforeOneDayPlayBackList.size() > 0) {
            oneDayPlayBackList.addAll(beforeOneDayPlayBackList);
        } else {
            beforeOneDayPlayBackList.clear();
            beforeOneDayPlayBackList.addAll(oneDayPlayBackList);
        }

        if (oneDayPlayNowAndLaterList.size() == 0 && beforeOneDayPlayNowAndLaterList.size() > 0) {
            oneDayPlayNowAndLaterList.addAll(beforeOneDayPlayNowAndLaterList);
        } else {
            beforeOneDayPlayNowAndLaterList.clear();
            beforeOneDayPlayNowAndLaterList.addAll(oneDayPlayNowAndLaterList);
        }
    }

    private void getOneDayCupData(int cup_position) {
        oneDayPlayBackCupList.clear();
        oneDayPlayNowAndLaterCupList.clear();

        // Any other index leaves both cup lists empty, and the adapters then skip refreshing.
        if (cup_position == 0) {
            oneDayPlayBackCupList.addAll(oneDayPlayBackList);
            oneDayPlayNowAndLaterCupList.addAll(oneDayPlayNowAndLaterList);
        }
    }

    private void setPlayNowAndLaterAdapter(boolean addData) {
        if (oneDayPlayNowAndLaterCupList.size() > 0) {
            // Sorted with EsportesData's own ordering before display. An empty list returns
            // without touching the adapter, so it keeps showing its previous rows.
            Collections.sort(oneDayPlayNowAndLaterCupList);

            if (nowAndLaterAdapter == null) {
                nowAndLaterAdapter = new EsportesNowAndLaterAdapter(this, oneDayPlayNowAndLaterCupList);
                listView_playNowAndLater.setAdapter(nowAndLaterAdapter);
            } else {
                nowAndLaterAdapter.fillData(oneDayPlayNowAndLaterCupList);
                nowAndLaterAdapter.notifyDataSetChanged();
            }
        } else {
            return;
        }

        // Only initData's cached-data call passes false, so the jump to the intent's event happens
        // on that first draw and never after date changes or fetched batches.
        if (addData || id == -1) {
            return;
        }

        for (int i = 0; i < oneDayPlayNowAndLaterCupList.size(); i++) {
            // getId is a String here and is parsed to compare with the int id extra.
            if (Integer.parseInt(oneDayPlayNowAndLaterCupList.get(i).getId()) == id) {
                Log.d(TAG, "clearSelection() id: " + id);
                listView_playNowAndLater.requestFocus();
                listView_playNowAndLater.setSelection(i);
                break;
            }
        }
    }

    private void setPlayBackAdapter() {
        // The click and selection listeners are set again on each non-empty refresh.
        if (oneDayPlayBackCupList.size() > 0) {
            Collections.sort(oneDayPlayBackCupList);
            if (backPlayAdapter == null) {
                backPlayAdapter = new EsportesBackPlayAdapter(this, oneDayPlayBackCupList);
                listView_playBack.setAdapter(backPlayAdapter);
            } else {
                backPlayAdapter.fillData(oneDayPlayBackCupList);
                backPlayAdapter.notifyDataSetChanged();
            }

            // 设置item点击事件
            backPlayAdapter.setOnItemClickListener((view, position) -> {
                    Log.d(TAG, "Play back look!!");
                // Position indexes oneDayPlayBackCupList, the list handed to the adapter.
                EsportesData esportesData = oneDayPlayBackCupList.get(position);

                String startTime = esportesData.getStart();
                String endTime = esportesData.getEnd();
                String title = esportesData.getTitle();
                // Duration in minutes as computed by Utils.getEpgMin; it is both the timeshift
                // length in the URL and the milliseconds extra.
                int min = Utils.getEpgMin(startTime, endTime);
                // Assuming resetTime returns "YYYY-MM-DD HH:MM:SS", the colons become dashes, the
                // space becomes a colon, and the first 16 characters give "YYYY-MM-DD:HH-MM".
                startTime = Utils.resetTime(startTime).replaceAll(":", "-").replaceAll(" ", ":").substring(0, 16);

                Intent intent = new Intent();
                // URL shape: base + "timeshift/<user>/<pass>/<minutes>/<start>/<channel id>.ts".
                String url = succeedListDown.substring(0, succeedListDown.lastIndexOf("/") + 1) + "timeshift/"
                        + user + "/" + pass + "/" + min + "/" + startTime + "/" + esportesData.getChannel_int_id() + ".ts";
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                // The 1000L literal makes the last multiplication long. For example, 90 minutes
                // gives 5,400,000.
                long milliseconds = min * 60 * 1000L;
                Log.d(TAG, "milliseconds:" + milliseconds);
                intent.putExtra("milliseconds", milliseconds);
                intent.putExtra("from", "EsportesActivity");
                intent.setClass(EsportesActivity.this, BackLookActivity.class);
                startActivity(intent);

            });

            //设置item选中事件
            backPlayAdapter.setOnItemSelectListener((view, position) -> {
                    Log.d("backPlayAdapter", "vod position = " + position);
                // Recorded for onKeyDown's top-row check.
                playBack_position = position;
            });
        }
    }

    private void setDateAdapter() {
        if (stringDateList.size() > 0) {
            // The adapter is created once and then refilled; day_position is passed on each call
            // so it tracks the selected date.
            if (esportesDayAdapter == null) {
                esportesDayAdapter = new EsportesDayAdapter(this, stringDateList);
                esportesDayAdapter.clearSelection(day_position);
                listView_date.setAdapter(esportesDayAdapter);
            } else {
                esportesDayAdapter.fillData(stringDateList);
                esportesDayAdapter.clearSelection(day_position);
                esportesDayAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getStringDateList(ArrayList<EsportesData> list) {
        stringDateList.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String date = sdf.format(c.getTime());
        Log.d(TAG, "date:" + date);

        // The first 10 characters of each start string are its date. Duplicates are skipped, and
        // the list is then sorted as strings, which for this format is chronological order.
        if (list != null && list.size() > 0) {
            //遍历数据源，获取日期、去除重复日期
            for (EsportesData s : list) {
                String string = s.getStart().substring(0, 10);

                if (!((stringDateList).contains(string))) {
                    (stringDateList).add(string);
                }
            }

            if (stringDateList.size() > 0) {
                //日期排序
                Collections.sort(stringDateList);

                // If today's date is not in the list, day_position keeps its previous value.
                if (!dayItemClicked) {
                    for (int i = 0; i < stringDateList.size(); i++) {
                        if (date.equals(stringDateList.get(i))) {
                            day_position = i;
                            Log.d(TAG, "day_position:" + day_position);
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs on a background thread from doInBackground and performs blocking network I/O. num is
     * the channel's 1-based position in esportesList.
     */
    private void getOneSimpleEpgData(ProgramEntity esportesEntity, int num) {
        String path;
        Log.d(TAG, "getOneSimpleEpgData() num:" + num + "; name:" + esportesEntity.getTvg_name());
        // Fetches only when the subscription URL is a "player_api" URL; otherwise this channel
        // contributes nothing.
        if (((succeedListDown != null) && succeedListDown.contains("player_api"))) {

            path = succeedListDown + "&action=get_simple_data_table&stream_id=" + esportesEntity.getId();

            Log.d(TAG, "getOneSimpleEpgData() stream_id = " + esportesEntity.getId());

            try {
                // 新建一个URL对象
                URL urlObj = new URL(path);
                StringBuilder json;
                json = Utils.httpURLConnection(urlObj);
                if (json != null) {
                    epgSimpleDataList.clear();
                    esportesDataList.clear();
                    String m = json.toString();
                    Map<String, Object> maps = JSON.parseObject(m, Map.class);
                    // The "epg_listings" value is re-serialised and parsed twice, ending as typed
                    // EpgSimpleData objects.
                    List<Map<String, Object>> lists = JSON.parseObject(String.valueOf(maps.get("epg_listings")), List.class);
                    String s_result = lists.toString();
                    epgSimpleDataList = (ArrayList<EpgSimpleData>) JSON.parseArray(s_result, EpgSimpleData.class);

                    SimpleDateFormat sdf;
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (int i = 0; i < epgSimpleDataList.size(); i++) {
                        String title = epgSimpleDataList.get(i).getTitle();
                        // Titles and descriptions arrive Base64-encoded and are decoded with the
                        // platform's default charset.
                        String title1 = new String(Base64.decode(title.getBytes(), Base64.DEFAULT));
                        // Only decoded titles containing " x " are kept, as in "Team A x Team B".
                        if (title1.contains(" x ")) {
                            String start = epgSimpleDataList.get(i).getStart();
                            String stop = epgSimpleDataList.get(i).getEnd();
                            // Times are converted with Utils.changeEpgGMT into the "yyyy-MM-dd
                            // HH:mm:ss" form that every later parse in this class expects.
                            start = Utils.changeEpgGMT(start, sdf);
                            stop = Utils.changeEpgGMT(stop, sdf);
                            epgSimpleDataList.get(i).setStart(start);
                            epgSimpleDataList.get(i).setEnd(stop);
                            epgSimpleDataList.get(i).setTitle(title1);
                            String description = epgSimpleDataList.get(i).getDescription();
                            String description1 = new String(Base64.decode(description.getBytes(), Base64.DEFAULT));
                            epgSimpleDataList.get(i).setDescription(description1);

                            //构造epg节目单的列表
                            try {
                                Date curDate = new Date(System.currentTimeMillis());
                                Date date2 = sdf.parse(stop);
                                // && binds tighter than ||, so this reads (archived and ended) or
                                // not yet ended, the same rule setAllDataAdapter applies.
                                if (epgSimpleDataList.get(i).getHas_archive() == 1 && (curDate.getTime() - date2.getTime() >= 0)
                                        || (curDate.getTime() - date2.getTime() < 0)) {

                                    EsportesData esportesData = new EsportesData();
                                    esportesData.setId(epgSimpleDataList.get(i).getId());
                                    esportesData.setEpg_id(epgSimpleDataList.get(i).getEpg_id());
                                    esportesData.setTitle(epgSimpleDataList.get(i).getTitle());
                                    esportesData.setLang(epgSimpleDataList.get(i).getLang());
                                    esportesData.setStart(epgSimpleDataList.get(i).getStart());
                                    esportesData.setEnd(epgSimpleDataList.get(i).getEnd());
                                    esportesData.setDescription(epgSimpleDataList.get(i).getDescription());
                                    esportesData.setChannel_id(epgSimpleDataList.get(i).getChannel_id());
                                    esportesData.setStart_timestamp(epgSimpleDataList.get(i).getStart_timestamp());
                                    esportesData.setStop_timestamp(epgSimpleDataList.get(i).getStop_timestamp());
                                    esportesData.setNow_playing(0);
                                    esportesData.setHas_archive(epgSimpleDataList.get(i).getHas_archive());
                                    // Channel id, logo and name come from the channel entity,
                                    // since the guide entries do not carry them.
                                    esportesData.setChannel_int_id(esportesEntity.getId());
                                    esportesData.setLogo(esportesEntity.getLogo());
                                    esportesData.setTvg_name(esportesEntity.getTvg_name());
                                    esportesData.setNum(num);
                                    esportesData.setBook(0);
                                    esportesDataList.add(esportesData);

                                    Log.d(TAG, "start:" + esportesData.getStart() + "; name:" + esportesData.getTvg_name()
                                            + "; title:" + esportesData.getTitle());
                                }
                            } catch (ParseException pe) {
                                pe.printStackTrace();
                            }
                        }
                    }

                    // Appended at the end of the list, which is what the begin offset in
                    // setAllDataAdapter relies on.
                    allEsportesDataList.addAll(esportesDataList);
                    Log.d(TAG, "esportesDataList.size():" + esportesDataList.size());
                    Log.d(TAG, "allEsportesDataList.size():" + allEsportesDataList.size());
                    // num equals the list size only for the last channel, which marks the whole
                    // fetch as finished in the singleton.
                    if (esportesList != null && num == esportesList.size()) {
                        AppSingleton.getInstance().setFinished_get_data(true);
                    }
                } else {
                    Log.d(TAG, "getOneSimpleEpgData: inStream==null ???");
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL, network, JSON or Base64 error, is logged, and
                // the loop stops for this channel.
                e.printStackTrace();
                Log.d(TAG, "getOneSimpleEpgData() e:" + e.toString());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Left from the now/later list or right from the playback list sends focus to the date
        // list at the selected date, and the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && listView_playNowAndLater.hasFocus())
                || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && listView_playBack.hasFocus())) {
            listView_date.requestFocus();
            listView_date.setSelection(day_position);
            return true;
        }

        // Up on the first playback row is consumed so focus stays in the list.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && listView_playBack.hasFocus()
                && playBack_position == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One instance fetches one channel. The next one is started only from onPostExecute on the UI
     * thread, so fetches run one after another even on the thread-pool executor.
     */
    public class EpgSimpleAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onCancelled() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            //记录去掉画质后缀的频道名，同名频道只获取第一个
            tv_name =esportesList.get(esportesList_pos).getTvg_name();
            // For example, "Sport 1 HD" becomes "Sport 1".
            if(tv_name.endsWith(" 4K") || tv_name.endsWith(" 4k") || tv_name.endsWith(" HD")) {
                tv_name = tv_name.substring(0, tv_name.lastIndexOf(" "));
            }
            // Passing pos + 1 lets getOneSimpleEpgData recognise the last channel by num ==
            // esportesList.size().
            getOneSimpleEpgData(esportesList.get(esportesList_pos),esportesList_pos+1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            esportesList_pos++;
            // This channel's items are sorted in before the next task refills esportesDataList.
            if (esportesDataList.size() > 0) {

                if (ll_showData.getVisibility() == View.GONE) {
                    ll_showData.setVisibility(View.VISIBLE);
                    ll_loading.setVisibility(View.GONE);
                }

                // Cached entries stay on screen until the fresh list is larger than the cache;
                // only then is the fresh list stored in the singleton and drawn.
                if (allEsportesDataList.size() > backEsportesDataList.size()) {
                    AppSingleton.getInstance().setAllEsportesDataList(allEsportesDataList);
                    setAllDataAdapter(allEsportesDataList, true);
                }

            }

            Log.d(TAG,"activityStop:" + activityStop);
            // Looks for the next channel whose stripped name differs from the one just fetched.
            // Only runs of consecutive same-named channels are skipped, because each name is
            // compared with tv_name alone.
            if (esportesList_pos < esportesList.size()) {
                for (int i=esportesList_pos; i<esportesList.size();i++){
                    String name = esportesList.get(i).getTvg_name();
                    if(name.endsWith(" 4K") || name.endsWith(" 4k") || name.endsWith(" HD"))
                    {
                        name = name.substring(0,name.lastIndexOf(" "));
                    }
                    if (!name.equals(tv_name)) {
                        esportesList_pos = i;

                        // While stopped, the position found is kept in esportesList_pos and
                        // onResume starts the task from there.
                        if(!activityStop) {
                            EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
                            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            fetchPaused = true;
                        }
                        break;
                    }
                    // Reaching the last channel without a new name ends the chain; if nothing was
                    // fetched at all, the spinner is hidden and a no-data message is shown.
                    if (i == esportesList.size() - 1) {
                        AppSingleton.getInstance().setFinished_get_data(true);
                        if (allEsportesDataList.size() == 0) {
                            pb_loading.setVisibility(View.INVISIBLE);
                            tv_msg.setText(getResources().getString(R.string.iptv_no_data_text));
                        }
                    }
                }
            } else {
                Log.d(TAG, "finished get data!!!");
                // Reached when the fetched channel was the last in the list.
                if (allEsportesDataList.size() == 0) {
                    pb_loading.setVisibility(View.INVISIBLE);
                    tv_msg.setText(getResources().getString(R.string.iptv_no_data_text));
                }
            }

        }
    }

    //按键"HOME"监听
    @Override
    protected void onStop() {
        // Stops the fetch chain from starting further tasks after this screen is hidden; onResume
        // starts it again.
        activityStop = true;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Result 1 with "backPress" lets the caller tell a back press from the "onClick" result of
        // a live event.
        Intent intent = new Intent();
        intent.putExtra("resultCode", "backPress");
        setResult(1, intent);
        Log.d(TAG, "onBackPressed()");
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        Logtv.i(TAG,"onResume");
        activityStop = false;
        // Restarts a chain that onPostExecute held back while the activity was stopped, at the
        // channel position it recorded.
        if (fetchPaused) {
            fetchPaused = false;
            EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the other methods close their own instances
        // themselves.
        realm.close();
        System.gc();
    }
}
