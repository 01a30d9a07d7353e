/*
 * Shows a grid of on-demand videos or series for one category tree. Cached items are read from
 * Realm first, then fresher pages come from a portal server through MoviePresenter; each page is
 * stored back into Realm and the grid is refreshed. Startup obtains handshake tokens and category
 * lists when AppSingleton lacks them, then builds the left category list, which opens a second
 * menu of search, filter, show-all and genre-keyword views. Most views derive from one working
 * list, and listTypeGenrePosition records which derived list the grid shows, so clicks and
 * favourite updates map back to the right item. The Life page adds a latest-release list read from
 * an M3U file over SFTP, and an upload flow that sends a video, a thumbnail and an info file, then
 * appends an entry to that M3U.
 */
package com.lornetec.iptv;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.pg.PG;
import com.jcraft.jsch.ChannelSftp;
import com.lornetec.R;
import com.lornetec.StalkerApplication;
import com.lornetec.bean.activation.ActivationResponse;
import com.lornetec.bean.channel.JsVodChannelResponse;
import com.lornetec.bean.channel.VodChannelResponse;
import com.lornetec.bean.channel.VodData;
import com.lornetec.bean.genres.GenresResponse;
import com.lornetec.bean.genres.JSResponse;
import com.lornetec.bean.response.token.TokenUpdateResponse;
import com.lornetec.dagger.component.DaggerActivityComponent;
import com.lornetec.dagger.module.ActivityModule;
import com.lornetec.interfaces.IAsyncResponse;
import com.lornetec.iptv.user.FocusGridLayoutManager;
import com.lornetec.iptv.user.FtpJSch;
import com.lornetec.iptv.user.M3uParse;
import com.lornetec.iptv.user.MyRecyclerView;
import com.lornetec.iptv.user.MyVodFilterDialog;
import com.lornetec.iptv.user.MyVodNameAdapter;
import com.lornetec.iptv.user.MyVodTypeAdapter;
import com.lornetec.iptv.user.MyVodTypeGenreAdapter;
import com.lornetec.iptv.user.RadioRecycleAdapter;
import com.lornetec.iptv.user.SpacesItemDecoration;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.MovieContract;
import com.lornetec.mvp.presenter.ActivationPresenter;
import com.lornetec.mvp.presenter.MoviePresenter;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.AppSingleton;
import com.lornetec.utils.InsertingDataAsync;
import com.lornetec.utils.InsertingVodDataAsync;
import com.lornetec.utils.Logtv;
import com.lornetec.utils.RealmController;
import com.lornetec.view.CircleProgressDialog;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the view contracts of both injected presenters, so network results arrive through
 * showMovieData, showActivationData and the genre callbacks. It also implements the four
 * filter-dialog listener interfaces, so MyVodFilterDialog reports genre, year, area and clear
 * clicks back to this activity.
 */
