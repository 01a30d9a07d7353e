/*
 * Shows one series from an IPTV catalogue: its name, plot and logo, a list of seasons and a grid
 * of episode numbers for the selected season. On creation, a background AsyncTask fetches the
 * series info from the server, builds one SeasonData per season, and merges in the last-played and
 * status values already stored in Realm. It then writes the merged list back to Realm. The UI
 * thread then fills the season list and shows the first season's episodes. Choosing an episode
 * either opens IntroductionAndPlayXActivity directly or, when the season has a last-played value,
 * first shows a resume dialog that closes itself after a countdown.
 */
package com.lornetec.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornetec.R;
import com.lornetec.bean.channel.SeasonData;
import com.lornetec.iptv.entity.VodProgramEntity;
import com.lornetec.iptv.user.EpisodeAdapter;
import com.lornetec.iptv.user.GlideRoundTransform;
import com.lornetec.iptv.user.MySeriesNumDialog;
import com.lornetec.iptv.user.SeasonAdapter;
import com.lornetec.utils.AutoScrollingText;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the number-dialog listener so that onGridViewItemClickListener can also serve as the
 * grid's direct click handler when no resume is offered.
 */
public class TVSerialXActivity extends Activity implements MySeriesNumDialog.OnGridviewItemClickListener {
	private Context context;
	String TAG = "TVSerialXActivity";

	private ListView lv;
	private GridView gv_series_select_num;
	private VodProgramEntity seriesNameData;

	private SeasonAdapter adapter;
	private LinearLayout ll_all;
	private RelativeLayout relatLayout_info;
	private int seriesId;
	private String category_id;
	private String seriesName;
	private String seriesLogo;
	private String textPlot;
	private String user;
	private String pass;
	/**
	 * Base request URL read from the "login" preferences; the series query parameters are appended
	 * to it, so it must already carry a query string.
	 */
	private String succeedListDown;
	/**
	 * Countdown timer of the resume dialog; it is replaced each time the dialog is shown and
	 * cancelled by every path that closes the dialog.
	 */
	private Timer mOffTime;
	private Handler mOffHandler;
	/**
	 * Season whose episodes are in the grid; the list listeners and onPostExecute set it, and the
	 * grid click, the dialog buttons and the outgoing intents read it.
	 */
	private SeasonData seasonData;
	private List<SeasonData> seasonDataList; //剧集数据源
	private TextView tv_season;
	private TextView tv_name;
	private AutoScrollingText tv_description;
	private ImageView iv;
	private SharedPreferences sp;
	private ArrayList<String> mToken = new ArrayList<>();
	private Realm realm;
	/**
	 * Stays null unless the series info has a "backdrop_path"; loadImageFromNetwork reads it after
	 * getSeasonAndEpisodes returns.
	 */
	private String background_pic_url = null;
	private List<SeasonData> playedList = new ArrayList<SeasonData>();

