/*
 * Holds the app's in-memory session state for the running process: server addresses, MAC and
 * device id, the current token and token list, load flags, the selected genre, time-zone values,
 * and cached lists for live TV, on-demand movies and series, kids content and the TV guide.
 * Callers get the single object through getInstance() and then read or replace fields through
 * plain getters and setters. Nothing here is persisted, so all of it is lost when the process
 * ends. Getters return the stored collection objects themselves, so a caller that edits a returned
 * list or map changes what every other caller sees.
 */
package com.lornetec.utils;

import android.text.TextUtils;

import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.bean.channel.EsportesData;
import com.lornetec.bean.channel.VodData;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.bean.response.kids.KidsData;
import com.lornetec.bean.response.live.LiveData;
import com.lornetec.bean.response.movies.MovieData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.entity.VodProgramEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单例模式
 *
 */
public class AppSingleton {
    /**
     * Created lazily by getInstance(). The private constructor stops any other class from making a
     * second one.
     */
    private static AppSingleton singleton;

    private String appBaseUrl;

    //登录链接
    private String baseUrl;

    //MAC地址
    private String mac;

    //订阅结束日期
    private String accountValidDeadline;

    private  String  dev_id;
    //动态token
    private String token;

    //随机动态token列表
    private ArrayList<String> mTokenList = new ArrayList<>();

    //非成人类型列表
    private ArrayList<JSResponse> typeList = new ArrayList<>();

    //请求数据完毕标志list
    private Map<String, Boolean> mLoadFlagList = new HashMap<>();

    //当前tv播放品牌名称及genresId
    private GenresResponse genresResponse = new GenresResponse();
    /**
     * Starts at 0, like genresType and typeIndex, until its setter is called; this class applies
     * no range to it.
     */
    private int genresId;

    //当前播放列表地址,是tv，还是radio
    private int genresType;

    //切换dns地址标志
    private int typeIndex;

    /**
     * False until setFinished_get_data(true) is called; nothing in this class changes it on its
     * own.
     */
    private  boolean finished_get_data;

//是否是第一次启动本应用
    private boolean noFirstStartApp;

    public boolean isNoFirstStartApp() {
        return noFirstStartApp;
    }

    public void setNoFirstStartApp(boolean noFirstStartApp) {
        this.noFirstStartApp = noFirstStartApp;
    }

    //HOT 界面是否请求选中了
    private boolean isCheckedHot;

    public boolean isCheckedHot() {
        return isCheckedHot;
    }