public class PlayVodActivity extends AppCompatActivity implements MovieContract.View,
        ActivationContract.View, View.OnClickListener, View.OnFocusChangeListener,
		MyVodFilterDialog.onListviewGenreItemClickListener,MyVodFilterDialog.onListviewYearItemClickListener,
		MyVodFilterDialog.onListviewAreaItemClickListener,MyVodFilterDialog.onClearOnclickListener {

	/**
	 * Set in UploadThread when the downloaded M3U did not exist locally, so the #EXTM3U header is
	 * written before the first entry.
	 */
	private boolean changeFile;
	/**
	 * Name part of the chosen video path; UploadThread rewrites spaces, line breaks and quotes in
	 * it to underscores before writing it into the M3U.
	 */
	private String filename;
	private String infoDirectory;
	private String directory = "/var/www/html/worldtv/C-area/";    //文件上传路径
	private String filePath;
	private String bitmapFilePath;
	/**
	 * Digits typed on the remote so far; cleared 1.5 s after the last digit, after four digits, or
	 * when a four-digit code is handled.
	 */
	private String mKey = "";

	private CircleProgressDialog circleProgressDialog;
	private RelativeLayout rl_search, rl_collection, rl_lvType, rl_genre;
	private ListView listType, list_type_genre;
	private MyRecyclerView gridView;
	private LinearLayout numtable;
	private Chronometer chronometer;
	private EditText etPrograme;
	private TextView textType, textPage, upload;
	/**
	 * totalPages is the count shown in the page label for the list on screen; channelPages is the
	 * server page count for the category being fetched, derived in showMovieData.
	 */
	private int totalPages, channelPages;
	private int page;
	private int mStalkerType;
	/**
	 * mCurrentId and mStalkerType come from the launching Intent and key the cached genres in
	 * AppSingleton and RealmController; the other three are the indexes last chosen in each
	 * filter-dialog column.
	 */
	private int mCurrentId, yearPosition, genrePosition, areaPosition;
	/**
	 * Which filter columns are active; each filter pass applies every active one to a fresh copy
	 * of the working list.
	 */
	private boolean genreSelected, yearSelected, areaSelected;
	private ImageView iv_sign_left;
	private String[] listTypeGenre;
	/**
	 * Index into typeList of the selected category; it is read through
	 * typeList.get(listTypePosition) in many places, so it must stay below typeList.size().
	 */
	private int listTypePosition = 0;
	/**
	 * Last focused grid position, used by updateTextView for the page number and by onKeyDown to
	 * detect the leftmost column.
	 */
	private int gridViewPosition = 1;
	/**
	 * Which view of the current list the grid shows: 0 search, 1 filter, 2 full list, 3 and up a
	 * genre keyword. It starts at 2 and is set back to 2 on each category click.
	 */
	private int listTypeGenrePosition = 2;
	/**
	 * True once upload.m3u has been downloaded; a successful upload sets it back to false so the
	 * next latest-release click fetches the updated file.
	 */
	private boolean hasDownload = false;

	private TextView tv_latest_release;
	private String latest = "";
	/**
	 * Request codes for the file picker and for the detail screens; onActivityResult branches on
	 * them.
	 */
	private static final int UPLOAD_CODE = 5;
	private static final int MSG_SUCCESS_DOWN = 0;
	private static final int COLLECTION_CODE = 7;

	private static final String TAG = "PlayVodActivity";
	@Inject
	MoviePresenter mPresenter;
	@Inject
	ActivationPresenter mPresenter2;
	/**
	 * Token list layout used throughout: index 0 holds, as a string, the index of the token in
	 * use, and indexes 1 and 2 hold the two handshake tokens.
	 */
	private ArrayList<String> mToken = new ArrayList<>();
	private SharedPreferences sharedPreferences;
	private Realm realm;
	/**
	 * Static, so it is shared by every instance; onCreate writes true to the preference and copies
	 * it here, and the 9090 code flips the preference later.
	 */
	public static boolean isHideHOTCLUB = false;
	/**
	 * Series-probe state: the category id being probed and its index in seriesTypeList.
	 */
	private String sureSeriesTypeId;
	private int surePosition;
	/**
	 * While true, showMovieData treats each response as a probe of whether a series category has
	 * items, not as page data.
	 */
	private boolean isGettingSeriesTypeNow = false;
	/**
	 * Set once the category list and first grid are built; token and error callbacks use it to
	 * choose between reloading the page and refetching categories.
	 */
	private boolean initDataFinished = false;
	/**
	 * Id of the category whose title equals HOT CLUB ignoring case, found in getAllVodTypeList;
	 * stays -1 when no such category exists.
	 */
	private String hotClubTypeId = "-1";
	private ArrayList<JSResponse> seriesTypeList;
	private ArrayList<JSResponse> allVodCategoryList;
	private String pageType;
	private String category_id = "";
	private String typeName;
	private String genreId = "-1";            //显示系列影片时，跟类型有关
	private ArrayList<JSResponse> allCategoryList = new ArrayList<>();    //所有的分类
	/**
	 * Categories shown in the left list; the click handler, paging and token callbacks read
	 * entries from it by position.
	 */
	private ArrayList<JSResponse> typeList = new ArrayList<>();
	private ArrayList<JSResponse> allVodTypeListExceptLife = new ArrayList<>();    //点播除去Life
	private ArrayList<String> lifeTypeIDList = new ArrayList<>();    //所有Life的依次的ID
	private MyVodTypeAdapter myVodTypeAdapter;
	private MyVodNameAdapter myVodNameAdapter;
	/**
	 * Index chosen in the upload dialog's radio grid; it selects the subfolder name in
	 * usedForFileName for the M3U entry.
	 */
	private int redioPosition = 0;
	/**
	 * Items read from Realm when the page is built. If it is non-empty, showMovieData keeps the
	 * cache on screen and reloads Realm after the last page; if it is empty, server pages are
	 * shown as they arrive.
	 */
	private List<VodData> initVodChannelList = new ArrayList<>();
	/**
	 * Cached items for the selected category; showMovieData compares the size of the accumulated
	 * server list with it.
	 */
	private List<VodData> baseData = new ArrayList<>();
	private String genreName = "";
	private MyVodTypeGenreAdapter myVodTypeGenreAdapter = null;

	// 界面是否仍在运行
	private boolean activityRun = true;
	private List<VodData> collectionList = new ArrayList<>();        //点播的收藏列表
	private List<VodData> playedList = new ArrayList<>();            //点播的播放记录列表
	/**
	 * The list most views derive from: the selected category, favourites, or reloaded Realm data.
	 * Search, filter and genre views only read or copy it.
	 */
	private List<VodData> vodChanListUsedInAllThisActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_movie);

		// Realm instance used by every query in this class on the main thread.
		realm = Realm.getDefaultInstance();
		// Writes true before reading, so every launch starts with HOT CLUB hidden, whatever an
		// earlier 9090 toggle did.
		sharedPreferences = getSharedPreferences("isHideHOTCLUB", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isHideHOTCLUB", true);
		editor.apply();
		isHideHOTCLUB = sharedPreferences.getBoolean("isHideHOTCLUB", true);

		// initViews runs first because initData, the token paths and setListener all use listType,
		// upload and the other views.
		initViews();
		initInject();

		// The extras str, genreName, mCurrentId and mStalkerType are expected; str selects one of
		// allVodType, vodFunLifeType or tvSeriesType and is switched on throughout.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		pageType = bundle.getString("str");
		genreName = bundle.getString("genreName");
		mCurrentId = bundle.getInt("mCurrentId");
		mStalkerType = bundle.getInt("mStalkerType");
		Log.d(TAG, "str = " + pageType);
		Log.d(TAG, "genreName = " + genreName);

		// Cached tokens are reused only when AppSingleton's genres belong to this same mCurrentId;
		// otherwise a new handshake runs and its callback fetches the categories.
		if (AppSingleton.getInstance().getGenresId() == mCurrentId && AppSingleton.getInstance().getTokenList() != null
				&& AppSingleton.getInstance().getTokenList().size() > 0) {
			if (mToken.size() == 0) {
				mToken = AppSingleton.getInstance().getTokenList();
			}
			// Categories not yet in Realm are fetched with the token chosen by index 0; e.g.
			// tokens ["1", a, b] give a. showVodGenresData or showSeriesGenresData then continues
			// startup.
			if (!RealmController.getInstance().checkGenresExist(mCurrentId, mStalkerType)) {
				showProgressDialog();
				switch (pageType) {
					case "allVodType":
					case "vodFunLifeType":
						mPresenter2.getVodGenres(AppSingleton.getInstance().getAppBaseUrl()
								+ "portal.php?type=vod&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))),
								AppSingleton.getInstance().getMac());
						break;
					case "tvSeriesType":
						mPresenter2.getSeriesGenres(AppSingleton.getInstance().getAppBaseUrl()
								+ "portal.php?type=series&action=get_categories", mToken.get(Integer.parseInt(mToken.get(0))),
								AppSingleton.getInstance().getMac());
						break;
				}
			} else {
				// A series page with no cached type list still has to probe its categories in
				// initData, so a progress dialog covers that.
				if (pageType.equals("tvSeriesType")) {
					if (AppSingleton.getInstance().getTypeList() == null || AppSingleton.getInstance().getTypeList().size() == 0)
						showProgressDialog();
				}
				initData();
			}
		} else {
			showProgressDialog();
			getToken();
		}

		// Listeners are attached whichever startup path is still running.
		setListener();

		// Labels for the upload dialog's radio grid; their order must match usedForFileName, which
		// the chosen index selects from.
		String[] uploadType = getResources().getStringArray(R.array.all_upload_type);
		valueList.clear();
		Collections.addAll(valueList, uploadType);
	}

	//获取收藏列表
	private void getCollectionList() {
		RealmResults<VodData> vodData;
		// Favourites are split by is_series, so the series page shows only series and the other
		// pages show everything else.
		if (pageType.equals("tvSeriesType")) {
			vodData = realm.where(VodData.class).equalTo("fav", 1).equalTo("is_series", 1).findAll();
		} else
			vodData = realm.where(VodData.class).equalTo("fav", 1).notEqualTo("is_series", 1).findAll();

		// copyFromRealm returns detached copies, so later setFav calls on these objects are not
		// written to Realm.
		collectionList = realm.copyFromRealm(vodData);
	}

	//点播的播放记录列表
	private void getPlayedList() {
		// Any item with a non-empty last_played value counts as played; showMovieData copies this
		// value onto fresh server items.
		RealmResults<VodData> vodData = realm.where(VodData.class).notEqualTo("last_played", "").findAll();
		playedList = realm.copyFromRealm(vodData);
	}

	/**
	 * Builds the category lists from Realm, then either fills the grid (VOD and Life pages) or
	 * first works out which series categories are non-empty.
	 */
	private void initData() {
		if (RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()) != null) {
			allCategoryList.clear();
			allCategoryList.addAll(RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()));
		} else
			Log.d(TAG, ".....=null ???");
		// allVodCategoryList is rebuilt only when allCategoryList is non-empty; the loop below
		// needs it to be non-null.
		getAllVodTypeList();

		// Every category starts as still needing pages; showMovieData sets its flag to false once
		// its last page arrives.
		for (JSResponse jsResponse : allVodCategoryList) {
			flagMap.put(jsResponse.getId(), true);
		}

		if (isHideHOTCLUB)
			hideHOTCLUB();

		if (!pageType.equals("tvSeriesType")) {
			typeAdapter();            //点播影片
			listType.requestFocus();
			listType.setSelection(listTypePosition);
			initDataFinished = true;

			if (circleProgressDialog != null && circleProgressDialog.isShowing())
				circleProgressDialog.dismiss();
		} else {
			// Series categories are probed one by one in showMovieData, and typeList gains those
			// that have items.
			seriesTypeList = new ArrayList<>();
			seriesTypeList.addAll(allVodCategoryList);
			if (AppSingleton.getInstance().getTypeList() != null && AppSingleton.getInstance().getTypeList().size() > 0) {
				typeList = AppSingleton.getInstance().getTypeList();
				initSeries();
			} else {
				isGettingSeriesTypeNow = true;
				if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
					// The probe begins with the first category, since listTypePosition and
					// surePosition are both 0 here; showMovieData advances through seriesTypeList.
					sureSeriesTypeId = seriesTypeList.get(listTypePosition).getId();
					surePosition = 0;
					mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list",
							AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), sureSeriesTypeId, 1);
				} else
					getToken();
			}
		}
	}

	//去除所选分类中属于'背景轮播'的数据
	private void removeBackgroundVodData(List<VodData> DataList, ArrayList<String> idList) {
		if (pageType.equals("allVodType") && category_id.equals("*")) {
			if (lifeTypeIDList != null && lifeTypeIDList.size() > 0) {
				if (idList == null || idList.size() <= 0) return;
				Log.d(TAG, "remove background vod");
				// The iterator's remove is used so the list can shrink while it is walked.
				Iterator<VodData> it = DataList.iterator();
				while (it.hasNext()) {
					VodData data = it.next();
					String dataID = data.getCategory_id();
					for (String id : idList) {
						if (dataID != null && dataID.equals(id)) {
							it.remove();
						}
					}
				}
			}
		}
	}

	/**
	 * ListView类型适配器
	 */
	private void typeAdapter() {
		// Each case sets typeList, the adapter and the header title. The Life case also shows the
		// upload and latest-release controls and hides search and favourites.
		switch (pageType) {
			case "allVodType":        //点播
				// Also sets listTypePosition and genreId to the entry titled genreName, if there
				// is one.
				getVodTypeListExceptLife();
				typeList = allVodTypeListExceptLife;
				myVodTypeAdapter = new MyVodTypeAdapter(this, typeList);
				myVodTypeAdapter.clearSelection(listTypePosition);
				typeName = allVodTypeListExceptLife.get(listTypePosition).getTitle();
				upload.setVisibility(View.GONE);
				tv_latest_release.setVisibility(View.GONE);
				rl_search.setVisibility(View.VISIBLE);
				rl_collection.setVisibility(View.VISIBLE);
				break;
			case "vodFunLifeType":    //Life
				ArrayList<JSResponse> vodFunLifeTypeList = new ArrayList<>();
				lifeTypeIDList.clear();
				// Life categories are those whose title starts with "Life "; their ids are
				// recorded so the all-categories VOD view can drop their items.
				for (JSResponse entity : allVodCategoryList) {
					if (entity.getTitle().startsWith("Life ")) {
						vodFunLifeTypeList.add(entity);
						if (entity.getId() != null)
							lifeTypeIDList.add(entity.getId());    //点播的都需要除去，所以都需要记录
					}
				}

				// When several titles equal genreName the last one wins; with none,
				// listTypePosition keeps its value and genreId stays at its previous value (-1 at
				// first).
				for (int i = 0; i < vodFunLifeTypeList.size(); i++) {
					if (vodFunLifeTypeList.get(i).getTitle().equals(genreName)) {
						listTypePosition = i;
						genreId = vodFunLifeTypeList.get(i).getId();
					}
				}

				typeList = vodFunLifeTypeList;
				myVodTypeAdapter = new MyVodTypeAdapter(this, vodFunLifeTypeList);
				myVodTypeAdapter.clearSelection(listTypePosition);
				typeName = vodFunLifeTypeList.get(listTypePosition).getTitle();
				typeName = getTypeName(typeName);    //去掉"Life "前缀
				upload.setVisibility(View.VISIBLE);
				tv_latest_release.setVisibility(View.VISIBLE);
				rl_search.setVisibility(View.GONE);
				rl_collection.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		listType.setAdapter(myVodTypeAdapter);

		// Cached items for the starting category, newest added first; * means all non-series
		// items, without HOT CLUB while it is hidden.
		RealmResults<VodData> vodData;
		if (genreId.equals("*")) {
			if (isHideHOTCLUB) {
				vodData = realm.where(VodData.class).notEqualTo("category_id", hotClubTypeId)
						.notEqualTo("is_series", 1).findAll();
			} else
				vodData = realm.where(VodData.class).notEqualTo("is_series", 1).findAll();

		} else
			vodData = realm.where(VodData.class).notEqualTo("is_series", 1)
					.equalTo("category_id", genreId).findAll();

		if (vodData != null && vodData.size() > 0) {
			Log.d(TAG, "allVod: vodData.size() = " + vodData.size());
			vodData = vodData.sort("added", Sort.DESCENDING);
			initVodChannelList = realm.copyFromRealm(vodData);
		}

		// With nothing cached, the grid stays empty until the first server page arrives in
		// showMovieData.
		if (initVodChannelList != null && initVodChannelList.size() > 0) {
			baseData = initVodChannelList;
			Log.d(TAG, "baseData.size() = " + baseData.size());
			vodChanListUsedInAllThisActivity = baseData;
			if (myVodNameAdapter == null) {
				setVodNameAdapter();
			} else {
				myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
				myVodNameAdapter.notifyDataSetChanged();
			}
			updateTextView(baseData);

			// Favourite and played lists are loaded only in this branch; showMovieData uses them
			// to mark server items.
			getCollectionList();
			getPlayedList();
		}

		// Page 1 of the selected category is requested even when cache was shown; when no tokens
		// are stored, a handshake runs first.
		category_id = typeList.get(listTypePosition).getId();
		if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
			Log.d(TAG, "token available");
			mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list",
					AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), category_id, 1);
		} else
			getToken();
	}

	/**
	 * Strips a leading "Life " prefix; e.g. "Life Travel" gives "Travel", and other titles come
	 * back unchanged.
	 */
	private String getTypeName(String name) {
		if (name.startsWith("Life ")) {
			return name.substring(name.indexOf("Life ") + 5);
		}
		return name;
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		// Category click: switches the left panel to the genre sub-menu, reloads cached items for
		// the category, then resumes server paging where that category stopped.
		listType.setOnItemClickListener((parent, view, position, id) -> {

			listTypePosition = position;
			onClickedCollection = false;
			rl_lvType.setVisibility(View.GONE);
			iv_sign_left.setVisibility(View.VISIBLE);
			rl_genre.setVisibility(View.VISIBLE);
			// Each category opens on the show-all entry of the genre menu.
			listTypeGenrePosition = 2;

			if (listTypeGenre == null) {
				listTypeGenre = getResources().getStringArray(R.array.type_genre);
			}

			if (myVodTypeGenreAdapter == null) {
				myVodTypeGenreAdapter = new MyVodTypeGenreAdapter(this, listTypeGenre);
				myVodTypeGenreAdapter.clearSelection(listTypeGenrePosition);
				list_type_genre.setAdapter(myVodTypeGenreAdapter);
			} else {
				myVodTypeGenreAdapter.fillData(listTypeGenre);
				myVodTypeGenreAdapter.clearSelection(listTypeGenrePosition);
				myVodTypeGenreAdapter.notifyDataSetChanged();
			}

			listType.getChildAt(position);
			category_id = typeList.get(position).getId();
			typeName = typeList.get(position).getTitle();
			typeName = getTypeName(typeName);    //去掉"Life "前缀
			Log.d(TAG, "listType OnItemClick() listTypeName = " + typeList.get(position).getTitle() + ", category_id = " + category_id);

			baseData = new ArrayList<>();
			baseData.clear();
			RealmResults<VodData> vodData;
			// On this page * means all non-series items for VOD, or all series items for the other
			// page types.
			if (category_id.equals("*")) {
				if (pageType.equals("allVodType")) {
					if (isHideHOTCLUB) {
						vodData = realm.where(VodData.class).notEqualTo("category_id", hotClubTypeId)
								.notEqualTo("is_series", 1).findAll();
					} else
						vodData = realm.where(VodData.class).notEqualTo("is_series", 1).findAll();
				} else {
					vodData = realm.where(VodData.class).equalTo("is_series", 1).findAll();
				}
			} else
				vodData = realm.where(VodData.class).equalTo("category_id", category_id).findAll();    //按照id查询
			if (vodData != null && vodData.size() > 0) {
				vodData = vodData.sort("added", Sort.DESCENDING);
				baseData = realm.copyFromRealm(vodData);
			}

			// The all-categories VOD view hides items that belong to Life categories or to
			// MainActivity.forBackgroundID.
			if (pageType.equals("allVodType") && category_id.equals("*")) {
				if (lifeTypeIDList != null && lifeTypeIDList.size() > 0) {
					Log.d(TAG, "remove life vod");
					Iterator<VodData> it = baseData.iterator();
					while (it.hasNext()) {
						VodData data = it.next();
						String dataID = data.getCategory_id();
						for (String id1 : lifeTypeIDList) {
							if (dataID != null && dataID.equals(id1)) {
								it.remove();
							}
						}
					}
				}
			}

			if (baseData != null) {
				if (baseData.size() > 0)
					removeBackgroundVodData(baseData, MainActivity.forBackgroundID);
				Log.d(TAG, "onItemClick(): baseData.size() = " + baseData.size());
				if (myVodNameAdapter == null) {
					setVodNameAdapter();
				} else {
					myVodNameAdapter.fillData(baseData);
					myVodNameAdapter.notifyDataSetChanged();
				}
				updateTextView(vodChanListUsedInAllThisActivity = baseData);
			}

			// flagPage holds the last page received for each category, so a return visit continues
			// from the next one; e.g. pages 1 and 2 done gives loadPage 3.
			category_id = typeList.get(position).getId();
			if (flagPage.get(category_id) != null) {
				loadPage = flagPage.get(category_id) + 1;
			} else
				loadPage = 1;

			if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
				Log.d(TAG, "TokenList>0");
				// A request is sent only while the category still has pages to load; the other
				// page types also require the * category not to be finished.
				if (pageType.equals("vodFunLifeType")) {
					if (flagMap.get(category_id)) {
						mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list",
								AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), typeList.get(position).getId(), loadPage);
					}
				} else {
					Log.d(TAG, "flagMap.get(category_id):" + flagMap.get(category_id) + ", flagMap.get(*):" + flagMap.get("*") + ",loadPage:" + loadPage);
					if (flagMap.get(category_id) && flagMap.get("*")) {
						if (pageType.equals("tvSeriesType"))
							mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list",
									AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), typeList.get(position).getId(), loadPage);
						else        //pageType.equals("allVodType")
							mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list",
									AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(), typeList.get(position).getId(), loadPage);
					}
				}
			} else {
				Log.d(TAG, "TokenList==null");
				getToken();
			}

			if (tv_latest_release.getVisibility() == View.VISIBLE)
				tv_latest_release.setTextColor(Color.WHITE);
			myVodTypeAdapter.clearSelection(position);
			myVodTypeAdapter.notifyDataSetChanged();
		});

		// Genre sub-menu: 0 opens search, 1 opens the filter dialog, 2 shows the full working
		// list, and 3 onward keep items whose genre text contains that keyword in English or
		// Chinese.
		list_type_genre.setOnItemClickListener((parent, view, position, id) -> {
			// An earlier search result is dropped so item clicks do not read a stale searchList.
			if (searchList != null && searchList.size() != 0) {
				searchList.clear();
			}
			if (position == 0) {
				showProgramSearchDialog();
			} else if (position == 1) {
				showVodFilterDialog();
			} else if (position == 2) {
				myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
				myVodNameAdapter.notifyDataSetChanged();
				updateTextView(vodChanListUsedInAllThisActivity);
			} else if (position >= 3) {
				actionVodDataList = new ArrayList<>();
				actionVodDataList.addAll(vodChanListUsedInAllThisActivity);
				Iterator<VodData> it = actionVodDataList.iterator();
				while (it.hasNext()) {
					VodData data = it.next();
					String dataGenre = data.getGenres_str();
					dataGenre = dataGenre.toLowerCase();
					// Menu entry 3 maps to arr_genre column 0, so entry 4 checks comedy and its
					// Chinese word; the genre text is lowercased first so English matching ignores
					// case.
					if (!dataGenre.contains(arr_genre[0][position - 3]) && !dataGenre.contains(arr_genre[1][position - 3])) {
						it.remove();
					}
				}
				myVodNameAdapter.fillData(actionVodDataList);
				myVodNameAdapter.notifyDataSetChanged();
				updateTextView(actionVodDataList);
			}
			myVodTypeGenreAdapter.clearSelection(position);
			myVodTypeGenreAdapter.notifyDataSetChanged();
			// Recorded so item clicks and favourite updates read from the same list the grid now
			// shows.
			listTypeGenrePosition = position;
		});
	}

	/**
	 * 注入
	 */
	private void initInject() {
		// Dagger fills mPresenter and mPresenter2, so attaching the views must come after inject;
		// both fields are null before it.
		DaggerActivityComponent.builder()
				.appComponent(StalkerApplication.getInstance().getAppComponent())
				.activityModule(new ActivityModule(this))
				.build()
				.inject(this);
		// 将Activity作为View传到present层
		mPresenter.attachView(this);
		mPresenter2.attachView(this);
	}

	/**
	 * 得到所有类型（去除标题含OSD-、logo、VIP-member-的类型）
	 */
	private void getAllVodTypeList() {
		if (allCategoryList != null && allCategoryList.size() > 0) {
			Log.d(TAG, "allCategoryList.size()=" + allCategoryList.size());
			allVodCategoryList = new ArrayList<>();
			allVodCategoryList.clear();
			for (JSResponse entity : allCategoryList) {
				// HOT CLUB's id is remembered, but unlike the marker titles below it stays in the
				// list; hiding it is a separate step.
				if (entity.getTitle().equalsIgnoreCase("HOT CLUB")) {
					hotClubTypeId = entity.getId();
				}
				if (!entity.getTitle().contains("OSD-") && !entity.getTitle().contains("logo-worldtv") &&
						!entity.getTitle().contains("VIP-member-")) {
					allVodCategoryList.add(entity);
				}
			}
			Log.d(TAG, "allVodCategoryList.size() = " + allVodCategoryList.size());
		}
	}

	/**
	 * 得到除去Life的类型列表
	 */
	private void getVodTypeListExceptLife() {
		// Cleared first, since it is rebuilt at startup and after each 9090 toggle.
		allVodTypeListExceptLife.clear();

		// Re-read from the preference so that a 9090 toggle applied just before takes effect.
		isHideHOTCLUB = sharedPreferences.getBoolean("isHideHOTCLUB", true);
		if (isHideHOTCLUB) {
			for (JSResponse entity : allVodCategoryList) {
				if (!entity.getTitle().startsWith("Life ") && !entity.getId().equals(hotClubTypeId)) {
					allVodTypeListExceptLife.add(entity);
				}
			}
		} else {
			for (JSResponse entity : allVodCategoryList) {
				if (!entity.getTitle().startsWith("Life ")) {
					allVodTypeListExceptLife.add(entity);
				}
			}
		}

		for (int i = 0; i < allVodTypeListExceptLife.size(); i++) {
			if (allVodTypeListExceptLife.get(i).getTitle().equals(genreName)) {
				listTypePosition = i;
				genreId = allVodTypeListExceptLife.get(i).getId();
			}
		}

		Log.d(TAG, "allVodTypeListExceptLife.size()=" + allVodTypeListExceptLife.size());
	}

	private RelativeLayout relatLayout;

	/**
	 * 初始化View
	 */
	private void initViews() {
		relatLayout = findViewById(R.id.relatLayout);
		// Background image: the last path segment of the stored value names a file expected in the
		// app's external Downloads folder; if that file is absent, the layout's own background
		// stays.
		SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
		String mBackground = sharedPreferences.getString("background", null);
		if (mBackground != null) {
			try {
				String mBackSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
						+ mBackground.substring(mBackground.lastIndexOf("/"));
				File file = new File(mBackSave);
				if (file.exists()) {
					BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(mBackSave));
					relatLayout.setBackground(bd);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		rl_search = findViewById(R.id.rl_search);
		rl_collection = findViewById(R.id.rl_collection);
		rl_search.setOnClickListener(this);
		rl_search.setOnFocusChangeListener(this);
		rl_collection.setOnClickListener(this);
		rl_collection.setOnFocusChangeListener(this);

		listType = findViewById(R.id.lv_type);
		textType = findViewById(R.id.tv_typeName);
		textPage = findViewById(R.id.tv_page);
		gridView = findViewById(R.id.gridView1);
		list_type_genre = findViewById(R.id.list_type_genre);
		iv_sign_left = findViewById(R.id.iv_sign);

		rl_lvType = findViewById(R.id.rl_lvType);
		rl_genre = findViewById(R.id.rl_genre);

		chronometer = findViewById(R.id.chronometer);
		etPrograme = findViewById(R.id.etPrograme);

		// Five columns; onKeyDown and the page arithmetic rely on position % 5 and position / 5
		// matching this.
		FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(PlayVodActivity.this, 5);
		gridView.addItemDecoration(new SpacesItemDecoration(5, 30, true));
		gridView.setLayoutManager(layoutManager);

		numtable = findViewById(R.id.table_num);

		// Numeric keypad buttons; each is routed through onKeyDown and restarts the hide timer.
		Button[] num = {findViewById(R.id.btn_0), findViewById(R.id.btn_1),
				findViewById(R.id.btn_2), findViewById(R.id.btn_3),
				findViewById(R.id.btn_4), findViewById(R.id.btn_5),
				findViewById(R.id.btn_6), findViewById(R.id.btn_7),
				findViewById(R.id.btn_8), findViewById(R.id.btn_9),
				findViewById(R.id.btn_t), findViewById(R.id.btn_d),
		};

		for (Button aNum : num) {
			aNum.setOnClickListener(this);
			aNum.setOnFocusChangeListener(this);
		}

		upload = findViewById(R.id.upload);
		upload.setOnClickListener(this);

		tv_latest_release = findViewById(R.id.tv_latest_release);
		tv_latest_release.setOnClickListener(this);
		latest = getResources().getString(R.string.latest_release);

		//setOnChronometerTickListener 流逝计时器监听事件
		chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// SystemClock.elapsedRealtime() 表示自系统开机到现在的毫秒数
				if (SystemClock.elapsedRealtime() - chronometer.getBase()
						> 5000L) {
					numtable.setVisibility(View.GONE);
					chronometer.stop();
				}
			}
		});

	}

	//点播过滤时的判断信息（英汉对照）
	private String[][] arr_genre = {{"action", "comedy", "horror", "thriller", "crime", "animation", "adventure", "sci-fi", "biography", "family", "drama", "romance", "fantasy"},
			{"动作", "喜剧", "恐怖", "惊悚片", "犯罪", "动画", "冒险", "科幻", "传记", "家庭", "戏剧", "浪漫", "幻想"}};

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			//按键数字0-9
			case R.id.btn_0:
				// Digit buttons reuse the remote-control digit handling by calling onKeyDown with
				// the matching key code.
				onKeyDown(KeyEvent.KEYCODE_0, null);
				DigitalTiming();
				break;
			case R.id.btn_1:
				onKeyDown(KeyEvent.KEYCODE_1, null);
				DigitalTiming();
				break;
			case R.id.btn_2:
				onKeyDown(KeyEvent.KEYCODE_2, null);
				DigitalTiming();
				break;
			case R.id.btn_3:
				onKeyDown(KeyEvent.KEYCODE_3, null);
				DigitalTiming();
				break;
			case R.id.btn_4:
				onKeyDown(KeyEvent.KEYCODE_4, null);
				DigitalTiming();
				break;
			case R.id.btn_5:
				onKeyDown(KeyEvent.KEYCODE_5, null);
				DigitalTiming();
				break;
			case R.id.btn_6:
				onKeyDown(KeyEvent.KEYCODE_6, null);
				DigitalTiming();
				break;
			case R.id.btn_7:
				onKeyDown(KeyEvent.KEYCODE_7, null);
				DigitalTiming();
				break;
			case R.id.btn_8:
				onKeyDown(KeyEvent.KEYCODE_8, null);
				DigitalTiming();
				break;
			case R.id.btn_9:
				onKeyDown(KeyEvent.KEYCODE_9, null);
				DigitalTiming();
				break;

			case R.id.rl_search:
				Log.d(TAG, "rl_search onClick()");
				// If favourites are on screen, the category list is restored first, so the search
				// runs over the category rather than over favourites.
				if (onClickedCollection) {
					RealmResults<VodData> vodData;
					if (category_id.equals("*")) {
						if (pageType.equals("allVodType")) {
							if (isHideHOTCLUB) {
								vodData = realm.where(VodData.class).notEqualTo("category_id", hotClubTypeId)
										.notEqualTo("is_series", 1).findAll();
							} else
								vodData = realm.where(VodData.class).notEqualTo("is_series", 1).findAll();
						} else {
							vodData = realm.where(VodData.class).equalTo("is_series", 1).findAll();
						}
					} else
						vodData = realm.where(VodData.class).equalTo("category_id", category_id).findAll();
					if (vodData != null && vodData.size() > 0) {
						vodData = vodData.sort("added", Sort.DESCENDING);
						baseData = realm.copyFromRealm(vodData);
					}

					if (pageType.equals("allVodType") && category_id.equals("*")) {
						if (lifeTypeIDList != null && lifeTypeIDList.size() > 0) {
							Log.d(TAG, "remove life vod");
							Iterator<VodData> it = baseData.iterator();
							while (it.hasNext()) {
								VodData data = it.next();
								String dataID = data.getCategory_id();
								for (String id : lifeTypeIDList) {
									if (dataID != null && dataID.equals(id)) {
										it.remove();
									}
								}
							}
						}
					}

					if (baseData != null) {
						if (baseData.size() > 0)
							removeBackgroundVodData(baseData, MainActivity.forBackgroundID);
						Log.d(TAG, "onItemClick(): baseData.size() = " + baseData.size());
						if (myVodNameAdapter == null) {
							setVodNameAdapter();
						} else {
							myVodNameAdapter.fillData(baseData);
							myVodNameAdapter.notifyDataSetChanged();
						}
						updateTextView(vodChanListUsedInAllThisActivity = baseData);
					}
				}
				showProgramSearchDialog();
				// Opening search always leaves favourites mode.
				onClickedCollection = false;
				break;
			case R.id.rl_collection:
				Log.d(TAG, "rl_collection onClick()");
				// Favourites replace the working list, so search, filters and genre views then
				// apply to favourites.
				onClickedCollection = true;
				getCollectionList();
				vodChanListUsedInAllThisActivity = collectionList;
				if (myVodNameAdapter == null) {
					setVodNameAdapter();
				} else {
					myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
					myVodNameAdapter.notifyDataSetChanged();
				}
				updateTextView(vodChanListUsedInAllThisActivity);
				break;

			case R.id.tv_latest_release:    //最新发布
				Log.d(TAG, "tv_latest_release onClick()");
				tv_latest_release.setTextColor(getResources().getColor(R.color.orange_back));
				// -1 clears the highlighted category while the latest-release list is shown.
				myVodTypeAdapter.clearSelection(-1);
				myVodTypeAdapter.notifyDataSetChanged();

				showProgressDialog();
				// The M3U file is downloaded until a download succeeds. Later clicks parse the local
				// copy until an upload clears hasDownload.
				if (hasDownload) {
					analyzeM3u();
				} else
					downloadM3u();
				break;

			case R.id.upload:    //上传文件
				Log.d(TAG, "upload onClick()");
				selectVideo();
				break;

			default:
				break;
		}
	}

	// 下载M3U
	private void downloadM3u() {
		// SFTP work runs on a new thread; on success the result returns to the main thread through
		// myHandler.
		new Thread() {
			@Override
			public void run() {
				super.run();

				FtpJSch ftpJSch = new FtpJSch(PlayVodActivity.this);
				ftpJSch.getConnect();
				try {
					ftpJSch.download(directory, "upload.m3u", getFilesDir().getAbsolutePath(), ftpJSch.getChannelSftp());
					// Set before the message is sent, so analyzeM3u runs with the flag already
					// true.
					hasDownload = true;
					myHandler.obtainMessage(MSG_SUCCESS_DOWN).sendToTarget();

				} catch (Exception e) {
					Log.d(TAG, "download() failed! e = " + e.toString());
					if ((circleProgressDialog != null && circleProgressDialog.isShowing())) {
						circleProgressDialog.dismiss();
					}
					// The Toast is shown on the main thread through myHandler.
					myHandler.post(() -> Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.update_fail), Toast.LENGTH_LONG).show());
				}
				// Disconnect runs after both success and failure.
				ftpJSch.disconnect();
			}
		}.start();
	}

	// 解析M3U
	private void analyzeM3u() {

		if ((circleProgressDialog != null && circleProgressDialog.isShowing())) {
			circleProgressDialog.dismiss();
		}

		File m3u = new File(getFilesDir().getAbsolutePath() + "/upload.m3u");
		if (m3u.exists()) {
			// The constructor is called for its side effect; parsing goes through the static
			// m3uParse, which fills the static M3uParse.list read below.
			new M3uParse(this);
			try {
				M3uParse.m3uParse();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (M3uParse.list != null && M3uParse.list.size() > 0) {
				if (myVodNameAdapter == null) {
					myVodNameAdapter = new MyVodNameAdapter(this, M3uParse.list);
					gridView.setAdapter(myVodNameAdapter);
				} else {
					myVodNameAdapter.fillData(M3uParse.list);
					myVodNameAdapter.notifyDataSetChanged();
				}
				// Setting typeName to the latest-release text is how item clicks know to read from
				// M3uParse.list.
				typeName = latest;
				updateTextView(M3uParse.list);
			} else
				Toast.makeText(this, getResources().getString(R.string.get_data_failed), Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(this, getResources().getString(R.string.get_data_failed), Toast.LENGTH_LONG).show();
	}

	// Selecting video
	private void selectVideo() {
		// FileSelector returns the chosen path in the extra named file, which onActivityResult
		// reads under UPLOAD_CODE.
		Intent intent = new Intent(this, FileSelector.class);    //弹出文件选择框
		intent.setType("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, UPLOAD_CODE);
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage runs there
	 * and analyzeM3u can update views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_SUCCESS_DOWN) {
				analyzeM3u();
			}
		}
	};

	/**
	 * Writes the bitmap as a PNG, replacing any existing file; returns false for a null bitmap or
	 * when any step throws. The quality value 100 has no effect for PNG.
	 */
	public static boolean saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return false;
		}
		boolean result = false;
		FileOutputStream fileOutputStream = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
			file.setWritable(true);
			if (file.canWrite()) {    //判断文件可写权限
				Log.d(TAG, "This file is writable");
			} else
				Log.d(TAG, "This file is read only");

			fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "Exception:" + e.toString());
		} finally {
			// The stream is closed in finally, so a failed compress does not leave it open.
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public Bitmap getBitmap(String FilePath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();

		try {
			retriever.setDataSource(FilePath);
			String time_s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Duration is in milliseconds; a missing value makes valueOf throw
			// NumberFormatException, an IllegalArgumentException, so the catch below returns null.
			int time_i = Integer.valueOf(time_s);
			int time_s_i = time_i / 1000;
			// e.g. 90000 ms gives 90 s, so the sync frame nearest 2 s (2,000,000 microseconds) is
			// used; clips of 1 s or less use the default frame.
			if (time_s_i > 1) {        //时长超过1秒时截取第2秒的画面
				bitmap = retriever.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
			} else {    //否则取默认帧
				bitmap = retriever.getFrameAtTime();
			}

			if (bitmap != null) {
				int h = bitmap.getHeight();
				int w = bitmap.getWidth();
				// Landscape frames are centre-cropped to a portrait shape: 1920x1080 gives newW =
				// 1080*1080/1920 = 607, so the result is 607x1080.
				if (w > h) {    //高小于宽 1920*1080,1280*720,...
					int newW = h * 1080 / 1920;
					bitmap = ThumbnailUtils.extractThumbnail(bitmap, newW, h);
				}
			}
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} finally {
			try {
				// release can throw IOException on newer platform versions, hence both types in
				// the catch.
				retriever.release();
			} catch (RuntimeException | java.io.IOException ex) {
				ex.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult()  resultCode = " + resultCode + ","+ "requestCode = " + requestCode);

		if (requestCode == UPLOAD_CODE) {            // if upload
			if (data != null) {
				Bundle bundle = data.getExtras();
				filePath = bundle.getString("file");
				Log.d(TAG, "UPLOAD!  file = " + filePath);
				String path = filePath.substring(0, filePath.lastIndexOf("/") + 1);
				Log.d(TAG, "UPLOAD!  filePath = " + path);

				if (filePath != null) {
					file = new File(filePath);
					//在文件路径中提取出文件名，包括后缀名
					filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
					Log.d(TAG, "UPLOAD!  filename = " + filename);

					// The upload dialog and the thumbnail task start together; the task sets
					// bitmapFile, which UploadThread checks when the user confirms.
					showDialog();

					BitmapAsyncTask mTask = new BitmapAsyncTask();
					mTask.execute();

				}
			} else {
				Log.d(TAG, "UPLOAD!  ???");
			}
		} else if (requestCode == COLLECTION_CODE){
			Log.d(TAG, "flag =" + IntroductionAndPlayXActivity.collect_changed_flag);
			// The detail screen sets static flags; only when its favourite state changed is the
			// clicked grid item updated.
			if(IntroductionAndPlayXActivity.collect_changed_flag){
				Log.d(TAG, "listTypeGenrePosition = " + listTypeGenrePosition);
				// Picks the list the grid currently shows, using the same mapping as item clicks,
				// then writes the new favourite value into the item at itemClickPosition.
				if(myVodNameAdapter != null){
					if (listTypeGenrePosition == 0) {
						if (searchList != null && searchList.size() > 0) {
							notifyList = searchList;
						} else
							notifyList = vodChanListUsedInAllThisActivity;
					} else if (listTypeGenrePosition == 1) {
						notifyList = filterVodDataList;
					} else if (listTypeGenrePosition == 2) {
						notifyList = vodChanListUsedInAllThisActivity;
					} else if (listTypeGenrePosition >= 3) {
						notifyList = actionVodDataList;
					}
					// Skips the write when no item was clicked yet or the position is past the end
					// of the chosen list.
					if (itemClickPosition != -1 && notifyList.size() > itemClickPosition)
						notifyList.get(itemClickPosition).setFav(IntroductionAndPlayXActivity.favFlag);
					myVodNameAdapter.fillData(notifyList);
					myVodNameAdapter.notifyDataSetChanged();

				} else {
					Log.d(TAG, "myVodNameAdapter = null");
				}
			}
		}
	}

	private File file;
	private Dialog mDialog;
	/**
	 * Sent to the detail screen; true only for items picked from the latest-release list.
	 */
	private boolean playM3u;
	/**
	 * Target folder for this upload; empty means no type was chosen, which blocks the upload. It
	 * is reset after each attempt and on cancel.
	 */
	private String finalDirectory = "";
	/**
	 * Server subfolder names indexed by the radio choice; their order must follow
	 * R.array.all_upload_type.
	 */
	private String[] usedForFileName = {"life", "funny", "scenery", "movies"
			, "comic", "music", "selfie", "game", "ad", "others"};
	/**
	 * Radio labels for the upload dialog; refilled in onCreate.
	 */
	private List<String> valueList = new ArrayList<>();

	//显示上传对话框
	@SuppressWarnings("ConstantConditions")
	private void showDialog(){

		// Back dismisses the dialog; outside taps and cancel are disabled below.
		mDialog = new Dialog(PlayVodActivity.this, R.style.MyDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		mDialog.setCancelable(false);                    //点击外部不可dismiss
		mDialog.setCanceledOnTouchOutside(false);

		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {

			}
		});

		// setContentView comes after show here, and the views are then looked up through the
		// dialog's window.
		mDialog.show();
		mDialog.setContentView(R.layout.upload_type_choose_dialog);    //加载Dialog样式布局
		Window window = mDialog.getWindow();    //在Android中获取一个Dialog的window的唯一方式是通过 dialog.getWindow()方法。

		Button no;
		Button yes;
		TextView title;
		TextView tv;

		no  = window.findViewById(R.id.no);
		no.setText(R.string.cancel);
		yes = window.findViewById(R.id.yes);
		yes.setText(R.string.upload);
		title = window.findViewById(R.id.title);
		title.setTextColor(Color.WHITE);
		title.setText(getResources().getString(R.string.title));
		tv = window.findViewById(R.id.tv_name);
		tv.setText(getResources().getString(R.string.upload_type_choose));

		no.setFocusable(true);
		no.setFocusableInTouchMode(true);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				finalDirectory = "";
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("ResultOfMethodCallIgnored")
			@Override
			public void onClick(View v) {

				// Validation and upload run on a new thread with its own Looper, which Toast needs
				// when created off the main thread; loop keeps that Looper running after the work.
				new Thread(){
					@Override
					public void run() {
						super.run();
						final String tel = et_tel.getText().toString();
						final String email = et_email.getText().toString();
						final String weChat = et_WeChat.getText().toString();
						final String whatsApp = et_WhatsApp.getText().toString();
						final String describe = et_describe.getText().toString();

						Looper.prepare();

						Log.d(TAG, "tel = " + tel);
						Log.d(TAG, "email = " + email);
						Log.d(TAG, "weChat = " + weChat);
						Log.d(TAG, "whatsApp = " + whatsApp);
						Log.d(TAG, "describe = " + describe);

						// Order of checks: at least one of four contact fields, a chosen type, a
						// description, then tel and email are validated only if filled. E.g. email
						// only, type chosen and description given leads straight to the email
						// check.
						if (tel.equals("") && email.equals("") && weChat.equals("") && whatsApp.equals("")) {
							Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.upload_info_toast), Toast.LENGTH_LONG);
							toast.show();
						} else {
							if (finalDirectory.equals("")) {
								Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.upload_select_type_toast), Toast.LENGTH_LONG);
								toast.show();
							} else {
								if (describe.equals("")) {
									Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.upload_describe_toast), Toast.LENGTH_LONG);
									toast.show();
								} else if (!tel.equals("")) {
									if (!isTel(tel)) {
										Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.tel_error), Toast.LENGTH_LONG);
										toast.show();
									} else if (!email.equals("")) {
										if (!isEmail(email)) {
											Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.email_error), Toast.LENGTH_LONG);
											toast.show();
										} else {
											UploadThread(tel, email, weChat, whatsApp, describe);
										}
									} else {
										UploadThread(tel, email, weChat, whatsApp, describe);
									}
								} else {
									if (!email.equals("")) {
										if (!isEmail(email)) {
											Toast toast = Toast.makeText(PlayVodActivity.this, getResources().getString(R.string.email_error), Toast.LENGTH_LONG);
											toast.show();
										} else {
											UploadThread(tel, email, weChat, whatsApp, describe);
										}
									} else {
										UploadThread(tel, email, weChat, whatsApp, describe);
									}
								}
							}
						}
						Looper.loop();
					}
				}.start();
			}
		});

		// Radio grid of five columns; a pick sets both the chosen index and the upload folder.
		RecyclerView rv = window.findViewById(R.id.radio_rv);
		RadioRecycleAdapter radioAdapter = new RadioRecycleAdapter(PlayVodActivity.this, valueList);
		radioAdapter.setOnItemClickListener((holder, pos) -> {
			redioPosition = pos;
			finalDirectory = directory + usedForFileName[pos];
		});

		rv.setLayoutManager(new GridLayoutManager(PlayVodActivity.this, 5));
		rv.setAdapter(radioAdapter);

		// The fields are bound after the yes listener is set; the listener reads them only when it
		// is clicked, so this order works.
		et_tel =  window.findViewById(R.id.et_tel);
		et_email = window.findViewById(R.id.et_email);
		et_WeChat = window.findViewById(R.id.et_WeChat);
		et_WhatsApp = window.findViewById(R.id.et_WhatsApp);
		et_describe = window.findViewById(R.id.et_describe);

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
	}

	/**
	 * Extracts and saves the thumbnail off the main thread; nothing is done when it completes.
	 */
	public class BitmapAsyncTask extends AsyncTask<Object, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {

			Bitmap bitmap = getBitmap(filePath);

			if (bitmap != null) {
				// e.g. filename clip.mp4 gives clip.png in the app's files directory; bitmapFile
				// is set only when a frame was obtained.
				bitmapFilePath = getFilesDir().getAbsolutePath() + "/" + filename.substring(0, filename.lastIndexOf(".") + 1) + "png";
				Log.d(TAG, "have get bitmap!  bitmapFilePath = " + bitmapFilePath);
				bitmapFile = new File(bitmapFilePath);

				boolean saved = saveBitmap(bitmap, new File(bitmapFilePath));
				Log.d(TAG, "saveBitmap: " + saved);
			} else
				Log.d(TAG, "bitmap = null ???????");
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String s) {

		}
	}

	private EditText et_email;
	private EditText et_tel;
	private EditText et_WeChat;
	private EditText et_WhatsApp;
	private EditText et_describe;
	/**
	 * Non-null only after a thumbnail was extracted; UploadThread uploads it and then deletes it.
	 */
	private File bitmapFile = null;
	/**
	 * Runs on the upload dialog's worker thread. It uploads the video and thumbnail, writes and
	 * uploads a text file of contact details, downloads upload.m3u, appends one entry and uploads
	 * the file back.
	 */
	private void UploadThread(final String tel,final String email,final String weChat,final String whatsApp,final String describe){
		if(mDialog != null && mDialog.isShowing())
			mDialog.dismiss();

		FtpJSch ftpJSch = new FtpJSch(this);
		ftpJSch.getConnect();

		ftpJSch.upload(filePath, finalDirectory);

		if(bitmapFile != null){
			ftpJSch.upload(bitmapFilePath, finalDirectory);
		}

		ChannelSftp sftp = ftpJSch.getChannelSftp();

		// 创建说明文件并更新服务器上的upload.m3u
		try{
			// The text file name is taken before filename is sanitised; e.g. clip.mp4 gives
			// clip.txt.
			String txtName = filename.substring(0,filename.lastIndexOf(".")+1)+"txt";

			if (filename.contains(" ")){
				filename = filename.replace(" ", "_");    //将空格变为_
			}
			// Underscores replace CR, LF and double quotes, so the name cannot break the quoted
			// tvg-name attribute or the line structure of the M3U.
			filename = filename.replaceAll("[\\r\\n\"]", "_");    //将换行符和引号变为_
			infoDirectory = getFilesDir().getAbsolutePath();
			Log.d(TAG, "getFilesDir().getAbsolutePath():----- "+ infoDirectory);

			File txtFile = new File(infoDirectory+"/"+txtName);
			if (!txtFile.exists()) {
				txtFile.createNewFile();
			}

			//判断文件可写权限
			txtFile.setWritable(true);
			if(txtFile.canWrite()){
				Log.d(TAG, "This file is writable");
			} else
				Log.d(TAG, "This file is read only");

			try {
				FileOutputStream out = new FileOutputStream(txtFile);
				BufferedWriter outw = new BufferedWriter(new OutputStreamWriter(out, "utf-8"));
				//将上传账号名称写到TXT文本 sharedPreferences("login"),name("user")
				sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
				String user = sharedPreferences.getString("user", null);
				if (user != null && !user.equals("")) {
					outw.write("user:" + user + "\r\n");
				}
				outw.write("tel:" + tel + "\r\n");
				outw.write("email:" + email + "\r\n");
				outw.write("weChat:" + weChat + "\r\n");
				outw.write("whatsApp:" + whatsApp + "\r\n");
				outw.write("describe:" + describe + "\r\n");
				outw.flush();
				outw.close();
				out.close();
				ftpJSch.upload(infoDirectory+"/"+txtName, finalDirectory);
				ftpJSch.download(directory, "upload.m3u", infoDirectory, sftp);

				// If the download left no local file, a new one is created and gets the #EXTM3U
				// header first.
				File m3uFile = new File(infoDirectory + "/upload.m3u");
				if (!m3uFile.exists()) {
					m3uFile.createNewFile();
					changeFile = true;
				}
				else changeFile = false;

				// Append mode, so the new entry goes after the downloaded content.
				FileOutputStream outt = new FileOutputStream(m3uFile, true);
				BufferedWriter outwt = new BufferedWriter(new OutputStreamWriter(outt, "utf-8"));
				Log.d(TAG, "changeFile = "+changeFile);
				if(changeFile){
					outwt.write("#EXTM3U"+"\r\n");
				}

				// Entry pair: an EXTINF line whose logo, group and title use the chosen folder and
				// filename, then the file path. E.g. index 2 and x.mp4 give group scenery, a logo
				// ending scenery/x.png and a path ending scenery/x.mp4.
				String info =  "#EXTINF:-1 tvg-id=\"\" tvg-name=\""+filename+"\" tvg-logo=\"/worldtv/C-area/"+usedForFileName[redioPosition]+"/"+filename.substring(0, filename.lastIndexOf(".")+1)+"png\" group-title=\""+usedForFileName[redioPosition]+"\","+filename+"\r\n";
				Log.d(TAG, "info = "+info);
				outwt.write(info);
				String filePath="/worldtv/C-area/"+usedForFileName[redioPosition]+"/"+filename;
				Log.d(TAG, "url = "+filePath);
				outwt.write(filePath+"\r\n");

				outwt.flush();
				outwt.close();
				outt.close();
				ftpJSch.upload(infoDirectory + "/upload.m3u", directory);
				sftp.disconnect();
				if (txtFile.exists()) {
					txtFile.delete();
				}
				Log.d(TAG, "Writer succeed");
				// Forces the next latest-release click to download the file that now includes this
				// entry.
				hasDownload = false;
			}
			catch (Exception e){
				e.printStackTrace();
				Log.d(TAG, "Writer Exception():"+e.toString());
			}

			// Reset so the next upload must choose a type again.
			finalDirectory = "";

		}catch (Exception e){
			e.printStackTrace();
		}
		// The local thumbnail is removed whether or not the upload succeeded.
		if(bitmapFile != null && bitmapFile.exists())
			bitmapFile.delete();
	}

	// 邮箱验证规则
	private boolean isEmail(String email) {
		String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
		return email.matches(EMAIL_REGEX);
	}

	// 手机号码验证规则
	private boolean isTel(String tel) {
		// Two forms, each with an optional + and two digits: a 0 followed by 2 to 3 digits and
		// then 7 to 8 digits, or an optional 2 to 3 digit prefix before 11 digits starting with 1.
		String regexp = "^(((\\+\\d{2})?0\\d{2,3}\\d{7,8})|((\\+\\d{2})?(\\d{2,3})?([1][0-9]\\d{9})))$"; //国家码+固话+手机
		return tel.matches(regexp);
	}

	/**
	 * True while the grid shows favourites; the search button uses it to restore the category list
	 * first.
	 */
	private boolean onClickedCollection = false;

	/**
	 * A focus change on any keypad button or on search or favourites restarts the five-second hide
	 * timer.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 数字显示计时器
		DigitalTiming();
	}

	private void DigitalTiming() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	/**
	 * Holds whichever list onActivityResult updates after a favourite change.
	 */
	private List<VodData> notifyList = new ArrayList<>();

	/**
	 * 更新设置TextView
	 */
	private void updateTextView(List<VodData> list) {

		//设置类型
		String TextType = typeName;
		// The header shows typeName, which category clicks, analyzeM3u and the 9090 code set
		// before calling here.
		textType.setText(TextType);

		//设置页码
		if (list.size() <= 10) {
			// Page count from five-column rows: up to 10 items counts as 1; otherwise size/5, less
			// one when size is a multiple of 5. E.g. 23 items give 4, 25 give 4, 11 give 2.
			totalPages = 1;
		} else if (list.size() % 5 == 0) {
			totalPages = list.size() / 5 - 1;
		} else {
			totalPages = list.size() / 5;
		}

		// Page number from the focused position: below 10 it is 1, otherwise position/5; e.g. 23
		// gives 4.
		if (gridViewPosition < 10) {
			page = 1;
		} else {
			page = gridViewPosition / 5;
		}

		String TextPage = page + "/" + totalPages + getResources().getString(R.string.page);
		textPage.setText(TextPage);
	}

	/**
	 * Year of the device clock, used as the first entry of the year filter.
	 */
	public String getCurrentYear() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		Date date = new Date();
		return sdf.format(date);
	}

	private MyVodFilterDialog myVodFilterDialog;
	private String[] arr_year;
	private String[][] arr_area;
	private List<VodData> filterVodDataList;
	/**
	 * 显示过滤对话框
	 */
	private void showVodFilterDialog() {
		// A new dialog is created each time; all three columns start unselected, and the filtered
		// list starts as a full copy of the working list.
		myVodFilterDialog = new MyVodFilterDialog(PlayVodActivity.this);
		myVodFilterDialog.show();

		genreSelected = false;
		yearSelected = false;
		areaSelected = false;

		filterVodDataList = new ArrayList<>();
		filterVodDataList.addAll(vodChanListUsedInAllThisActivity);

		myVodFilterDialog.setListviewGenreItemClickListener(this); // 设置item点击事件监听器
		myVodFilterDialog.setListviewYearItemClickListener(this);
		myVodFilterDialog.setListviewAreaItemClickListener(this);
		myVodFilterDialog.setClearOnclickListener(this);

		// 30 years, newest first: index 0 is the current year and index n is n years earlier.
		int year = Integer.parseInt(getCurrentYear());
		arr_year = new String[30];
		for (int i = 0; i < 30; i++) {
			arr_year[i] = "" + year;
			year--;
		}

		// Area names in English (row 0) and Chinese (row 1) in the same order; the filter accepts
		// either.
		arr_area = new String[][]{{"China", "USA", "Netherlands", "UK", "France", "India", "Italy", "Spain",
				"Argentina", "Brazil", "Vietnam", "Canada", "Germany", "Norway", "Philippines", "Thailand", "Denmark",
				"Japan", "Russia", "South Korea", "Hungary", "Turkey", "Arab", "Israel", "Belgium", "Kuwait", "Sweden",
				"Indonesia", "Mexico", "Ireland", "Romania", "Finland", "Egypt", "Australia", "Georgia", "Bulgaria"},
				{"中国", "美国", "荷兰", "英国", "法国", "印度", "意大利", "西班牙",
						"阿根廷", "巴西", "越南", "加拿大", "德国", "挪威", "菲律宾", "泰国", "丹麦", "日本", "俄罗斯", "韩国",
						"匈牙利", "土耳其", "阿拉伯", "以色列", "比利时", "科威特", "瑞典", "印尼", "墨西哥", "爱尔兰", "罗马尼亚",
						"芬兰", "埃及", "澳大利亚", "格鲁吉亚", "保加利亚"},
		};


	}

	/**
	 * Each column click updates its highlight, marks its column active and re-runs every active
	 * filter, so choices combine.
	 */
	@Override
	public void onGenreItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "onGenreItemClickListener: position = " + position);
		myVodFilterDialog.getAdapterGenre().filterGenreClearSelection(position);
		myVodFilterDialog.getAdapterGenre().setFlag("genre");
		myVodFilterDialog.getAdapterGenre().notifyDataSetChanged();
		genreSelected = true;
		genrePosition = position;
		getFilterList(true, yearSelected, areaSelected);    //true 表示是被选择的
	}

	@Override
	public void onYearItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "onYearItemClickListener: position = " + position);
		myVodFilterDialog.getAdapterYear().filterYearClearSelection(position);
		myVodFilterDialog.getAdapterYear().setFlag("year");
		myVodFilterDialog.getAdapterYear().notifyDataSetChanged();
		yearSelected = true;
		yearPosition = position;
		getFilterList(genreSelected, true, areaSelected);
	}

	@Override
	public void onAreaItemClickListener(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "onAreaItemClickListener: position = " + position);
		myVodFilterDialog.getAdapterArea().filterAreaClearSelection(position);
		myVodFilterDialog.getAdapterArea().setFlag("area");
		myVodFilterDialog.getAdapterArea().notifyDataSetChanged();
		areaSelected = true;
		areaPosition = position;
		getFilterList(genreSelected, yearSelected, true);
	}

	/**
	 * Clears all highlights and flags and shows the full working list again.
	 */
	@Override
	public void onClearClick(View v) {
		Log.d(TAG, "onClearClick");
		myVodFilterDialog.getAdapterGenre().filterGenreClearSelection(-1);
		myVodFilterDialog.getAdapterGenre().setFlag("");
		myVodFilterDialog.getAdapterGenre().notifyDataSetChanged();
		myVodFilterDialog.getAdapterYear().filterYearClearSelection(-1);
		myVodFilterDialog.getAdapterYear().setFlag("");
		myVodFilterDialog.getAdapterYear().notifyDataSetChanged();
		myVodFilterDialog.getAdapterArea().filterAreaClearSelection(-1);
		myVodFilterDialog.getAdapterArea().setFlag("");
		myVodFilterDialog.getAdapterArea().notifyDataSetChanged();

		genreSelected = false;
		yearSelected = false;
		areaSelected = false;
		if (filterVodDataList == null) {
			filterVodDataList = new ArrayList<>();
		} else
			filterVodDataList.clear();
		filterVodDataList.addAll(vodChanListUsedInAllThisActivity);
		myVodNameAdapter.fillData(filterVodDataList);
		myVodNameAdapter.notifyDataSetChanged();
		updateTextView(filterVodDataList);
	}

	/**
	 * Starts from a new full copy of the working list each time, so changing one choice never
	 * compounds earlier removals; e.g. genre then year keeps items matching both.
	 */
	private void getFilterList(boolean genreSelected, boolean yearSelected, boolean areaSelected) {
		filterVodDataList = new ArrayList<>();
		filterVodDataList.addAll(vodChanListUsedInAllThisActivity);

		if (genreSelected) {
			getGenreFilterList();
		}
		if (yearSelected) {
			getYearFilterList();
		}
		if (areaSelected) {
			getAreaFilterList();
		}
		myVodNameAdapter.fillData(filterVodDataList);
		myVodNameAdapter.notifyDataSetChanged();
		updateTextView(filterVodDataList);
	}

	private void getGenreFilterList(){
		Iterator<VodData> it = filterVodDataList.iterator();
		while (it.hasNext()) {
			VodData data = it.next();
			String dataGenre = data.getGenres_str();
			// Genres are lowercased so the English keyword matches regardless of case.
			dataGenre = dataGenre.toLowerCase();
			if (dataGenre != null && !(dataGenre.contains(arr_genre[0][genrePosition]) || dataGenre.contains(arr_genre[1][genrePosition])))
				it.remove();
		}
	}

	private void getYearFilterList() {
		Iterator<VodData> it = filterVodDataList.iterator();
		while (it.hasNext()) {
			VodData data = it.next();
			String dataYear = data.getYear();
			// Items with no year are kept; the others must contain the chosen year as text.
			if (dataYear != null && !dataYear.contains(arr_year[yearPosition]))
				it.remove();
		}
	}

	private void getAreaFilterList() {
		Iterator<VodData> it = filterVodDataList.iterator();
		while (it.hasNext()) {
			VodData data = it.next();
			String dataArea = data.getYear();
			if (dataArea != null) {
				// The first area also accepts Hong Kong and Taiwan; items whose field is null are
				// kept.
				if (areaPosition == 0) {
					if (!(dataArea.contains(arr_area[0][0]) || dataArea.contains(arr_area[1][0]) ||
							dataArea.contains("Hong Kong") || dataArea.contains("Taiwan")))    //中国也匹配Hong Kong和Taiwan
						it.remove();
				} else if (!(dataArea.contains(arr_area[0][areaPosition]) || dataArea.contains(arr_area[1][areaPosition])))
					it.remove();
			}
		}
	}

	/**
	 * 筛选查询节目名称的检索框
	 */
	private void showProgramSearchDialog() {
		// Name-search dialog; each keystroke refilters the grid, and the two buttons decide
		// whether the result stays.
		final Dialog mDialog = new Dialog(PlayVodActivity.this, R.style.MyDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		mDialog.setContentView(R.layout.program_search_dialog);
		Window window = mDialog.getWindow();
		// Moved 600 px right and 250 px up from the centred position; with a dim amount of 0,
		// nothing behind it is darkened.
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.dimAmount = 0.0f;
		lp.x = 600;
		lp.y = -250;
		mDialog.getWindow().setAttributes(lp);
		mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		Button no = window.findViewById(R.id.no);
		no.setText(R.string.no);
		Button yes = window.findViewById(R.id.yes);
		yes.setText(R.string.yes);
		TextView title = window.findViewById(R.id.title);
		title.setTextColor(Color.WHITE);
		title.setText(getString(R.string.find));

		EditText editText = window.findViewById(R.id.edittext_name);
		// Every text change filters again, so results update as the user types.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				getSearchProgramList(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		no.setFocusable(true);
		no.setFocusableInTouchMode(true);
		//关闭按钮
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel restores the working list and drops the search result, so item clicks
				// read the working list again.
				if (vodChanListUsedInAllThisActivity != null) {
					myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
					myVodNameAdapter.notifyDataSetChanged();
				}
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				if (searchList != null && searchList.size() != 0) {
					searchList.clear();
				}
			}
		});

		//确定按钮
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK keeps the filtered results on screen and in searchList.
				if (vodChanListUsedInAllThisActivity != null) {
					myVodNameAdapter.notifyDataSetChanged();
				}
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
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
	}

	private String et_sub;
	/**
	 * Result of the last name search; item clicks read it only when it is non-empty and
	 * listTypeGenrePosition is 0.
	 */
	private List<VodData> searchList = null;
	/**
	 * Items left after a genre-keyword choice in the sub-menu.
	 */
	List<VodData> actionVodDataList;
	/**
	 * Case-insensitive substring search over item names in the working list; each window of the
	 * uppercased name is compared with the uppercased query.
	 */
	private void getSearchProgramList(CharSequence s) {
		searchList = new ArrayList<>();
		et_sub = s.toString();
		et_sub = et_sub.toUpperCase();

		// An empty query restores the working list and its page label.
		if (s == null || s.length() == 0) {    //判断是否为空
			myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
			myVodNameAdapter.notifyDataSetChanged();
			updateTextView(vodChanListUsedInAllThisActivity);
		} else {
			int sub_length = et_sub.length();

			if (vodChanListUsedInAllThisActivity != null) {
				for (VodData entity : vodChanListUsedInAllThisActivity) {

					String sName = entity.getName();
					sName = sName.toUpperCase();
					int length = sName.length();

					if (length >= sub_length) {
						boolean isMatch;
						String sub;
						for (int i = 0; i <= length - sub_length; i++) {
							sub = sName.substring(i, i + sub_length);
							isMatch = et_sub.equals(sub);
							if (isMatch) {
								searchList.add(entity);
								break;
							}
						}
					}
				}

				// Page label: no hits show 0/0, up to 10 hits show 1/1, and more hits use the same
				// count as updateTextView; e.g. 12 hits give 1/2.
				if (searchList.size() == 0) {
					totalPages = 0;
					String TextPage = "0" + "/" + totalPages + getResources().getString(R.string.page);
					textPage.setText(TextPage);
				} else if (searchList.size() <= 10) {
					totalPages = 1;
					String TextPage = "1" + "/" + totalPages + getResources().getString(R.string.page);
					textPage.setText(TextPage);
				} else {
					if (searchList.size() % 5 == 0) {
						totalPages = searchList.size() / 5 - 1;
					} else {
						totalPages = searchList.size() / 5;
					}
					String TextPage = "1" + "/" + totalPages + getResources().getString(R.string.page);
					textPage.setText(TextPage);
				}

				// The header shows the hit count instead of the category title.
				String TextType = getResources().getString(R.string.search) + "(" + getResources().getString(R.string.total) +
						searchList.size() + ")";
				textType.setText(TextType);

				myVodNameAdapter.fillData(searchList);
				myVodNameAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
		// Stops searchNextPage from requesting further pages after the screen closes.
		activityRun = false;
	}

	//从类型列表中去除HOT CLUB
	private void hideHOTCLUB() {
		// Removes the first entry titled HOT CLUB (any case) from allVodCategoryList on the VOD
		// page, or from typeList on the other pages; the break stops after one removal.
		if (pageType.equals("allVodType")) {
			for (int i = 0; i < allVodCategoryList.size(); i++) {
				if (allVodCategoryList.get(i).getTitle().equalsIgnoreCase("HOT CLUB")) {
					allVodCategoryList.remove(i);
					break;
				}
			}
		} else {
			for (int i = 0; i < typeList.size(); i++) {
				if (typeList.get(i).getTitle().equalsIgnoreCase("HOT CLUB")) {
					typeList.remove(i);
					break;
				}
			}
		}
	}

	//遥控器返回键、左、下键控制
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Left only navigates while the keypad is hidden. From the genre menu it returns to the
		// category list; from the grid, only at positions 0, 5, 10 and so on, it focuses whichever
		// side list is visible.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && numtable.getVisibility() == View.GONE) {

			if (list_type_genre.hasFocus()) {
				rl_genre.setVisibility(View.GONE);
				iv_sign_left.setVisibility(View.GONE);
				rl_lvType.setVisibility(View.VISIBLE);
				listType.setFocusable(true);
				listType.requestFocus();
				listType.setSelection(listTypePosition);

			} else if(gridView.hasFocus()){
				if (gridViewPosition % 5 == 0) {
					if (rl_lvType.getVisibility() == View.VISIBLE) {
						listType.setFocusable(true);
						listType.requestFocus();
						listType.setSelection(listTypePosition);
					} else if (rl_genre.getVisibility() == View.VISIBLE) {
						list_type_genre.setFocusable(true);
						list_type_genre.requestFocus();
						list_type_genre.setSelection(listTypeGenrePosition);
					}
				}
			}
		}

		// Back first closes the keypad, then leaves the genre menu; otherwise the default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (numtable.getVisibility() == View.VISIBLE) {
				numtable.setVisibility(View.GONE);
				return true;
			} else if (iv_sign_left.getVisibility() == View.VISIBLE) {
				rl_genre.setVisibility(View.GONE);
				iv_sign_left.setVisibility(View.GONE);
				rl_lvType.setVisibility(View.VISIBLE);
				listType.setFocusable(true);
				listType.requestFocus();
				listType.setSelection(listTypePosition);
				return true;
			}
		}

		// Down inside the grid makes both side lists unfocusable so focus stays in the grid; left
		// navigation makes them focusable again.
		if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && gridView.hasFocus()){
			listType.setFocusable(false);
			list_type_genre.setFocusable(false);
		}

		// 只有部分页面可以用数字键搜索
		if ((keyCode == KeyEvent.KEYCODE_0
				|| keyCode == KeyEvent.KEYCODE_1
				|| keyCode == KeyEvent.KEYCODE_2
				|| keyCode == KeyEvent.KEYCODE_3
				|| keyCode == KeyEvent.KEYCODE_4
				|| keyCode == KeyEvent.KEYCODE_5
				|| keyCode == KeyEvent.KEYCODE_6
				|| keyCode == KeyEvent.KEYCODE_7
				|| keyCode == KeyEvent.KEYCODE_8
				|| keyCode == KeyEvent.KEYCODE_9)) {
			// Digit codes work only on the VOD and series pages.
			if(pageType.equals("allVodType")||pageType.equals("tvSeriesType"))
				DealDigtalKey(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Main-thread handler used to update etPrograme and to hide it later.
	 */
	Handler handler1 = new Handler();
	//点播分区数字键处理
	private void DealDigtalKey(int value) {

		// e.g. KEYCODE_5 minus KEYCODE_0 gives 5.
		final int number_key_value = value - KeyEvent.KEYCODE_0;

		// Each digit cancels the pending clear, so digits must arrive within 1.5 s of each other
		// to form one code.
		keyHandler.removeCallbacks(runnable);
		mKey += String.valueOf(number_key_value);

		etPrograme.setVisibility(View.VISIBLE);
		// Limits the shown text to four characters.
		etPrograme.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});    //4位限制
		// The thread only posts to handler1, so the text update itself runs on the main thread.
		new Thread() {
			@Override
			public void run() {
				handler1.post(new Runnable() {
					@Override
					public void run() {
						etPrograme.setText(mKey);
						etPrograme.setSelection(etPrograme.getText().length());
					}
				});
			}
		}.start();
		if (mKey.length() < 4) {    //如果没有4位数字
			keyHandler.postDelayed(runnable, 1500);
		} else {
			// 9090 flips whether HOT CLUB is hidden and rebuilds the category list and grid; any
			// other four-digit code is only shown in a Toast.
			if (mKey.equals("9090")) {    //用来控制显示或隐藏HOTCLUB
				mKey = "";
				SharedPreferences.Editor editor2 = sharedPreferences.edit();
				isHideHOTCLUB = sharedPreferences.getBoolean("isHideHOTCLUB", true);
				if (pageType.equals("allVodType")) {
					if (isHideHOTCLUB) {
						editor2.putBoolean("isHideHOTCLUB", false);
						getAllVodTypeList();
						Toast.makeText(this, getResources().getString(R.string.hot_club_show), Toast.LENGTH_LONG).show();
						etPrograme.setText("");
						etPrograme.setVisibility(View.GONE);
					} else {
						editor2.putBoolean("isHideHOTCLUB", true);
						hideHOTCLUB();
						Toast.makeText(this, getResources().getString(R.string.hot_club_hidden), Toast.LENGTH_LONG).show();
						etPrograme.setText("");
						etPrograme.setVisibility(View.GONE);
					}
					// Applied before getVodTypeListExceptLife, which re-reads the preference into
					// isHideHOTCLUB, so the checks below see the new value.
					editor2.apply();
					getVodTypeListExceptLife();
					myVodTypeAdapter = new MyVodTypeAdapter(this, allVodTypeListExceptLife);
					listType.setAdapter(myVodTypeAdapter);

					Log.d(TAG, "9090: listTypePosition = "+ listTypePosition);
					// If HOT CLUB was removed from the end of the list, the old index equals the
					// new size and is reset to 0.
					if (allVodTypeListExceptLife.size() == listTypePosition) {
						listTypePosition = 0;
					}

					RealmResults<VodData> vodData;
					// When showing, the HOT CLUB category is selected. When hiding, index 0 loads
					// all non-series items except HOT CLUB, and any other index loads that
					// category.
					if (!isHideHOTCLUB) {
						for (int i = 0; i < allVodTypeListExceptLife.size(); i++) {
							if (allVodTypeListExceptLife.get(i).getId().equals(hotClubTypeId)) {
								listTypePosition = i;
								break;
							}
						}
						vodData = realm.where(VodData.class)
								.equalTo("category_id", allVodTypeListExceptLife.get(listTypePosition).getId()).findAll();
					} else {
						if (listTypePosition == 0)
							vodData = realm.where(VodData.class).notEqualTo("is_series", 1)
									.notEqualTo("category_id", hotClubTypeId).findAll();
						else
							vodData = realm.where(VodData.class)
									.equalTo("category_id", allVodTypeListExceptLife.get(listTypePosition).getId()).findAll();
					}
					if (vodData != null && vodData.size() > 0) {
						vodData = vodData.sort("added", Sort.DESCENDING);
						vodChanListUsedInAllThisActivity = realm.copyFromRealm(vodData);
					}

					// Life and background items are dropped only when the current category is *.
					if (category_id.equals("*")) {
						if (lifeTypeIDList != null && lifeTypeIDList.size() > 0) {

							Iterator<VodData> it = vodChanListUsedInAllThisActivity.iterator();
							while (it.hasNext()) {
								VodData data = it.next();
								String dataID = data.getCategory_id();
								for (String id : lifeTypeIDList) {
									if (dataID != null && dataID.equals(id)) {
										it.remove();
									}
								}
							}
							removeBackgroundVodData(vodChanListUsedInAllThisActivity, MainActivity.forBackgroundID);
						}
					}

					myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
					myVodNameAdapter.notifyDataSetChanged();
					typeName = allVodTypeListExceptLife.get(listTypePosition).getTitle();
					category_id = allVodTypeListExceptLife.get(listTypePosition).getId();
					updateTextView(vodChanListUsedInAllThisActivity);

				} else {
					// Series branch: showing restores the type list from AppSingleton, and hiding
					// removes HOT CLUB from typeList.
					if (isHideHOTCLUB) {
						editor2.putBoolean("isHideHOTCLUB", false);
						typeList = AppSingleton.getInstance().getTypeList();
						Toast.makeText(this, getResources().getString(R.string.hot_club_show), Toast.LENGTH_LONG).show();
						etPrograme.setText("");
						etPrograme.setVisibility(View.GONE);
					} else {
						editor2.putBoolean("isHideHOTCLUB", true);
						hideHOTCLUB();
						Toast.makeText(this, getResources().getString(R.string.hot_club_hidden), Toast.LENGTH_LONG).show();
						etPrograme.setText("");
						etPrograme.setVisibility(View.GONE);
					}
					editor2.apply();

					myVodTypeAdapter = new MyVodTypeAdapter(this, typeList);
					listType.setAdapter(myVodTypeAdapter);

					Log.d(TAG, "9090: listTypePosition = "+ listTypePosition);
					if (typeList.size() == listTypePosition) {
						listTypePosition = 0;
					}
					RealmResults<VodData> vodData;
					if (!isHideHOTCLUB) {
						for (int i = 0; i < typeList.size(); i++) {
							if (typeList.get(i).getId().equals(hotClubTypeId)) {
								listTypePosition = i;
								break;
							}
						}
						vodData = realm.where(VodData.class)
								.equalTo("category_id", typeList.get(listTypePosition).getId()).findAll();
					} else {
						if (listTypePosition == 0)
							vodData = realm.where(VodData.class).equalTo("is_series", 1)
									.notEqualTo("category_id", hotClubTypeId).findAll();
						else
							vodData = realm.where(VodData.class)
									.equalTo("category_id", typeList.get(listTypePosition).getId()).findAll();
					}

					if (vodData != null && vodData.size() > 0) {
						vodData = vodData.sort("added", Sort.DESCENDING);
						vodChanListUsedInAllThisActivity = realm.copyFromRealm(vodData);
					}

					myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
					myVodNameAdapter.notifyDataSetChanged();
					typeName = typeList.get(listTypePosition).getTitle();
					category_id = typeList.get(listTypePosition).getId();
					updateTextView(vodChanListUsedInAllThisActivity);
				}
				listType.requestFocus();
				listType.setSelection(listTypePosition);
				myVodTypeAdapter.clearSelection(listTypePosition);
				myVodTypeAdapter.notifyDataSetChanged();

			} else {
				Toast.makeText(this, mKey, Toast.LENGTH_SHORT).show();
				mKey = "";
			}
			// The code entry is cleared, and after 3 s the text and keypad are hidden again.
			etPrograme.setText("");
			etPrograme.setVisibility(View.GONE);
			handler1.postDelayed(new Runnable() {
				@Override
				public void run() {
					etPrograme.setVisibility(View.GONE);
					if (numtable.getVisibility() == View.VISIBLE)
						numtable.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}

	/**
	 * Schedules runnable to clear a partly typed code after 1.5 s.
	 */
	private Handler keyHandler = new Handler();
	// 数字输入超时后清空
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mKey = "";
		}
	};

	// get token
	@Override
	public void showActivationData(ActivationResponse activationResponse) {
		// Handshake loop: the first token is preceded by the selector "1" at index 0, and
		// handshakes repeat until the list holds three entries, e.g. ["1", a] then ["1", a, b].
		String token = activationResponse.js.token;
		Log.i(TAG, "showActivationData(): token " + (token != null ? "received" : "null"));

		if (token != null) {
			if (mToken.size() == 0)
				mToken.add(String.valueOf(1));
			mToken.add(token);
			if (mToken.size() < 3) {
				mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl()
						+ "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
			} else {
				// With both tokens stored, a finished page reloads page 1 of the selected
				// category; otherwise startup continues with the category request.
				AppSingleton.getInstance().setTokenList(mToken);
				if(initDataFinished){
					category_id = typeList.get(listTypePosition).getId();
					mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=" + (pageType.equals("tvSeriesType") ? "series" : "vod") + "&action=get_ordered_list",
							AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
							typeList.get(listTypePosition).getId(), 1);

				}else
					switch (pageType) {
						case "allVodType":
						case "vodFunLifeType":
							mPresenter2.getVodGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_categories",
									mToken.get(Integer.valueOf(mToken.get(0))), AppSingleton.getInstance().getMac());
							break;
						case "tvSeriesType":
							mPresenter2.getSeriesGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_categories",
									mToken.get(Integer.valueOf(mToken.get(0))), AppSingleton.getInstance().getMac());
							break;
					}
			}
		}

	}

	@Override
	public void showActivationError() {

	}

	@Override
	public void showTvGenresData(GenresResponse genresResponse) {

	}

	@Override
	public void showVodGenresData(GenresResponse genresResponse) {
		// Caches the genres and tokens in AppSingleton under this mCurrentId, so a later launch
		// with the same id can skip these requests in onCreate, then stores them in Realm.
		Log.i(TAG, "showGenresData " + genresResponse.getJs().size());
		AppSingleton.getInstance().setGenresResponse(genresResponse);
		AppSingleton.getInstance().setGenresId(mCurrentId);
		AppSingleton.getInstance().setTokenList(mToken);
		loadApiData(mCurrentId, mStalkerType);
	}

	/**
	 * Same flow as showVodGenresData, for the series page.
	 */
	@Override
	public void showSeriesGenresData(GenresResponse genresResponse) {
		Log.i(TAG, "showGenresData " + genresResponse.getJs().size());
		AppSingleton.getInstance().setGenresResponse(genresResponse);
		AppSingleton.getInstance().setGenresId(mCurrentId);
		AppSingleton.getInstance().setTokenList(mToken);
		loadApiData(mCurrentId, mStalkerType);
	}

	/**
	 * Count of consecutive errors; a successful movie result or a new genre load sets it back to
	 * 0.
	 */
	int reconnect = 0;

	/**
	 * Replaces the stored genres: if JSResponse rows exist, GenresResponse objects are deleted in
	 * a transaction. InsertingDataAsync then stores the new set on a pool thread, and its callback
	 * reloads the categories and calls initData.
	 */
	public void loadApiData(int genresId, int genresType) {
		reconnect = 0;
		final RealmResults<JSResponse> userList = realm.where(JSResponse.class).findAll();
		if (userList != null && userList.size() > 0) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					realm.delete(GenresResponse.class);
				}
			});
		}
		InsertingDataAsync insertingDataAsync = new InsertingDataAsync(PlayVodActivity.this, genresId, genresType, new IAsyncResponse() {
			@Override
			public void onTaskCompleted() {
				Log.i(TAG, "onTaskCompleted " + genresType);
				if (RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()) != null) {
					allCategoryList.clear();
					allCategoryList.addAll(RealmController.getInstance().getTvGenres(AppSingleton.getInstance().getGenresId(), AppSingleton.getInstance().getGenresType()));
					initData();
				}
			}
		});
		insertingDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void showTvGenresError(String msg) {

	}

	@Override
	public void showVodGenresError(String msg) {

	}

	@Override
	public void showSeriesGenresError(String msg) {

	}

	/**
	 * Server items of the category being paged, gathered across pages; page 1 clears it.
	 */
	private List<VodData> vodChannelList = new ArrayList<>();
	/**
	 * Per category id, true while more pages remain to be loaded; set to false after the last
	 * page.
	 */
	private Map<String, Boolean> flagMap = new HashMap<>();
	/**
	 * Last page received per category id, written in showMovieData.
	 */
	private Map<String, Integer> flagPage = new HashMap<>();
	/**
	 * Page used when a category click resumes loading and when showError retries; set back to 1
	 * after a category finishes.
	 */
	private int loadPage = 1;

	/**
	 * True when the item's category id is in MainActivity.forBackgroundID; such items are neither
	 * shown nor passed on for storage.
	 */
	private boolean isBackgroundVodData(VodData vodData) {
		if (MainActivity.forBackgroundID != null && MainActivity.forBackgroundID.size() > 0) {

			for (String id : MainActivity.forBackgroundID) {
				if (id.equals(vodData.getCategory_id()))
					return true;
			}
		}
		return false;
	}

	/**
	 * True when the item's category id is one of the recorded Life ids.
	 */
	private boolean isLifeVodData(VodData vodData) {
		if (lifeTypeIDList != null && lifeTypeIDList.size() > 0) {
			for (String id : lifeTypeIDList) {
				if (id != null && id.equals(vodData.getCategory_id()))
						return true;
			}
		}
		return false;
	}

	/**
	 * Series counterpart of typeAdapter: selects the category titled genreName, shows cached
	 * series items for it, then requests page 1 from the server.
	 */
	private void initSeries() {
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i).getTitle().equals(genreName)) {
				listTypePosition = i;
				genreId = typeList.get(i).getId();
			}
		}

		myVodTypeAdapter = new MyVodTypeAdapter(this, typeList);
		myVodTypeAdapter.clearSelection(listTypePosition);
		listType.setAdapter(myVodTypeAdapter);
		typeName = typeList.get(listTypePosition).getTitle();
		upload.setVisibility(View.GONE);
		tv_latest_release.setVisibility(View.GONE);
		rl_search.setVisibility(View.VISIBLE);
		rl_collection.setVisibility(View.VISIBLE);

		RealmResults<VodData> vodData;
		// * shows all series, without HOT CLUB while it is hidden.
		if (genreId.equals("*")) {
			if (isHideHOTCLUB) {
				vodData = realm.where(VodData.class).notEqualTo("category_id", hotClubTypeId)
						.equalTo("is_series", 1).findAll();
			} else
				vodData = realm.where(VodData.class).equalTo("is_series", 1).findAll();

		} else
			vodData = realm.where(VodData.class).equalTo("is_series", 1)
					.equalTo("category_id", genreId).findAll();

		if (vodData != null && vodData.size() > 0) {
			Log.d(TAG, "allVod: vodData.size() = " + vodData.size());
			vodData = vodData.sort("added", Sort.DESCENDING);
			initVodChannelList = realm.copyFromRealm(vodData);
		}

		if (initVodChannelList != null && initVodChannelList.size() > 0) {
			baseData = initVodChannelList;
			if (baseData.size() > 0) {
				Log.d(TAG, "baseData.size() = " + baseData.size());
				vodChanListUsedInAllThisActivity = baseData;
				if (myVodNameAdapter == null) {
					setVodNameAdapter();
				} else {
					myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
					myVodNameAdapter.notifyDataSetChanged();
				}
				updateTextView(baseData);

				getCollectionList();
				getPlayedList();
			}
		}

		if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
			category_id = typeList.get(listTypePosition).getId();
			mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list",
					AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
					typeList.get(listTypePosition).getId(), 1);
		} else
			getToken();

		listType.requestFocus();
		listType.setSelection(listTypePosition);

		// Marks startup done; later token and error callbacks then reload pages instead of
		// categories.
		initDataFinished = true;

		if (circleProgressDialog != null && circleProgressDialog.isShowing())
			circleProgressDialog.dismiss();
	}

	/**
	 * 服务器请求完数据回调
	 *
	 * @param url                请求url
	 * @param vodChannelResponse 数据源
	 * @param id                 分类id
	 * @param p                  请求页数
	 */
	@Override
	public void showMovieData(final String url, final VodChannelResponse vodChannelResponse, final String id, final int p) {
		// Two modes: while series categories are being probed, each response only tells whether
		// that category has items; otherwise the response is one page of the selected category.
		// Any success resets the error count.
		reconnect = 0;
		if (isGettingSeriesTypeNow) {
			Log.d(TAG, "surePosition = " + surePosition);
			JsVodChannelResponse VodChannelResponse = vodChannelResponse.getJs();
			int totalItems = VodChannelResponse.getTotalItems();
			// A category with at least one item joins typeList.
			if (totalItems > 0) {
				typeList.add(seriesTypeList.get(surePosition));
			}
			// The next category is probed only after this response, so probes run one at a time,
			// in order.
			if (surePosition < seriesTypeList.size() - 1) {
				surePosition++;
				if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0) {
					sureSeriesTypeId = seriesTypeList.get(surePosition).getId();
					mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list",
							AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
							sureSeriesTypeId, 1);
				}
			} else if (surePosition == seriesTypeList.size() - 1) {
				// After the last probe the list is cached in AppSingleton for later launches, and
				// the grid is built from it.
				isGettingSeriesTypeNow = false;
				AppSingleton.getInstance().setTypeList(typeList);
				Log.d(TAG, "finished getType,typeList.size()=" + typeList.size());
				if (typeList.size() > 0) {
					if (isHideHOTCLUB)
						hideHOTCLUB();

					initSeries();

				} else {
					if (circleProgressDialog != null && circleProgressDialog.isShowing())
						circleProgressDialog.dismiss();
				}
			}

		} else {
			JsVodChannelResponse VodChannelResponse = vodChannelResponse.getJs();
			int maxPageItems = VodChannelResponse.getMaxPageItems();
			int totalItems = VodChannelResponse.getTotalItems();
			// Ceiling division: e.g. 47 items at 20 per page give 3 pages, and 40 give 2.
			channelPages = totalItems % maxPageItems == 0 ? totalItems / maxPageItems : totalItems / maxPageItems + 1;
			Log.d(TAG, "maxPageItems = " + maxPageItems + ", totalItems = " + totalItems + ", channelPages = " + channelPages + ", id = " + id + ", p = " + p);
			// Remembered so a later click on this category resumes from the next page.
			flagPage.put(id, p);

			if (p == 1) {
				vodChannelList.clear();
			}
			// Size before this page, so finalAddItemNum counts only the items this page added.
			int addItemNum = vodChannelList.size();

			RealmList<VodData> realmList = new RealmList<>();
			for (VodData data : VodChannelResponse.getData()) {
				if (!isBackgroundVodData(data)) {
					// Favourite and last-played values come from the local lists, so the page
					// carries what is already known locally.
					data.setFav(0);
					if (collectionList != null && collectionList.size() > 0) {
						for (VodData favVodData : collectionList)
							if (data.getId().equals(favVodData.getId()))
								data.setFav(1);
					}
					if (playedList != null && playedList.size() > 0) {
						for (VodData playVodData : playedList) {
							if (data.getId().equals(playVodData.getId())) {
								data.setLast_played(playVodData.getLast_played());
							}
						}
					}

					// Only the shown list is filtered for HOT CLUB and Life items; realmList still
					// receives every non-background item.
					if (isHideHOTCLUB) {
						if (data.getCategory_id() == null) {
							if (pageType.equals("allVodType") && category_id.equals("*")) {
								if (!isLifeVodData(data))
									vodChannelList.add(data);
							} else
								vodChannelList.add(data);

						} else if (!data.getCategory_id().equals(hotClubTypeId)) {
							if (pageType.equals("allVodType") && category_id.equals("*")) {
								if (!isLifeVodData(data))
									vodChannelList.add(data);
							} else
								vodChannelList.add(data);
						}
					} else {
						if (pageType.equals("allVodType") && category_id.equals("*")) {
							if (!isLifeVodData(data))
								vodChannelList.add(data);
						} else
							vodChannelList.add(data);
					}
					realmList.add(data);
				}
			}

			final int finalAddItemNum = vodChannelList.size() - addItemNum;

			// The response passed to InsertingVodDataAsync now holds only non-background items.
			VodChannelResponse.setData(realmList);
			Log.d(TAG, "finalAddItemNum:" + finalAddItemNum);

			IAsyncResponse listener = new IAsyncResponse() {
				@Override
				public void onTaskCompleted() {
					// Runs after the page is stored, and does nothing if the user has moved to
					// another category in the meantime.
					if (category_id.equals(id)) {
						if (initVodChannelList != null && initVodChannelList.size() > 0) {
							// When cache was shown first, the grid keeps the cache until the
							// server list outgrows it. On the last page the whole category is
							// re-read from Realm, now including stored pages, and filtered the
							// same way as on a click.
							if (baseData != null && (p >= channelPages || vodChannelList.size() <= baseData.size())
									&& totalItems != 0) {
								if (p == channelPages) {
									RealmResults<VodData> vodData1;
									if (category_id.equals("*")) {
										if (pageType.equals("allVodType")) {
											if (isHideHOTCLUB) {
												vodData1 = realm.where(VodData.class).notEqualTo("category_id", hotClubTypeId)
														.notEqualTo("is_series", 1).findAll();
											} else
												vodData1 = realm.where(VodData.class).notEqualTo("is_series", 1).findAll();
										} else {    //pageType.equals("tvSeriesType")
											vodData1 = realm.where(VodData.class).equalTo("is_series", 1).findAll();
										}
									} else
										vodData1 = realm.where(VodData.class).equalTo("category_id", category_id).findAll();

									if (vodData1 != null && vodData1.size() > 0) {
										vodData1 = vodData1.sort("added", Sort.DESCENDING);
										vodChanListUsedInAllThisActivity = realm.copyFromRealm(vodData1);

										if (pageType.equals("allVodType") && category_id.equals("*")
												&& lifeTypeIDList != null && lifeTypeIDList.size() > 0) {
											Iterator<VodData> it = vodChanListUsedInAllThisActivity.iterator();
											while (it.hasNext()) {
												VodData data = it.next();
												String dataID = data.getCategory_id();
												for (String id1 : lifeTypeIDList) {
													if (dataID != null && dataID.equals(id1)) {
														it.remove();
													}
												}
											}
										}

										if (vodChanListUsedInAllThisActivity.size() > 0)
											removeBackgroundVodData(vodChanListUsedInAllThisActivity, MainActivity.forBackgroundID);
									}

									if (myVodNameAdapter == null) {
										setVodNameAdapter();
									} else {
										myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
										myVodNameAdapter.notifyDataSetChanged();
									}

									updateTextView(vodChanListUsedInAllThisActivity);
								}
							} else if (finalAddItemNum > 0) {
								// Otherwise the items gathered so far replace the cache on screen.
								vodChanListUsedInAllThisActivity = vodChannelList;
								if (myVodNameAdapter == null) {
									setVodNameAdapter();
								} else {
									myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
									// notifyItemRangeInserted covers the newly added tail; e.g. 60
									// items after adding 20 notify positions 40 to 59.
									if (vodChanListUsedInAllThisActivity.size() < finalAddItemNum) {
										myVodNameAdapter.notifyDataSetChanged();
									} else {
										myVodNameAdapter.notifyItemRangeInserted(vodChanListUsedInAllThisActivity.size() - finalAddItemNum, finalAddItemNum);
									}
								}
								updateTextView(vodChanListUsedInAllThisActivity);
							}

						} else if (((baseData == null) || (vodChannelList.size() > baseData.size()) || totalItems == 0)
								&& finalAddItemNum > 0) {
							// With no cache at startup, the gathered server list is shown once
							// this page added items and the list exceeds baseData, or baseData is
							// null, or the server reports zero items.
							vodChanListUsedInAllThisActivity = vodChannelList;
							if (myVodNameAdapter == null) {
								setVodNameAdapter();
							} else {
								myVodNameAdapter.fillData(vodChanListUsedInAllThisActivity);
								if (vodChanListUsedInAllThisActivity.size() < finalAddItemNum) {
									myVodNameAdapter.notifyDataSetChanged();
								} else {
									myVodNameAdapter.notifyItemRangeInserted(vodChanListUsedInAllThisActivity.size() - finalAddItemNum, finalAddItemNum);
								}
							}
							updateTextView(vodChanListUsedInAllThisActivity);
						}

						// Last page reached: the category is marked done and loadPage reset; for
						// *, a global flag records that all VOD or all series items are loaded.
						if (p == channelPages && flagMap.containsKey(id)) {
							flagMap.put(id, false);
							loadPage = 1; // 恢复原值
							if (id.equals("*")) {
								if (pageType.equals("allVodType")) {
									AppSingleton.getInstance().getLoadFlagList().put("vod", true);
								} else if (pageType.equals("tvSeriesType")){
									AppSingleton.getInstance().getLoadFlagList().put("series", true);
								}
							}
						}

						// Paging continues on its own while the flags allow; on the Life page, the
						// category id 666 that M3U clicks set never pages.
						if (pageType.equals("vodFunLifeType")) {
							if (!category_id.equals("666") && flagMap.get(category_id))
								searchNextPage(p);
						} else {
							if (flagMap.get(category_id) && flagMap.get("*")) {
								if (pageType.equals("allVodType")) {
									if (!AppSingleton.getInstance().getLoadFlagList().get("vod")) {
										searchNextPage(p);
									}
								} else if (pageType.equals("tvSeriesType")){
									if (!AppSingleton.getInstance().getLoadFlagList().get("series")) {
										searchNextPage(p);
									}
								}
							}
						}
					}
				}
			};
			// Stores the page on a pool thread; the listener above runs when storing completes.
			InsertingVodDataAsync insertingVodDataAsync = new InsertingVodDataAsync(this, vodChannelResponse, listener);
			insertingVodDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Requests the next page of the selected category while one remains and the screen is alive;
	 * e.g. page 2 of 3 requests 3, and page 3 of 3 requests nothing.
	 */
	private void searchNextPage(int p) {
		if (channelPages > 1 && p + 1 <= channelPages) {
			if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() > 0 && activityRun) {
				if(pageType.equals("tvSeriesType")){
					mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_ordered_list",
							AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
							typeList.get(listTypePosition).getId(), p + 1);
				}else
				mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_ordered_list",
						AppSingleton.getInstance().getCurrentToken(), AppSingleton.getInstance().getMac(),
						typeList.get(listTypePosition).getId(), p + 1);
			} else Log.e(TAG, "zq TokenList()=null || TokenList().size()=0 || activityDestroy()");
		}
	}

	/**
	 * Position of the last clicked grid item; -1 until a click, and used when the detail screen
	 * reports a favourite change.
	 */
	private int itemClickPosition = -1;
	/**
	 * 设置VOD全部电影或影片，播放页面，点击跳转等数据回调处理
	 */
	private void setVodNameAdapter() {
		// Creates the grid adapter over the working list and wires item clicks to the detail
		// screens and item focus to the page label.
		myVodNameAdapter = new MyVodNameAdapter(this, vodChanListUsedInAllThisActivity);
		myVodNameAdapter.setHasStableIds(true);
		gridView.setAdapter(myVodNameAdapter);
		myVodNameAdapter.notifyDataSetChanged();
		myVodNameAdapter.setOnItemClickListener(new MyVodNameAdapter.OnItemClickListener() {

			@SuppressWarnings("ConstantConditions")
			@Override
			public void onItemClick(View view, int position) {
				Log.d(TAG, "OnItemClick() position = " + position);
				itemClickPosition = position;

				myVodNameAdapter.clearSelection(position);
				myVodNameAdapter.notifyDataSetChanged();

				VodData vodData = null;
				// While the Life page shows the latest-release list, a click reads M3uParse.list
				// and passes category 666 with playM3u true.
				if (pageType.equals("vodFunLifeType") && typeName.equals(latest)) {
					// 如果选择的是顶部最新发布的数据
					vodData = M3uParse.list.get(position);
					category_id = "666";
					playM3u = true;
				} else {
					// Otherwise the item is read from the list the grid shows, as chosen by
					// listTypeGenrePosition.
					if (listTypeGenrePosition == 0) {
						if (searchList != null && searchList.size() > 0) {
							vodData = searchList.get(position);
						} else
							vodData = vodChanListUsedInAllThisActivity.get(position);
					} else if (listTypeGenrePosition == 1) {
						vodData = filterVodDataList.get(position);
					} else if (listTypeGenrePosition == 2) {
						vodData = vodChanListUsedInAllThisActivity.get(position);
					} else if (listTypeGenrePosition >= 3) {
						vodData = actionVodDataList.get(position);
					}
					playM3u =false;
				}

				if (vodData != null) {
					Intent intent = new Intent();
					intent.putExtra("vodData", PG.convertParcelable(vodData));
					intent.putExtra("category_id", category_id);
					intent.putExtra("playM3u", playM3u);
					// Series open TVSerialXActivity and other items open
					// IntroductionAndPlayXActivity; COLLECTION_CODE brings the favourite change
					// back to onActivityResult.
					if (vodData.getIs_series() == 1) {
						intent.setClass(PlayVodActivity.this, TVSerialXActivity.class);
					} else {
						intent.setClass(PlayVodActivity.this, IntroductionAndPlayXActivity.class);
					}
					startActivityForResult(intent, COLLECTION_CODE);
				}
			}
		});

		myVodNameAdapter.setOnItemSelectListener(new MyVodNameAdapter.OnItemSelectListener() {
			@Override
			public void onItemSelect(View view, int position) {
				Log.d("MyVodNameAdapter", "vod position = " + position);
				//设置页码
				gridViewPosition = position;
				if (position < 10) {
					page = 1;
				} else {
					page = position / 5;
				}
				String TextPage = page + "/" + totalPages + getResources().getString(R.string.page);
				textPage.setText(TextPage);
			}
		});
	}

	/**
	 * 显示对话框
	 */
	private void showProgressDialog() {
		// A new dialog is created on each call; the dismiss checks elsewhere reach only the latest
		// one.
		circleProgressDialog = new CircleProgressDialog(this);
		circleProgressDialog.showDialog();
	}

	/**
	 * token 值无效时获取最新token后再次调用
	 *
	 * @param msg 异常信息
	 */
	@Override
	public void showError(String msg) {
		// An error starting with End is retried up to three times. The first retry switches the
		// token selector from 1 to 2 and repeats the pending request; later ones run a new
		// handshake. Other errors, or a fourth End, stop retrying, and a Toast appears only before
		// startup finished.
		Log.i(TAG, "showError " + msg);
		reconnect++;
		if (msg.startsWith("End") && reconnect <= 3) {
			if (AppSingleton.getInstance().getTokenList() != null && AppSingleton.getInstance().getTokenList().size() == 3
					&& AppSingleton.getInstance().getTokenList().get(0).equals("1")) {
				AppSingleton.getInstance().getTokenList().set(0, String.valueOf(2));
				// A finished page repeats its page request with loadPage; otherwise the startup
				// category request is repeated.
				if(initDataFinished){
					if (pageType.equals("tvSeriesType")) {
						mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl()
										+ "portal.php?type=series&action=get_ordered_list",
								AppSingleton.getInstance().getCurrentToken(),
								AppSingleton.getInstance().getMac(),
								typeList.get(listTypePosition).getId(),
								loadPage);
					} else {
						mPresenter.getMovieData(AppSingleton.getInstance().getAppBaseUrl()
										+ "portal.php?type=vod&action=get_ordered_list",
								AppSingleton.getInstance().getCurrentToken(),
								AppSingleton.getInstance().getMac(),
								typeList.get(listTypePosition).getId(),
								loadPage);
					}
				} else {
					switch (pageType) {
						case "allVodType":
						case "vodFunLifeType":
							mPresenter2.getVodGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=vod&action=get_categories",
									mToken.get(Integer.valueOf(mToken.get(0))), AppSingleton.getInstance().getMac());
							break;
						case "tvSeriesType":
							mPresenter2.getSeriesGenres(AppSingleton.getInstance().getAppBaseUrl() + "portal.php?type=series&action=get_categories",
									mToken.get(Integer.valueOf(mToken.get(0))), AppSingleton.getInstance().getMac());
							break;
					}
				}
			} else
				getToken();
		} else {
			if(!initDataFinished && (!msg.startsWith("End") || reconnect == 4))
				Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG).show();
			if (circleProgressDialog != null && circleProgressDialog.isShowing())
				circleProgressDialog.dismiss();
		}
	}

	/**
	 * Clears both token lists before the handshake, so showActivationData rebuilds the selector
	 * and both tokens from scratch.
	 */
	private void getToken() {
		Log.i(TAG, "token is expire");
		AppSingleton.getInstance().getTokenList().clear();
		mToken.clear();
		mPresenter.getActivationData(AppSingleton.getInstance().getBaseUrl()
				+ "portal.php?type=stb&action=handshake", AppSingleton.getInstance().getMac());
	}

	@Override
	public void complete() {

	}

	@Override
	public void showTokenData(TokenUpdateResponse tokenUpdateResponse) {
	}

	@Override
	public void showTokenError(String message) {
		Logtv.i(TAG, "showTokenError " + message);
	}

}