	/**
	 * Reads the login preferences before initView, because initView uses sp for the saved
	 * background. It also requires a "vodData" Parcelable extra, since its id, logo, name and plot
	 * are read without a null check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tvserial);

		realm = Realm.getDefaultInstance();

		context = getApplication();
		sp = getSharedPreferences("login", MODE_PRIVATE);
		succeedListDown = (sp.getString("succeedListDown", null));
		user = sp.getString("user", null);
		pass = sp.getString("pass", null);


		initView();
		Intent intent = getIntent();
		seriesNameData = (VodProgramEntity) intent.getParcelableExtra("vodData");
		category_id = intent.getStringExtra("category_id");

		seriesId = seriesNameData.getId();
		seriesLogo = seriesNameData.getVod_logo();
		seriesName = seriesNameData.getVod_name();
		// The plot text is prefixed with the localized label from R.string.plot.
		textPlot = getResources().getString(R.string.plot) + seriesNameData.getPlot();

		tv_name.setText(seriesName);
		tv_description.setText(textPlot);
		tv_description.post(new Runnable() { //取得行数
			@Override
			public void run() {
				Log.d(TAG, "LineCount = " + tv_description.getLineCount());
				// Descriptions shorter than 11 lines stop scrolling; the line count is only known
				// after layout, hence the post.
				if (tv_description.getLineCount() < 11) {
					tv_description.setContinuousScrolling(false);
				}
			}
		});

		Glide.with(context).load(seriesLogo)
				.placeholder(R.drawable.logo2_miotv)
				.error(R.drawable.logo2_miotv)
				.transform(new GlideRoundTransform(context, 8))
				.into(iv);

		// The integer argument is not read by doInBackground.
		GetSeasonsAsyncTask getSeasonAsTask = new GetSeasonsAsyncTask();
		getSeasonAsTask.execute(0);
	}

	/**
	 * Downloads the series info, parses it into seasonDataList and persists it, running on the
	 * AsyncTask's worker thread. Any JSONException, NumberFormatException or I/O error propagates
	 * to doInBackground, which only logs it, so a partial list may remain.
	 */
	private void getSeasonAndEpisodes(String path) throws Exception {
		BufferedReader in = null;
		String season_id;
		String season_name;
		String description;
		String season_number;
		String cover;
		String cover_big;
		String air_date;
		String episode_count;
		StringBuilder json = new StringBuilder();

		//当前这部剧的每季信息在seasonDataList
		if (seasonDataList == null) {
			// The list is emptied first so that a failed or non-OK request leaves it empty, and
			// onPostExecute then shows nothing.
			seasonDataList = new ArrayList<SeasonData>();
		} else {
			seasonDataList.clear();
		}

		//get名字，季，剧集列表
		URL url = new URL(path + "&action=get_series_info&series_id=" + seriesId);
		Log.d(TAG, "getSeasonAndEpisodes: series_id = " + seriesId);
		// The request is succeedListDown plus "&action=get_series_info&series_id=" and the id from
		// the vodData extra.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setRequestMethod("GET");
		conn.setConnectTimeout(50000);
		conn.connect();
		// Only an HTTP 200 reply is read; for any other code `in` stays null and parsing is
		// skipped below.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			Log.d(TAG, "getSeasonAndEpisodes: HttpURLConnection.HTTP_OK");
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String inputLine;
			try {
				while ((inputLine = in.readLine()) != null) {
					json.append(inputLine);
				}
			} finally {
				in.close();
				conn.disconnect();
			}
		}
		conn.disconnect();
		// `in` being non-null is how this method knows the body was read.
		if (in != null) {
			String msg = json.toString();
			Log.d(TAG, "getSeasonAndEpisodes:" + msg);

			Log.d(TAG, "getSeasonAndEpisodes succeed!");

			JSONObject jsonObject = new JSONObject(msg);
			// getString throws JSONException if "seasons", "info" or any later required key is
			// missing, which ends the whole load.
			String msgSeason = jsonObject.getString("seasons");
			Log.d(TAG, "msgSeason:" + msgSeason);
			String info = jsonObject.getString("info");
			JSONObject jsonObjectInfo = new JSONObject(info);
			jsonObjectInfo.getString("name");
			jsonObjectInfo.getString("cover");
			String plot = jsonObjectInfo.getString("plot");
			String cast = jsonObjectInfo.getString("cast");
			String director = jsonObjectInfo.getString("director");
			String genre = jsonObjectInfo.getString("genre");
			String releaseDate = jsonObjectInfo.getString("releaseDate");
			jsonObjectInfo.getString("last_modified");
			String rating = jsonObjectInfo.getString("rating");
			jsonObjectInfo.getString("rating_5based");

			if (jsonObjectInfo.has("backdrop_path")) {
				background_pic_url = jsonObjectInfo.getString("backdrop_path");
				Log.d(TAG, "background_pic_url:" + background_pic_url);
				// Short values such as "[]" (length 2) are kept as they are.
				if (background_pic_url.length() > 5) {
					background_pic_url = background_pic_url.substring(2, background_pic_url.lastIndexOf("\"")).replace("\\/", "/");
				}
			}


			// Maps a season number, as a string key, to that season's episode array.
			String msgEpisodes = jsonObject.getString("episodes");
			JSONObject jsonObjectEpisodes = new JSONObject(msgEpisodes);


			// With a non-empty seasons array, seasons come from it and episodes are matched by
			// season number. Otherwise, one season is built per key of the episodes object.
			if (!msgSeason.equals("[]")) {    //有season选项则1个episode保存在一个season里

				JSONArray jsonArray = new JSONArray(msgSeason);
				SeasonData seasonDataTemp;
				// Reads the stored records so that progress saved earlier survives a refresh from
				// the server.
				Realm realmQuery = Realm.getDefaultInstance();
				for (int i = 0; i < jsonArray.length(); i++) {
					seasonDataTemp = new SeasonData();
					JSONObject jsonObjectSon = (JSONObject) jsonArray.opt(i);
					air_date = jsonObjectSon.getString("air_date");
					episode_count = jsonObjectSon.getString("episode_count");
					season_id = jsonObjectSon.getString("id");

					season_name = jsonObjectSon.getString("name");
					description = jsonObjectSon.getString("overview");
					season_number = jsonObjectSon.getString("season_number");
					cover = jsonObjectSon.getString("cover");
					cover_big = jsonObjectSon.getString("cover_big");
					Log.d(TAG, "name = " + season_name);
					// org.json's getString returns the text "null" for a JSON null, so each field
					// is compared with that string as well as with Java null.
					if (air_date != null && !air_date.equals("null")) {
						seasonDataTemp.setAir_date(air_date);
					} else {
						seasonDataTemp.setAir_date("null_vod_name");
					}

					if (episode_count != null && !episode_count.equals("null")) {
						seasonDataTemp.setEpisode_count(Integer.parseInt(episode_count));
						// The series array is sized from episode_count. It is enlarged later if
						// the season lists more episodes than episode_count.
						seasonDataTemp.setSeries(new byte[Integer.parseInt(episode_count)]);
					} else {
						seasonDataTemp.setEpisode_count(0);
					}

					if (season_id != null && !season_id.equals("null")) {
						seasonDataTemp.setId(season_id);
					} else {
						seasonDataTemp.setId("");
					}

					if (season_name != null && !season_name.equals("null")) {
						seasonDataTemp.setName(season_name);
					} else {
						// A null season name or number falls back to "Season 1" or 1 respectively.
						seasonDataTemp.setName("Season 1");
					}

					if (description != null && !description.equals("null")) {
						seasonDataTemp.setOverview(description);
					} else {
						seasonDataTemp.setOverview("");
					}

					if (season_number != null && !season_number.equals("null")) {
						seasonDataTemp.setSeason_number(Integer.parseInt(season_number));
					} else {
						seasonDataTemp.setSeason_number(1);
					}

					if (cover != null && !cover.equals("null")) {
						seasonDataTemp.setCover(cover);
					} else {
						seasonDataTemp.setCover("");
					}

					if (cover_big != null && !cover_big.equals("null")) {
						seasonDataTemp.setCover_big(cover_big);
					} else {
						seasonDataTemp.setCover_big("");
					}


					// Looked up by the raw season id. Only last_played and status are taken from
					// the stored record; every other field comes from the server.
					SeasonData entity = realmQuery.where(SeasonData.class).equalTo("id", season_id).findFirst();
					if (entity != null && entity.getLast_played() != null) {
						Log.d(TAG, "entity.getLast_played() = " + entity.getLast_played() + ",id:" + season_id);
						seasonDataTemp.setLast_played(entity.getLast_played());
					} else {
						seasonDataTemp.setLast_played("");
					}

					// A stored status of 0 counts as unset and becomes 1, which a resume maps to
					// grid position 0.
					if (entity != null && entity.getStatus() != 0) {
						seasonDataTemp.setStatus(entity.getStatus());
						Log.d(TAG, "entity.getStatus() = " + entity.getStatus());
					} else {
						seasonDataTemp.setStatus(1);
					}

					// These series-wide values from "info" are copied onto every season.
					seasonDataTemp.setDescription(plot == null ? "" : plot);
					seasonDataTemp.setActors(cast == null ? "" : cast);
					seasonDataTemp.setDirector(director == null ? "" : director);
					seasonDataTemp.setGenres_str(genre == null ? "" : genre);
					seasonDataTemp.setYear(releaseDate == null ? "" : releaseDate);
					seasonDataTemp.setRating_imdb(rating == null ? "" : rating);

					seasonDataList.add(seasonDataTemp);
				}
				realmQuery.close();

				if (seasonDataList.size() > 0) {
					Log.d(TAG, "seasonDataList.size()=" + seasonDataList.size());
					Log.d(TAG, "latest season_name=" + seasonDataList.get(seasonDataList.size() - 1).getName());

					// 每一季的剧集编号填入该季的series数组
					for (SeasonData data : seasonDataList) {
						// The key is the season number as text, so season_number 2 reads
						// episodes["2"]. Seasons without a matching key keep the array sized from
						// episode_count.
						if (jsonObjectEpisodes.has(data.getSeason_number() + "")) {
							String episodes_list = jsonObjectEpisodes.getString(data.getSeason_number() + "");
							Log.d(TAG, "data.getSeason_number():  " + data.getSeason_number());
							JSONArray episodes_array = new JSONArray(episodes_list);
							// The array keeps the larger of episode_count and the listed episode
							// count. For example, with episode_count 10 and 8 episodes, slots 8
							// and 9 stay 0.
							if (data.getSeries() == null || data.getSeries().length < episodes_array.length()) {
								data.setSeries(new byte[episodes_array.length()]);
							}
							for (int j = 0; j < episodes_array.length(); j++) {
								JSONObject jsonObjectSon = (JSONObject) episodes_array.opt(j);
								String episode_num = jsonObjectSon.getString("episode_num");
								// The number is kept in a byte and read back unsigned, 0..255. A
								// non-numeric episode_num throws NumberFormatException, which ends
								// the load in doInBackground.
								byte num_byte = (byte) Integer.parseInt(episode_num);
								data.getSeries()[j] = num_byte;
							}
						}
					}
					// copyToRealmOrUpdate replaces stored records that have the same primary key,
					// and this write is where the merged progress is saved.
					Realm realmSave = Realm.getDefaultInstance();
					realmSave.beginTransaction();
					realmSave.copyToRealmOrUpdate(seasonDataList);
					realmSave.commitTransaction();
					realmSave.close();
				} else {
					Log.d(TAG, "listSeriesEntity.size()=0 ???");
				}
			} else {
				//无season选项则每季的episode个数在一个list中
				String temp = "";

				// The season list follows the key order of the episodes object, and every key must
				// parse as an integer.
				Iterator it = jsonObjectEpisodes.keys();
				Realm realmQuery = Realm.getDefaultInstance();
				while (it.hasNext()) {
					//获取季选项，每个季选项下获取剧片源
					String season = it.next().toString();

					Log.d(TAG, "key = " + season);
					int season_num = Integer.parseInt(season);
					SeasonData seasonDataTemp = new SeasonData();
					// With no server season id, one is derived from the series and season numbers
					// using integer division. For example, seriesId 7 and season 2 give 70000/3 =
					// 23333, minus 2 = 23331.
					seasonDataTemp.setId(seriesId * 10000 / 3 - season_num + ""); //给id定一个唯一值
					SeasonData entity = realmQuery.where(SeasonData.class).equalTo("id", seriesId * 10000 / 3 - season_num + "").findFirst();
					if (entity != null && entity.getLast_played() != null) {
						seasonDataTemp.setLast_played(entity.getLast_played());
						Log.d(TAG, "entity.getLast_played() = " + entity.getLast_played());
					} else {
						seasonDataTemp.setLast_played("");
					}

					if (entity != null && entity.getStatus() != 0) {
						seasonDataTemp.setStatus(entity.getStatus());
						Log.d(TAG, "entity.getStatus() = " + entity.getStatus());
					} else {
						seasonDataTemp.setStatus(1);
					}

					seasonDataTemp.setSeason_number(Integer.parseInt(season));
					seasonDataTemp.setName("Season " + season);
					seasonDataTemp.setDescription(plot == null ? "" : plot);
					seasonDataTemp.setActors(cast == null ? "" : cast);
					seasonDataTemp.setDirector(director == null ? "" : director);
					seasonDataTemp.setGenres_str(genre == null ? "" : genre);
					seasonDataTemp.setYear(releaseDate == null ? "" : releaseDate);
					seasonDataTemp.setRating_imdb(rating == null ? "" : rating);
					seasonDataList.add(seasonDataTemp);

					// If a season's value is not an array, its episode count and series array are
					// left unset.
					Object value = jsonObjectEpisodes.get(season);
					if (value instanceof JSONArray) {
						//获取剧集数
						JSONArray arrayEach = (JSONArray) value;
						seasonDataTemp.setEpisode_count(arrayEach.length());
						seasonDataTemp.setSeries(new byte[arrayEach.length()]);
						for (int j = 0; j < arrayEach.length(); j++) {
							JSONObject jsonObjectSon = (JSONObject) arrayEach.opt(j);
							temp = jsonObjectSon.getString("episode_num"); //每一集选项中获取第几集

							// The cast keeps the low 8 bits, so episode 200 is stored as the byte
							// -56.
							byte num_byte = (byte) Integer.parseInt(temp);
							seasonDataTemp.getSeries()[j] = num_byte;
						}
					}
				}

				if (seasonDataList.size() > 0) {

					// This branch reuses the query instance for the write and closes it only
					// afterwards.
					realmQuery.beginTransaction();
					realmQuery.copyToRealmOrUpdate(seasonDataList);
					realmQuery.commitTransaction();
				}
				realmQuery.close();
			}

		} else {
			Log.d(TAG, "getSeasonAndEpisodes: inStream==null ???");
		}

	}

	/**
	 * Runs getSeasonAndEpisodes and the backdrop download on the worker thread, then binds the
	 * results on the UI thread; bgDrawble carries the image between the two.
	 */
	public class GetSeasonsAsyncTask extends AsyncTask<Integer, Integer, String> {

		Drawable bgDrawble;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Without a stored base URL, nothing is requested and onPostExecute finds an empty or
			// null list.
			if (succeedListDown != null) {
				try {
					getSeasonAndEpisodes(succeedListDown);
					// Only reached when parsing finished without throwing.
					bgDrawble = loadImageFromNetwork(background_pic_url);
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(TAG, "E: " + e.toString());
				}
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
			// The first run creates the adapter; later runs refill the existing one with the same
			// list.
			if (seasonDataList != null && seasonDataList.size() > 0) {
				if (adapter == null) {
					adapter = new SeasonAdapter(TVSerialXActivity.this, seasonDataList);
					lv.setAdapter(adapter);
				} else {
					adapter.fillData(seasonDataList);
					adapter.notifyDataSetChanged();
				}
				// With a backdrop, the whole layout gets a translucent overlay; otherwise it is
				// fully transparent.
				if (bgDrawble != null) {
					relatLayout_info.setBackground(bgDrawble);
					ll_all.setBackgroundResource(R.color.transparent_b0);
				} else {
					ll_all.setBackgroundResource(R.color.transparent);
				}

				// Selects the first season by default so that the grid is populated before any
				// list interaction.
				seasonData = seasonDataList.get(0);
				Log.d(TAG, "seasonData count:" + seasonData.getSeries().length);
				gv_series_select_num.setAdapter(new EpisodeAdapter(context, seasonData));
			}
		}

		@Override
		protected void onCancelled() {
		}

	}

	//获取图片
	private Drawable loadImageFromNetwork(String imageUrl) {
		// Returns null on any IOException or undecodable data. Other exceptions, such as those
		// raised by a malformed address, propagate to the caller.
		Drawable drawable = null;
		Log.d(TAG, "imageUrl:" + imageUrl);
		try {
			InputStream is = new URL(imageUrl).openStream();
			try {
				drawable = Drawable.createFromStream(is, null);
			} finally {
				is.close();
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
	 * Binds the views, applies the saved background and installs the list and grid listeners; it
	 * expects sp to be set already.
	 */
	private void initView() {
		lv = findViewById(R.id.listView);
		tv_name = findViewById(R.id.tv_name);
		// A static field shared by every AutoScrollingText, reset here and in onResume.
		AutoScrollingText.textLine = 10;
		tv_description = findViewById(R.id.tv_introduce);
		tv_season = findViewById(R.id.tv_season);
		iv = findViewById(R.id.imageView1);
		tv_season.setText(R.string.episodes);
		relatLayout_info = findViewById(R.id.relatLayout_info);
		ll_all = findViewById(R.id.ll_all);
		gv_series_select_num = findViewById(R.id.gv_series_select_num);

		String mBackground = sp.getString("background", null);
		if (mBackground != null) {
			try {
				// The cached file name is the part of the saved address from its last "/", so
				// ".../img/bg.jpg" maps to "/bg.jpg" under the app's external Downloads directory.
				String mBackSave = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + mBackground.substring(mBackground.lastIndexOf("/"));
				File file = new File(mBackSave);
				if (file.exists()) {
					Bitmap bm = BitmapFactory.decodeFile(mBackSave);
					Drawable background = new BitmapDrawable(getResources(), bm);
					relatLayout_info.setBackground(background);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		// Touch clicks and D-pad selection both switch the grid to the chosen season, so that
		// focus movement alone updates the episodes.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				seasonData = seasonDataList.get(position);
				Log.d(TAG, "onItemClick(): position = " + position);
				Log.d(TAG, "onItemClick(): seasonData.getSeason_number() = " + seasonData.getSeason_number());
				gv_series_select_num.setAdapter(new EpisodeAdapter(context, seasonData));
			}
		});

		lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				seasonData = seasonDataList.get(position);
				Log.d(TAG, "onItemSelected(): position = " + position);
				Log.d(TAG, "onItemSelected(): seasonData.getSeason_number() = " + seasonData.getSeason_number());

				gv_series_select_num.setAdapter(new EpisodeAdapter(context, seasonData));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		gv_series_select_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Log.d(TAG, "gv_series_select_num.setOnItemClickListener,position:" + position);
				Log.d(TAG, "getLast_played:" + seasonData.getLast_played() + ",getStatus:" + seasonData.getStatus());
				// A non-empty last_played comes only from Realm; an empty value means nothing has
				// been recorded for this season, and the episode opens directly.
				if (!seasonData.getLast_played().equals("")) {
					showResumePlayDialog(position);
				} else {
					onGridViewItemClickListener(arg0, arg1, position, arg3);
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restored on every return, because another screen may have changed the shared static
		// value.
		AutoScrollingText.textLine = 10;
	}

	/**
	 * Loads every stored season with a non-empty last_played and keeps detached copies, so the
	 * list stays usable after the Realm closes.
	 */
	private void getPlayedList() {
		RealmResults<SeasonData> playedSeasonData = realm.where(SeasonData.class).notEqualTo("last_played", "").findAll();
		playedList = realm.copyFromRealm(playedSeasonData);
	}

	private void showResumePlayDialog(final int select_position) {
		//show auto disappear dialog
		final Dialog mDialog = new Dialog(this, R.style.MyDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// The dialog is non-cancelable, so Back is handled here by dismissing it and
				// stopping the countdown.
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						this.dismiss();
						mOffTime.cancel();
						break;
					default:
						break;
				}
				return super.onKeyDown(keyCode, event);
			}


		};
		// Neither Back nor an outside touch closes it by default; only the buttons, the override
		// above and the countdown do.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
			}
		});
		mDialog.show();
		// The content is set after show() and the buttons are looked up in the dialog's window.
		mDialog.setContentView(R.layout.sure_dialog);
		Window window = mDialog.getWindow();
		Button no = window.findViewById(R.id.no);
		no.setText(R.string.no);
		Button yes = window.findViewById(R.id.yes);
		yes.setText(R.string.yes);

		TextView title = window.findViewById(R.id.title);
		title.setTextColor(Color.WHITE);
		title.setText(getResources().getString(R.string.title));
		final TextView tv = (TextView) window.findViewById(R.id.tv_name);
		no.setFocusable(true);
		no.setFocusableInTouchMode(true);
		// "No" starts the tapped episode from its grid position and records that position, plus
		// one, as the season status.
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				mOffTime.cancel();

				Intent intent = new Intent();
				intent.putExtra("vodData", seriesNameData);
				intent.putExtra("season", seasonData);
				intent.putExtra("pos", "" + select_position);
				intent.putExtra("category_id", category_id);
				intent.putExtra("from", "gridViewItem");
				intent.setClass(TVSerialXActivity.this, IntroductionAndPlayXActivity.class);
				startActivity(intent);

				// This only changes the in-memory season object; no Realm write happens here.
				seasonData.setStatus(select_position + 1);
			}
		});
		// "Yes" resumes at the stored status rather than at the tapped position.
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				mOffTime.cancel();

				Intent intent = new Intent();
				intent.putExtra("vodData", seriesNameData);
				intent.putExtra("season", seasonData);
				// Status is one-based, so status 3 sends "pos" "2".
				intent.putExtra("pos", "" + (seasonData.getStatus() - 1));
				intent.putExtra("category_id", category_id);
				intent.putExtra("from", "continue");
				intent.setClass(TVSerialXActivity.this, IntroductionAndPlayXActivity.class);
				startActivity(intent);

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

		// A daemon timer that fires after 100 ms and then every second.
		mOffTime = new Timer(true);
		TimerTask tt = new TimerTask() {
			int countTime = 20;

			@Override
			public void run() {

				// The counter starts at 20 and is decremented before sending, so the first message
				// is 19 and 0 arrives after about 19.1 seconds.
				if (countTime > 0) {
					--countTime;
				}
				Message msg = new Message();
				msg.what = countTime;
				mOffHandler.sendMessage(msg);

			}
		};
		mOffTime.schedule(tt, 100, 1000);

		// Created on the UI thread, so the timer's messages update the dialog text there.
		mOffHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A positive value shows the seconds left through the format string; 0 closes the
				// dialog and stops the timer.
				if (msg.what > 0) {
					// 显示提示定时器显示的时间内容
					String text = getResources().getString(R.string.dialog_message);
					String timeTip = String.format(text, msg.what);
					tv.setText(timeTip);
				} else {
					if (mDialog != null) {
						mDialog.dismiss();
					}
					mOffTime.cancel(); // 关闭定时器
				}
				super.handleMessage(msg);
			}
		};
	}


	/**
	 * Opens the player at the given grid position of the current season, with "from" set to
	 * "gridViewItem".
	 */
	@Override
	public void onGridViewItemClickListener(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent();
		intent.putExtra("vodData", seriesNameData);
		intent.putExtra("season", seasonData);
		intent.putExtra("pos", "" + position);
		intent.putExtra("category_id", category_id);
		intent.putExtra("from", "gridViewItem");
		intent.setClass(TVSerialXActivity.this, IntroductionAndPlayXActivity.class);
		startActivity(intent);

		// Records the tapped position, plus one, on the in-memory season, which a later "Yes" on
		// the resume dialog reads as its position.
		seasonData.setStatus(position + 1);
	}

}
