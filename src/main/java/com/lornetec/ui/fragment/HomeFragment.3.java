package com.lornetec.ui.fragment;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.bean.channel.EpgWeek;
import com.lornetec.bean.channel.TvData;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyAdapter2;
import com.lornetec.iptv.user.MyIPTVTypeAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.ChannelPresenter;
import com.lornetec.mvp.presenter.EpgPresenter;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.Utils;
import com.lornetec.view.CircleProgressDialog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter>
        implements EpisodeUrlContract.View, EpgWeekContract.View, EpgContract.View,
        View.OnClickListener, View.OnFocusChangeListener, ChannelContract.View,
        ActivationContract.View, IPlayStateListener {


    private ArrayList<ProgramEntity> list;

    private TextView programTypeName;
    private Chronometer chronometer;


    private String hotTypeId = "-1";
    private ArrayList<JSResponse> tvProgTypeList = new ArrayList<JSResponse>();
    private List<TvData> initTvChannelList = new ArrayList<TvData>();

    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<EpgChannel>();
    private ArrayList<EpgProgramme> listEpgProgramme = new ArrayList<EpgProgramme>();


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
            // The two lists are fields that are never cleared here, so a second call appends to
            // what earlier calls left. They are stored in AppSingleton only when non-empty, so an
            // empty document leaves the singleton as it was.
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


    private SharedPreferences sharedPreferences;
    private String user, pass;
    private ArrayList<ProgramTypeEntity> listProgType = null;
    private ArrayList<ProgramEntity> listProgEntity;
    /**
     * Handler() binds to the Looper of the thread that builds the fragment; message 0 runs
     * initList there instead of on the thread that fetched the streams.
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

    private synchronized void getLiveCategory(String path) throws Exception {
        if (listProgType == null) {
            listProgType = new ArrayList<ProgramTypeEntity>();
        } else {
            listProgType.clear();
        }
        // The field is replaced by the singleton's list, and if that list is already filled the
        // server is not asked again.
        listProgType = AppSingleton.getInstance().getLiveProgTypeList();
        if (listProgType != null && listProgType.size() > 0) {
            return;
        }
        // The action is appended with '&', so path must already carry a query string.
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
                // category_id must be numeric; otherwise NumberFormatException leaves the method
                // and nothing is stored in AppSingleton.
                programTypeEntity.setId(Integer.parseInt(programCategoryId));
                // The category named "HOT CH" (any case) has its id kept and saved as
                // iptvHotTypeId; showListView2 uses it to hide that category.
                if (programCategoryName.equalsIgnoreCase("HOT CH")) {
                    hotTypeId = programCategoryId;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("iptvHotTypeId", hotTypeId);
                    editor.apply();
                }

                listProgType.add(programTypeEntity);
            }
            // Both entries are inserted at index 0, so the final order is All (666), Favorite
            // (555), then the server categories.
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
            // list and baseDate are separate copies of the cached channels: showListView2 clears
            // list in place, while baseDate stays as its fallback source.
            Realm realm4 = Realm.getDefaultInstance();
            RealmResults<ProgramEntity> vods = realm4.where(ProgramEntity.class).findAll();
            list = (ArrayList<ProgramEntity>) realm4.copyFromRealm(vods);
            baseDate = (ArrayList<ProgramEntity>) realm4.copyFromRealm(vods);
            // show the stored data first
            if (list != null && list.size() > 0) {
                Log.d("HomeFragment", "show store data first");
                getTypeList();
                initList();
            }
        } else {
            Log.d("HomeFragment", "getLiveCategory: json==null ???");
        }

    }

    private MyLiveXAdapter liveAdapter;
    private ArrayList<ProgramEntity> baseDate;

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

                // org.json getString throws on a missing key and returns a JSON null as the text
                // "null", so the text comparison is what catches null values here.
                if (live_name == null || live_name.equals("null")) {
                    programEntity.setTvg_name("null_live_name");
                } else {
                    // Strips a prefix before the first colon, e.g. "UK: News 24" becomes "News
                    // 24". The cut is taken from the first ':' even when the ": " that matched
                    // comes later.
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
                // Entries without a stream id all get id 1111 and an empty URL.
                if (stream_id == null || stream_id.equals("null")) {
                    programEntity.setId(1111);
                    programEntity.setStreaming_url("");
                } else {
                    programEntity.setId(Integer.parseInt(stream_id));
                    programEntity.setStreaming_url(path.substring(0, path.lastIndexOf("/") + 1)
                            + stream_type + "/" + user + "/" + pass + "/" + stream_id + ".ts");
                }

                if (stream_icon == null || stream_icon.equals("null")) {
                    programEntity.setLogo("null_stream_icon");
                } else {
                    // Logo URLs with an empty host and port are pointed at a fixed host and port.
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
                // Every fresh entry starts as not a favorite; initFavs restores the flag by id.
                programEntity.setFav(0);
                listProgEntity.add(programEntity);
            }

            if (listProgEntity.size() > 0) {
                Log.d("HomeFragment", "listProgEntity.size()=" + listProgEntity.size());
                Log.d("HomeFragment", "latest live_name=" + listProgEntity.get(listProgEntity.size() - 1).getTvg_name());
                // initFavs must run before copyToRealmOrUpdate below: it reads the stored fav
                // flags from Realm, and the copy overwrites those rows with entries whose fav was
                // just reset to 0.
                initFavs();
                getTypeList();
                AppSingleton.getInstance().setAllLiveList(listProgEntity);
                Realm realm3 = Realm.getDefaultInstance();
                realm3.beginTransaction();
                realm3.copyToRealmOrUpdate(listProgEntity);
                realm3.commitTransaction();
                // Triggers initList through initHandler on that handler's thread.
                initHandler.obtainMessage(0).sendToTarget();
            } else {
                Log.d("HomeFragment", "listProgEntity.size()=0 ???");
            }
        } else {
            Log.d("HomeFragment", "getLiveEntity: inStream==null ???");
        }
    }


    /**
     * Copies fav = 1 from stored rows to fresh entries with the same id. Stored favorites whose id
     * is no longer in the fresh list are not kept in listProgEntity.
     */
    private void initFavs() {
        Realm realm2 = Realm.getDefaultInstance();
        RealmResults<ProgramEntity> vods = realm2.where(ProgramEntity.class).equalTo("fav", 1).findAll();
        List<ProgramEntity> tcl = realm2.copyFromRealm(vods);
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
     * Does nothing until categories are loaded. The chosen type defaults to the All label and is
     * written back, so the preference exists after the first run.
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


    protected void showListView2(String typeName) {
        Log.d("HomeFragment", "showListView2(): typeName = " + typeName);
        if (list == null) {
            list = new ArrayList<ProgramEntity>();
        } else {
            list.clear();
        }
        // Fresh streams take priority; the cached Realm copy is used only when none were fetched.
        ArrayList<ProgramEntity> data = new ArrayList<ProgramEntity>();
        if (listProgEntity != null && listProgEntity.size() > 0) {
            data.addAll(listProgEntity);
        } else if (baseDate != null && baseDate.size() > 0) {
            data.addAll(baseDate);
        }
        if (!typeName.equals(getResources().getString(R.string.all_ch))) {
            if (typeName.equals(getResources().getString(R.string.favorite_ch))) {
                // The favorite view shows favListX and ignores the stream data.
                for (ProgramEntity m : favListX) {
                    list.add(m);
                }
            } else {
                if (data.size() > 0) {
                    for (ProgramEntity m : data) {
                        int id = m.getType_id();
                        // A name missing from listProgType maps to 666, the id of the All entry.
                        if (id == getTypeID(typeName)) {
                            list.add(m);
                        }
                    }
                }
            }

        } else {
            isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
            Log.d("HomeFragment", "showListView2(): isHideHotCH = " + isHideHotCH);
            if (isHideHotCH) {
                for (ProgramEntity m : data) {
                    int id = m.getType_id();
                    // hotTypeId stays "-1" when no HOT CH category was seen, so nothing is hidden
                    // then.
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
        if (liveAdapter != null) {
            liveAdapter.fillData(list);
            liveAdapter.notifyDataSetChanged();
        } else {
            liveAdapter = new MyLiveXAdapter(getActivity(), list);
            listview3.setAdapter(liveAdapter);
        }
    }

    /**
     * First name match wins; 666, the All entry id, is returned when no name matches.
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

    private void initIptvData() {
        if (tvProgTypeList != null && tvProgTypeList.size() > 0) {
            Log.d("HomeFragment", "tvProgTypeList.size()=" + tvProgTypeList.size());
        }
        getTypeList();
        for (JSResponse tv : tvProgTypeListShow) {
            // Marks every shown category with true in flagMap.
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
        // With tokens, page 1 of the first shown category's channels is requested; otherwise
        // getToken() runs instead.
        if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0
                && tvProgTypeListShow.size() > 0) {
            Log.d("HomeFragment", "getChannelData()");
            mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list",
                    AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
                    tvProgTypeListShow.get(0).getId(), 1);
        } else {
            getToken();
        }
        aa6 = System.currentTimeMillis();
        initDataFinished = true;

        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
            circleProgressDialog.dismiss();
        }
    }


    private List<TvData> tvChanListUsedInAllThisActivity = new ArrayList<TvData>();
    private boolean firstOpen = true;


    public ArrayList<String> stringDateList = new ArrayList<String>();

    /**
     * listview3_focus_position must index tvChanListUsedInAllThisActivity and epg_day_position
     * must index epgWeeks, or get() throws.
     */
    private void searchEpgPage(int p) {
        Log.e("HomeFragment", "searchEpgPage() p = " + p);
        if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
            // the first entry of mToken holds the index of the token to use
            mEpgPresenter.getEpgData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=epg&action=get_simple_data_table",
                    mToken.get(Integer.parseInt(mToken.get(0))), AppSingleton.getInstance().getMac(),
                    tvChanListUsedInAllThisActivity.get(listview3_focus_position).getId(),
                    epgWeeks.get(epg_day_position).getF_mysql(), p);
            // The chronometer is stopped once the request has been issued.
            chronometer.stop();
        } else {
            Log.e("HomeFragment", "zq TokenList()=null || TokenList().size()=0 || activityDestroy()");
        }
    }

    /**
     * Expects "yyyy-MM-dd" input and returns the weekday name in the default locale, or "" when
     * parsing fails.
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

    public void getDateWeeksList() {
        getStringDateList();
        epgDaysList = new ArrayList<String>();
        epgWeeksList = new ArrayList<String>();
        epgDaysList.clear();
        epgWeeksList.clear();
        for (String date : stringDateList) {
            String week = getWeek(date);
            // Drops the year, e.g. "YYYY-MM-DD" becomes "MM-DD".
            date = date.substring(date.indexOf("-") + 1);
            // Needs a weekday name of at least three characters; an unparsable date gives "" and
            // substring throws.
            week = week.substring(0, 3).toUpperCase();
            epgDaysList.add(date);
            epgWeeksList.add(week);
        }
        for (String dateSting : stringDateList) {
            getWeek(dateSting);
        }
    }


    private List<TvData> favList = new ArrayList<TvData>();
    private List<ProgramEntity> favListX = new ArrayList<ProgramEntity>();


    private ArrayList<String> mToken = new ArrayList<String>();

    @Inject
    EpgPresenter mEpgPresenter;
    @Inject
    ChannelPresenter mPresenter;


    private CircleProgressDialog circleProgressDialog;

    private boolean initDataFinished = false;
    long aa6;


    ArrayList<String> epgDaysList;
    ArrayList<String> epgWeeksList;


    /**
     * Static, so it is shared by all instances; showListView2 reloads it from preferences before
     * every All listing.
     */
    public static boolean isHideHotCH;


    private ListView listview1;
    private ListView listview3;
    private MyIPTVTypeAdapter adapter1;
    private MyAdapter2 adapter2;
    private MyLiveTypeXAdapter adapter;
    private String programType;
    private ArrayList<JSResponse> tvProgTypeListShow;
    private List<TvData> baseData = new ArrayList<TvData>();
    /**
     * Static, so the last URL set by any instance is seen by all.
     */
    public static String url;
    private int listview3_focus_position = 0;


    //EPG time data
    RealmList<EpgWeek> epgWeeks = new RealmList<>();

    /**
     * Index into epgWeeks used by searchEpgPage; with 1 as the start value, epgWeeks needs at
     * least two entries before the first search.
     */
    private int epg_day_position = 1;


    private Map<String, Boolean> flagMap = new HashMap<String, Boolean>();

}