    public void setCheckedHot(boolean checkedHot) {
        isCheckedHot = checkedHot;
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists. The inner null
     * check stops a second thread that also passed the outer check from building another object.
     */
    public static AppSingleton getInstance() {
        if (singleton == null) {
            synchronized (AppSingleton.class) {
                if (singleton == null) {
                    singleton = new AppSingleton();
                }
            }
        }
        return singleton;
    }


    /**
     * Starts as an empty list, so the getter returns an empty list rather than null until the
     * setter replaces it.
     */
    private ArrayList<EsportesData> allEsportesDataList = new ArrayList<>();

    public ArrayList<EsportesData> getAllEsportesDataList() {
        return allEsportesDataList;
    }

    public void setAllEsportesDataList(ArrayList<EsportesData> allEsportesDataList) {
        this.allEsportesDataList = allEsportesDataList;
    }

    public boolean isFinished_get_data() {
        return finished_get_data;
    }

    public void setFinished_get_data(boolean finished_get_data) {
        this.finished_get_data = finished_get_data;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }
    /****************************************************直播***********************************************************/
    //全部直播节目列表
    private LiveData liveData;
    //全部直播类别
    private ArrayList<ProgramTypeEntity> liveProgTypeList = new ArrayList<>();
    // 全部直播节目列表
    private ArrayList<ProgramEntity> allLiveList = new ArrayList<>();

    //全部电影节目列表
    private MovieData movieData;

    /**
     * Null until setKidsData runs, as are liveData and movieData, whereas the list fields start
     * out empty.
     */
    private KidsData kidsData;

    /**
     * One list of VodProgramEntity items per on-demand category. The VodData lists further down
     * use the same category suffixes.
     */
    private List<VodProgramEntity> xVodChannelList_recom = new ArrayList<>();
    private List<VodProgramEntity> xVodChannelList_kids = new ArrayList<>();
    private   List<VodProgramEntity> xVodChannelList_animation = new ArrayList<>();
    private List<VodProgramEntity> xVodChannelList_movie = new ArrayList<>();
    private List<VodProgramEntity> xVodChannelList_life = new ArrayList<>();
    private List<VodProgramEntity> xSeriesChannelList = new ArrayList<>();

    public List<VodProgramEntity> getxVodChannelList_animation() {
        return xVodChannelList_animation;
    }

    public void setxVodChannelList_animation(List<VodProgramEntity> xVodChannelList_animation) {
        this.xVodChannelList_animation = xVodChannelList_animation;
    }
    /*****************************************************点播***********************************************************/
    //全部电影列表
    private ArrayList<VodProgramEntity> allVodList=new ArrayList<>();
    //全部连续剧列表
    private  ArrayList<VodProgramEntity> allSeriesList=new ArrayList<>();
    //连续剧类别名称
    private List<String> seriesCategoryNameList = new ArrayList<>();
    private   ArrayList<ProgramTypeEntity> seriesTypeList = new ArrayList<>();

    /**
     * Plain holders with no conversion here: gmt starts at 0, while timeZone and time_now start as
     * null until set.
     */
    private int gmt;
    private String timeZone;
    private String  time_now;

    /**
     * Exposed as getVHost and setVHost, which drop the underscore of the field name.
     */
    private  String   v_host;
    //界面选中的电影热点tabId
    private  String vodHotTypeId;
//界面选中的连续剧热点tabId
    private  String seriesHotTypeId;

    /**
     * VodData counterparts of the x-prefixed VodProgramEntity lists above, one list for each
     * matching category suffix.
     */
    private List<VodData> vodChannelList_recom = new ArrayList<>();
    private List<VodData> vodChannelList_kids = new ArrayList<>();
    private  List<VodData> vodChannelList_animation = new ArrayList<>();
    private List<VodData> vodChannelList_movie = new ArrayList<>();
    private  List<VodData> vodChannelList_life = new ArrayList<>();
    private List<VodData> seriesChannelList = new ArrayList<>();

    /**
     * URL strings kept per content kind; this class only stores and returns them.
     */
    private List<String> vodTypeUrl = new ArrayList<>();
    private  List<String> vodLifeTypeUrl = new ArrayList<>();
    private List<String> seriesTypeUrl = new ArrayList<>();

    public List<VodData> getVodChannelList_animation() {
        return vodChannelList_animation;
    }

    public void setVodChannelList_animation(List<VodData> vodChannelList_animation) {
        this.vodChannelList_animation = vodChannelList_animation;
    }

    public List<String> getSeriesCategoryNameList() {
        return seriesCategoryNameList;
    }

    public void setSeriesCategoryNameList(List<String> seriesCategoryNameList) {
        this.seriesCategoryNameList = seriesCategoryNameList;
    }

    /**
     * Private, so getInstance() is the only way to obtain the object.
     */
    private AppSingleton() {

    }

    public List<VodProgramEntity> getxVodChannelList_recom() {
        return xVodChannelList_recom;
    }

    public void setxVodChannelList_recom(List<VodProgramEntity> xVodChannelList_recom) {
        this.xVodChannelList_recom = xVodChannelList_recom;
    }

    public List<VodProgramEntity> getxVodChannelList_kids() {
        return xVodChannelList_kids;
    }

    public void setxVodChannelList_kids(List<VodProgramEntity> xVodChannelList_kids) {
        this.xVodChannelList_kids = xVodChannelList_kids;
    }

    public List<VodProgramEntity> getxVodChannelList_movie() {
        return xVodChannelList_movie;
    }

    public void setxVodChannelList_movie(List<VodProgramEntity> xVodChannelList_movie) {
        this.xVodChannelList_movie = xVodChannelList_movie;
    }

    public List<VodProgramEntity> getxVodChannelList_life() {
        return xVodChannelList_life;
    }

    public void setxVodChannelList_life(List<VodProgramEntity> xVodChannelList_life) {
        this.xVodChannelList_life = xVodChannelList_life;
    }

    public List<VodProgramEntity> getxSeriesChannelList() {
        return xSeriesChannelList;
    }

    public void setxSeriesChannelList(List<VodProgramEntity> xSeriesChannelList) {
        this.xSeriesChannelList = xSeriesChannelList;
    }

    public List<VodData> getVodChannelList_recom() {
        return vodChannelList_recom;
    }

    public void setVodChannelList_recom(List<VodData> vodChannelList_recom) {
        this.vodChannelList_recom = vodChannelList_recom;
    }

    public List<VodData> getVodChannelList_kids() {
        return vodChannelList_kids;
    }

    public void setVodChannelList_kids(List<VodData> vodChannelList_kids) {
        this.vodChannelList_kids = vodChannelList_kids;
    }

    public List<VodData> getVodChannelList_movie() {
        return vodChannelList_movie;
    }

    public void setVodChannelList_movie(List<VodData> vodChannelList_movie) {
        this.vodChannelList_movie = vodChannelList_movie;
    }

    public List<VodData> getVodChannelList_life() {
        return vodChannelList_life;
    }

    public void setVodChannelList_life(List<VodData> vodChannelList_life) {
        this.vodChannelList_life = vodChannelList_life;
    }

    public List<VodData> getSeriesChannelList() {
        return seriesChannelList;
    }

    public void setSeriesChannelList(List<VodData> seriesChannelList) {
        this.seriesChannelList = seriesChannelList;
    }

    public List<String> getVodTypeUrl() {
        return vodTypeUrl;
    }

    public void setVodTypeUrl(List<String> vodTypeUrl) {
        this.vodTypeUrl = vodTypeUrl;
    }

    public List<String> getVodLifeTypeUrl() {
        return vodLifeTypeUrl;
    }

    public void setVodLifeTypeUrl(List<String> vodLifeTypeUrl) {
        this.vodLifeTypeUrl = vodLifeTypeUrl;
    }

    public List<String> getSeriesTypeUrl() {
        return seriesTypeUrl;
    }

    public void setSeriesTypeUrl(List<String> seriesTypeUrl) {
        this.seriesTypeUrl = seriesTypeUrl;
    }

    public int getGmt() {
        return gmt;
    }

    public void setGmt(int gmt) {
        this.gmt = gmt;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTime_now() {
        return time_now;
    }

    public void setTime_now(String time_now) {
        this.time_now = time_now;
    }

    public ArrayList<ProgramTypeEntity> getSeriesTypeList() {
        return seriesTypeList;
    }

    public void setSeriesTypeList(ArrayList<ProgramTypeEntity> seriesTypeList) {
        this.seriesTypeList = seriesTypeList;
    }

    public ArrayList<VodProgramEntity> getAllVodList() {
        return allVodList;
    }

    /**
     * Replaces the reference rather than copying into the old list, so a caller still holding the
     * previous list no longer sees the current contents.
     */
    public void setAllVodList(ArrayList<VodProgramEntity> allVodList) {
        this.allVodList = allVodList;
    }

    public ArrayList<VodProgramEntity> getAllSeriesList() {
        return allSeriesList;
    }

    public void setAllSeriesList(ArrayList<VodProgramEntity> allSeriesList) {
        this.allSeriesList = allSeriesList;
    }

    public LiveData getLiveData() {
        return liveData;
    }

    public void setLiveData(LiveData liveData) {
        this.liveData = liveData;
    }

     public KidsData getKidsData() {
        return kidsData;
    }

    public void setKidsData(KidsData kidsData) {
        this.kidsData = kidsData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public MovieData getMovieData() {
        return movieData;
    }

    public void setMovieData(MovieData movieData) {
        this.movieData = movieData;
    }

    public ArrayList<ProgramEntity> getAllLiveList() {
        return allLiveList;
    }

    public void setAllLiveList(ArrayList<ProgramEntity> allLiveList) {
        this.allLiveList = allLiveList;
    }

    public ArrayList<ProgramTypeEntity> getLiveProgTypeList() {
        return liveProgTypeList;
    }

    public void setLiveProgTypeList(ArrayList<ProgramTypeEntity> liveProgTypeList) {
        this.liveProgTypeList = liveProgTypeList;
    }

    /**
     * Returns the live list, so whatever a caller adds or removes is what getCurrentToken reads
     * next.
     */
    public ArrayList<String> getTokenList() {
        return mTokenList;
    }

    public void setTokenList(ArrayList<String> mTokenList) {
        this.mTokenList = mTokenList;
    }

    public ArrayList<JSResponse> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<JSResponse> typeList) {
        this.typeList = typeList;
    }

    /**
     * Returns the live map, so callers can set or read per-request completion flags without
     * calling setLoadFlagList.
     */
    public Map<String, Boolean> getLoadFlagList() {
        return mLoadFlagList;
    }

    public void setLoadFlagList(Map<String, Boolean> mLoadFlagList) {
        this.mLoadFlagList = mLoadFlagList;
    }

    /**
     * Element 0 of mTokenList holds, as text, the index of the current token within the same list.
     * For example, with ["2", "a", "b"], parseInt("2") gives 2 and the method returns "b". An
     * empty list, a non-numeric first element or an index past the end throws at run time.
     */
    public String getCurrentToken() {
        return mTokenList.get(Integer.parseInt(mTokenList.get(0)));
    }

    /**
     * Starts as an empty GenresResponse, but returns null after setGenresResponseClear() until a
     * new value is set.
     */
    public GenresResponse getGenresResponse() {
        return genresResponse;
    }

    public void setGenresResponse(GenresResponse genresResponse) {
        this.genresResponse = genresResponse;
    }

    /**
     * Sets the field to null rather than to a fresh empty object, so callers of getGenresResponse
     * must handle null afterwards.
     */
    public void setGenresResponseClear() {
        this.genresResponse = null;
    }

    public int getGenresId() {
        return genresId;
    }

    public void setGenresId(int genresId) {
        this.genresId = genresId;
    }

    public int getGenresType() {
        return genresType;
    }

    public void setGenresType(int genresType) {
        this.genresType = genresType;
    }


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Like baseUrl, this starts as null and has no default; the class only stores whatever was
     * last set.
     */
    public String getAppBaseUrl() {
        return appBaseUrl;
    }

    public void setAppBaseUrl(String appBaseUrl) {
        this.appBaseUrl = appBaseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAccountValidDeadline() {
        return accountValidDeadline;
    }

    public void setAccountValidDeadline(String accountValidDeadline) {
        this.accountValidDeadline = accountValidDeadline;
    }

    public  String getVHost() {
        return v_host;
    }

    public void setVHost(String v_host) {
        this.v_host = v_host;
    }

    /**
     * Returns "-1" when no id is set or the id is empty, so callers always get a non-empty string.
     * For example, after setVodHotTypeId("") this returns "-1".
     */
    public String getVodHotTypeId() {
        if(TextUtils.isEmpty(vodHotTypeId)){
            return "-1";
        }
        return vodHotTypeId;
    }

    public void setVodHotTypeId(String vodHotTypeId) {
        this.vodHotTypeId = vodHotTypeId;
    }

    /**
     * Uses the same "-1" fallback as getVodHotTypeId, here for the series tab.
     */
    public String getSeriesHotTypeId() {
        if(TextUtils.isEmpty(seriesHotTypeId)){
            return "-1";
        }
        return seriesHotTypeId;
    }

    public void setSeriesHotTypeId(String seriesHotTypeId) {
        this.seriesHotTypeId = seriesHotTypeId;
    }
    ////////////////////////////////Tv guide//////////////////////////////
    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<EpgChannel>();
    /**
     * Channels and programmes are kept in two separate lists, and nothing in this class links a
     * programme to its channel.
     */
    public ArrayList<EpgChannel> getListEpgChannel() {
        return listEpgChannel;
    }

    public void setListEpgChannel(ArrayList<EpgChannel> listEpgChannel) {
        this.listEpgChannel = listEpgChannel;
    }

    private ArrayList<EpgProgramme> listEpgProgramme = new ArrayList<EpgProgramme>();

    public ArrayList<EpgProgramme> getListEpgProgramme() {
        return listEpgProgramme;
    }

    public void setListEpgProgramme(ArrayList<EpgProgramme> listEpgProgramme) {
        this.listEpgProgramme = listEpgProgramme;
    }
}
