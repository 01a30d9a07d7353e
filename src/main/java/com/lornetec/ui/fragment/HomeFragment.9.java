package com.lornetec.ui.fragment;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.Epg;
import com.lornetec.bean.channel.EpgResponse;
import com.lornetec.bean.channel.JsEpgResponse;
import com.lornetec.bean.channel.JsTvChannelResponse;
import com.lornetec.bean.channel.TvChannelResponse;
import com.lornetec.bean.channel.TvData;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.user.MyAdapter2;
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
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.InsertingDataAsync;
import com.lornetec.utils.InsertingTvDataAsync;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.RealmController;
import com.lornetec.utils.Utils;
import com.lornetec.view.CircleProgressDialog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements
        EpisodeUrlContract.View, EpgWeekContract.View, EpgContract.View,
        View.OnClickListener, View.OnFocusChangeListener, ChannelContract.View,
        ActivationContract.View, IPlayStateListener
{
    /**
     * Static, so the last channel URL chosen here stays shared across instances; PlayIPTV
     * overwrites it from preferences when those are present.
     */
    public static String url ;
    /**
     * Static and set to null in onDestroy, so every use outside onStop has to allow for null.
     */
    public static TVideoPlayer tVideoPlayer;
    /**
     * Index into tvProgTypeListShow; every channel-page request reads the genre id at this
     * position.
     */
    private int listview1_click_position=0;
    private String tvTypeId = "*";	// tv type id used to playback tv channel.
    private boolean fromCollection = false;
    private List<TvData> baseData = new ArrayList<>();
    // recording the focused position of listview3
    private int listview3_focus_position = 0;
    private boolean isErrorStopPlay = false;
    public static boolean isHideHotCH;   // 隐藏成人
    private String hotTypeId = "-1";  // Adult type
    private int typeId = -1;
    private boolean initDataFinished = false;
    private List<TvData> tvChanListUsedInAllThisActivity = new ArrayList<>();
    private List<TvData> favList=new ArrayList<>();
    private MyAdapter2 adapter2;

    private boolean mTvHasPlay;
    private CircleProgressDialog circleProgressDialog;

    private Chronometer chronometer;

    private RelativeLayout rel_programList;
    private LinearLayout lin_programList;
    private LinearLayout lin_icon;
    private LinearLayout lin_type;
    private LinearLayout lin_epg;
    private RelativeLayout rel_password;
    private RelativeLayout rel_search;
    private RelativeLayout rel_appointment;
    private RelativeLayout rel_arrow_right;
    private RelativeLayout rel_collection;
    private ListView listview1;
    private ListView listview3;
    private List<TvData> tvChannelList;
    private List<TvData> initTvChannelList = new ArrayList<>();
    private ArrayList<JSResponse> tvProgTypeList = new ArrayList<>();
    private ArrayList<JSResponse> tvProgTypeListShow;
    private ArrayList<ProgramEntity> list;
    private ArrayList<Epg> oneTvEpgList = new ArrayList<>();
    /**
     * Counts failed requests since the last success. Activation, genre loading and channel data
     * each reset it to 0; showError allows three token retries.
     */
    int reconnect = 0;

    private SharedPreferences xIptvPreferences,sharedPreferences;
    private boolean firstOpen = true;

    /**
     * Token list layout: element 0 is the index ("1" or "2") of the token in use, and elements 1
     * and 2 are the tokens from two handshakes. The list is complete only at size 3.
     */
    private ArrayList<String> mToken = new ArrayList<>();

    @Inject
    EpgPresenter mEpgPresenter;
    @Inject
    EpgWeekPresenter mEpgWeekPresenter;
    @Inject
    ActivationPresenter mPresenter2;
    @Inject
    ChannelPresenter mPresenter;
    @Inject
    EpisodeUrlPresenter mPresenterUrl;

    /**
     * Per genre id, true while more channel pages should be fetched. showChannelData unboxes
     * flagMap.get("*"), so "*" must be present whenever the current genre's entry is true.
     */
    private Map<String, Boolean> flagMap = new HashMap<>();
    /**
     * Last channel page received; reset to 1 once the final page arrives.
     */
    private int loadPage = 1;
    private int channelPages;
    /**
     * Cleared in onDestroy so searchNextPage stops requesting more pages.
     */
    private boolean activityRun = true;
    private boolean homeFragmentShow;
    private Realm realm;
    private int mStalkerType;
    private int mCurrentId;


    @Override
    public int getLayoutId() {
        Logtv.i("HomeFragment", "getLayoutId() HomeFragment");
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        // Injection must come first; the presenters are null until then and attachView would fail.
        getFragmentComponent().inject(this);
        mPresenterUrl.attachView(this);
        mPresenter.attachView(this);
        mPresenter2.attachView(this);
        mEpgPresenter.attachView(this);
        mEpgWeekPresenter.attachView(this);
    }

    public static HomeFragment newInstance()
    {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void showError(String msg) {
        Log.d("HomeFragment", "showError() msg = " + msg);
        Log.d("HomeFragment", "isErrorStopPlay = " + isErrorStopPlay);
        // While playback is stopped by an error, any error retries playback instead of the
        // reconnect logic.
        if (isErrorStopPlay) {
            play();
        } else {
            reconnect++;
            // Only errors starting with "End" are retried, at most three times. If the first token
            // is in use, switch element 0 to "2" and repeat the interrupted request with the
            // second token; otherwise fetch a new token.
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
                // Before initial data is loaded, an "End" error toasts once, on the fourth
                // failure. Any other error toasts every time.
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
        // Runs on every error path, retry or not.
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

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume");
        // Skips player setup while this fragment is not the one shown.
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

        // Appointment data is loaded once per app start; the flag stops later resumes from loading
        // it again.
        if (!AppSingleton.getInstance().isNoFirstStartApp()) {
            getAllAppointmentData();
            AppSingleton.getInstance().setNoFirstStartApp(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("HomeFragment", "onStop");
        // Releases only if playback ever started; onDestroy also releases and nulls the player.
        if(mTvHasPlay) {
            tVideoPlayer.release();// release resources
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("HomeFragment", "onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("HomeFragment", "onDestroy");
        if (tVideoPlayer!=null){// release resources
            tVideoPlayer.release();
            tVideoPlayer = null;
        }
        activityRun = false;
    }

    @Override
    public void showActivationData(ActivationResponse activationResponse) {
        reconnect = 0;
        String token = activationResponse.js.token;
        Log.i("HomeFragment", "showActivationData(): token = " + token);
        // A null token is ignored, and no further request is made.
        if (token != null) {
            // The first token is stored with selector "1" in front, so it becomes the active
            // token.
            if (mToken.size() == 0) {
                mToken.add(String.valueOf(1));
            }
            mToken.add(token);
            // With fewer than 3 entries only one token exists, so a second handshake is made. The
            // second response then completes the list.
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

    @Override
    public void showTvGenresData(GenresResponse genresResponse) {
        Log.i("HomeFragment", "showGenresData():" + genresResponse.getJs().size());
        AppSingleton.getInstance().setGenresResponse(genresResponse);
        AppSingleton.getInstance().setGenresId(mCurrentId);
        AppSingleton.getInstance().setTokenList(mToken);
        // 2001 is the only genre type whose completion callback in loadApiData fills
        // tvProgTypeList.
        mStalkerType = 2001;
        loadApiData(mCurrentId, mStalkerType);
    }

    @Override
    public void showTvGenresError(String msg) {
    }

    public void loadApiData(int genresId, int genresType) {
        reconnect = 0;
        RealmResults<JSResponse> userList = realm.where(JSResponse.class).findAll();
        // Stored GenresResponse rows are deleted only when JSResponse rows exist, before the async
        // insert writes the new ones.
        if (userList != null && userList.size() > 0){
            realm.executeTransaction(realm -> realm.delete(GenresResponse.class));
        }
        InsertingDataAsync insertingDataAsync = new InsertingDataAsync(getActivity(), genresId, genresType, () -> {
            Log.i("HomeFragment", "onTaskCompleted, genresType:" + genresType + ",mStalkerType:" + mStalkerType);
            Log.i("HomeFragment", "AppSingleton.getInstance().getGenresId():"+AppSingleton.getInstance().getGenresId()+",AppSingleton.getInstance().getGenresType():"+AppSingleton.getInstance().getGenresType());
            // The callback reads the mCurrentId and mStalkerType fields at completion time. It
            // does not use the genresId argument.
            if (RealmController.getInstance().getTvGenres(mCurrentId,mStalkerType) != null) {
                if (genresType == 2001) {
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
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        chronometer.setOnChronometerTickListener(timer -> {
            // The check runs on each chronometer tick, so the bar hides on the first tick after
            // 8000 ms.
            if (SystemClock.elapsedRealtime() - chronometer.getBase() > 1000 * 8) {
                chronometer.stop();
                hideInforbar();
            }
        });
    }

    // hide item labels and move focus to the channel list (listview3)
    private void showEpgUi(){
        // Two cases. If the type list is open without the arrow, focus moves to the channel list
        // only when a menu item or the type list holds focus. If the arrow is showing, the icon
        // row and arrow are hidden as well.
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

    private void setChannelAdapter() {
        adapter2 = new MyAdapter2(getActivity(), tvChanListUsedInAllThisActivity);
        listview3.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        // Only the first non-empty channel list auto-plays its first channel; firstOpen stops this
        // on later refreshes.
        if (firstOpen && !tvChanListUsedInAllThisActivity.isEmpty()) {
            TvData channel_info = tvChanListUsedInAllThisActivity.get(0);
            url = channel_info.getCmd();
            // Drops everything before the first "http" in cmd. cmd must contain "http", or indexOf
            // gives -1 and substring throws.
            url = url.substring(url.indexOf("http"));
            Log.d("HomeFragment", "url = " + url);

            adapter2.clearSelection(0);
            // refresh again so the selection moves to position 0
            adapter2.notifyDataSetChanged();

            if (tvProgTypeListShow != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("url", url);
                editor.putString("programType", tvProgTypeListShow.get(listview1_click_position).getTitle());
                // tv_genre_id must be numeric here, or parseInt throws.
                int typeId = Integer.parseInt(channel_info.getTv_genre_id());
                editor.putInt("programTypeId", typeId);
                editor.apply();
            }

            play();
            firstOpen = false;
        }
    }

    private void PlayIPTV(){
        if (xIptvPreferences != null) {
            url = xIptvPreferences.getString("url", null);
        }
        if (url != null) {
            Log.d("HomeFragment", "url:" + url);

            typeId = sharedPreferences.getInt("programTypeId", -1);
            hotTypeId = sharedPreferences.getString("iptvHotTypeId", "-1");
            Log.d("HomeFragment", "typeId:" + typeId+";  hotTypeId:"+hotTypeId);

            // Channels of the adult type play only when isCheckedHot is set; otherwise a password
            // is asked first. The typeId != -1 test keeps a missing stored type from matching the
            // default hotTypeId "-1".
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

    @Override
    public void showChannelData(TvChannelResponse channelResponse, int p) {
        reconnect = 0;
        JsTvChannelResponse tvChannelResponse= channelResponse.getJs();

        loadPage = p;
        Log.d("HomeFragment", "showChannelData, p = " + p);
        // Page 1 starts a new list; later pages append to it, so the list grows page by page.
        if (p == 1){
            tvChannelList = new ArrayList<>();
            tvChannelList.clear();
        }
        RealmList<TvData> addFavResponse = new RealmList<>();

        for (TvData fromMcTvChannel: tvChannelResponse.getData()){
            // Marks a channel as favourite when its id matches any entry in favList.
            if(favList!=null && favList.size()>0){
                for(TvData tvData: favList){
                    if(fromMcTvChannel.getId().equals(tvData.getId())){
                        fromMcTvChannel.setFav(1);
                    }
                }
            }
            // if iptv type is all and hide Adult need to hide adult content
            if (tvTypeId.equals("*") && isHideHotCH){
                if (fromMcTvChannel.getTv_genre_id()==null){
                    tvChannelList.add(fromMcTvChannel);
                }else if (!fromMcTvChannel.getTv_genre_id().equals(hotTypeId)){   // Adult type
                    tvChannelList.add(fromMcTvChannel);
                }
            }else {
                tvChannelList.add(fromMcTvChannel);
            }
            // addFavResponse gets every channel, filtered or not, so the stored page is complete.
            addFavResponse.add(fromMcTvChannel);
        }
        tvChannelResponse.setData(addFavResponse);
        int maxPageItems = tvChannelResponse.getMaxPageItems();
        int totalItems = tvChannelResponse.getTotalItems();
        // Page count is a ceiling division, e.g. 45 items at 14 per page gives 3 full pages plus a
        // partial one: 4. maxPageItems must not be 0.
        if (totalItems%maxPageItems == 0){
            channelPages = (totalItems/maxPageItems);
        } else{
            channelPages = (totalItems/maxPageItems) + 1;
        }
        InsertingTvDataAsync insertingTvDataAsync = new InsertingTvDataAsync(getActivity(), channelResponse, () -> {

            // The shown list is left unchanged while in the collection view or for type "555".
            if (!fromCollection && !tvTypeId.equals("555")) {
                if (initTvChannelList != null && initTvChannelList.size() > 0) {
                    // Once an initial list exists, it is replaced only on the last page, when the
                    // new list is longer than baseData, or when it is empty. This avoids flicker
                    // from partial pages.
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

            // After the last page, paging for this genre is turned off. For "*" the "iptv" load
            // flag is set.
            if (p == channelPages) {
                loadPage = 1;
                if (flagMap.containsKey(tvTypeId)) {
                    flagMap.put(tvTypeId, false);
                    if (tvTypeId.equals("*")){
                        AppSingleton.getInstance().getLoadFlagList().put("iptv", true);
                    }
                }
            }

            // Paging continues while both this genre and "*" are flagged, or while "iptv" is not
            // yet marked loaded. It also needs the first pager item shown.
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
        // Requests p + 1 only if it is a real page, and only with tokens, a live fragment and a
        // genre list.
        if(channelPages>1 && (p+1) <= channelPages){
            if(AppSingleton.getInstance().getTokenList()!=null && AppSingleton.getInstance().getTokenList().size()>0&& activityRun
                    && tvProgTypeListShow != null) {
                mPresenter.getChannelData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=itv&action=get_ordered_list", AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), tvProgTypeListShow.get(listview1_click_position).getId(), p + 1);
            }else{
                Log.e("IPTVActivity","zq TokenList()=null || TokenList().size()=0 || activityDestroy()");
            }
        }
    }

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
        // Page 0 starts a fresh EPG list for a new channel.
        if (p == 0){
            oneTvEpgList.clear();
        }

        SimpleDateFormat inGMTFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (epgRealmList != null && epgRealmList.size() > 0) {
            // avoid adding the same EPG page twice
            if (oneTvEpgList.size() == 0 || !containEpg(oneTvEpgList, epgRealmList.get(0))){
                for (Epg epg: epgRealmList){
                    try {
                        // convert time GMT
                        String mTime = epg.getTime();
                        String mTime2 = epg.getTime_to();

                        mTime = Utils.changeEpgGMT(mTime, inGMTFormat);
                        mTime2 = Utils.changeEpgGMT(mTime2, inGMTFormat);

                        epg.setTime(mTime);
                        epg.setTime_to(mTime2);

                        // After conversion the time is "yyyy-MM-dd HH:mm:ss", and characters 11 to
                        // 15 are "HH:mm".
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
                // Pages 0 and 1 both count as the first page, so both lead to a request for page
                // 2. Requests continue until p reaches epgPages.
                if (p<epgPages) {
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

    /**
     * Linear search by real_id.
     */
    private boolean containEpg(ArrayList<Epg> epgList, Epg epg){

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
}
