package com.lornetec.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.user.BitmapCache;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.utils.Utils;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View,
		EpgWeekContract.View, EpgContract.View, View.OnClickListener ,
		View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View,
		IPlayStateListener {
	public static TVideoPlayer tVideoPlayer;
	public static String url;
	private ArrayList<ProgramEntity> list;
	private ListView listview3;
	private MyLiveXAdapter liveAdapter;
	private Context mContext;
	private Chronometer chronometer;
	private LinearLayout linearLayout1;
	private LinearLayout llLauAuto;
	private SeekBar infor_seekBar;
	private int infor_seekBar_pos;
	private LinearLayout ll_infor_fav;
	private TextView tv_infor_fav;
	private ImageView iv_infor_fav;
	private NetworkImageView pgLogo2;
	private TextView pgNumber2;
	private TextView pgName2;
	private SharedPreferences xIptvPreferences;
	private TextView pg_tv_epgTitle;
	private TextView pg_tv_nextEpgTitle;
	private boolean toShowEpgList;
	private Dialog searchDialog;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private List<ResolveInfo> mThirdList;
	private SharedPreferences sp;
	private SharedPreferences sharedPreferences;
	private String succeedListDown;
	private int listview3_focus_position = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("HomeFragment", "onActivityResult()" + "  resultCode = " + resultCode + ",requestCode = " + requestCode);
		if (requestCode == 3) {
			try {
				getApp();
				setAdapter();
			} catch ( PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1) {
			String resultName = data.getStringExtra("resultCode");
			if (resultName != null && resultName.equals("onClick")) {
				Log.d("HomeFragment", "onActivityResult() --  back form EsportActivity");
				initList();
				if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
					tVideoPlayer.enterFullScreen();
					formEsportesActivity = true;
					// Stays -1 when the result carries no "id".
					esportes_id = data.getIntExtra("id", -1);
					Log.d("HomeFragment", "esportes_id:" + esportes_id);
				} else {
					Log.d("HomeFragment", "onResume ???");
				}
			} else {
				// Any result other than "onClick" clears esportes_id.
				esportes_id = -1;
			}
		} else if (requestCode == 2) {
			String resultName = data.getStringExtra("resultCode");
			if (resultName != null && resultName.equals("HomeFragment")) {
				Log.d("HomeFragment", "onActivityResult()  back form BackLookActivity");
				if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
					tVideoPlayer.enterFullScreen();
				} else {
					Log.d("HomeFragment", "onResume ???");
				}
			}
		}
	}


	/**
	 * Rebuilds mThirdList from scratch. The packages in the case labels are never added, the one
	 * package tested in the default branch is always added, and any other package is added only
	 * when sp holds a value under its name.
	 */
	private void getApp() throws PackageManager.NameNotFoundException {
		mThirdList.clear();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// A package with several launcher activities yields several entries.
		List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : list) {
			String packageName = resolveInfo.activityInfo.packageName;
			switch (packageName) {
				case "com.example.amlogic905d":
				case "com.example.iptv":
				case "com.tongjiu.amlogic905d_ott":
				case "com.android.tv.settings":
				case "com.android.settings":
				case "com.droidlogic.tv.settings":
				case "com.tonjiu.empire":
					break;
				default:
					if (packageName.equals("com.google.android.youtube.tv"))
						mThirdList.add(resolveInfo);
					else {
						String isThirdApp = sp.getString(packageName, null);
						if (isThirdApp != null)
							mThirdList.add(resolveInfo);
					}
					break;
			}
		}
	}


	protected String setUrl(int position) {
		String url = null;
		if (list != null && list.size() > 0) {
			// A position past the end wraps to the first item. For example, position 10 in a
			// 10-item list becomes 0.
			if(position >= list.size()) position = 0;
			url = list.get(position).getStreaming_url();
			Log.i("HomeFragment", "setUrl():url = " + url);
			// The chosen stream URL and its type id are persisted on every channel change.
			SharedPreferences.Editor editor1 = xIptvPreferences.edit();
			editor1.putString("url", url);
			editor1.apply();
			SharedPreferences.Editor editorX = sharedPreferences.edit();
			editorX.putInt("programTypeId", list.get(position).getType_id());
			editorX.apply();
		}
		// Stored after wrapping, and stored even when the list is empty.
		listview3_focus_position = position;
		return url;
	}

	private boolean formEsportesActivity = false;
	private int esportes_id = -1;

	/*
	when pressed key up or down change channel ,
	to show Inforbar
	 */
	@SuppressLint("SetTextI18n")
	protected void upOrDownChangeChannel() {
		Log.d("HomeFragment", "upOrDownChangeChannel()");
		url = setUrl(listview3_focus_position);
		isUpOrDownChangeChannel = true;
		showInforbar();
		Log.d("HomeFragment", "start chronometerListenerForUpOrDownChangeChannel");
		chronometerListenerForUpOrDownChangeChannel();
	}

	private boolean isUpOrDownChangeChannel = false;
	private boolean isShowInforBar = false;

	@SuppressLint("SetTextI18n")
	private void showInforbar() {
		Log.d("HomeFragment", "showInforbar");
		// The focus position is reset from getNowPlayingPos() before anything below reads it.
		listview3_focus_position = getNowPlayingPos();
		isShowInforBar = true;
		linearLayout1.setVisibility(View.VISIBLE);
		infor_seekBar.setProgress(0);
		ll_infor_fav.requestFocus();
		pgNumber2.setText(String.valueOf(listview3_focus_position + 1));
		pg_tv_epgTitle.setText(getResources().getString(R.string.infor_no_epg));
		pg_tv_nextEpgTitle.setText(getResources().getString(R.string.infor_no_epg));
		infor_seekBar.setProgress(0);
		if (list != null && list.size() > 0)
			pgName2.setText(list.get(listview3_focus_position).getTvg_name());
		// During an up/down change only the number and name are filled. EPG, logo and favourite
		// state come when showInforbar runs again after the flag is cleared in the timer.
		if (!isUpOrDownChangeChannel)
			setInforBarData();
	}

	@SuppressLint("SetTextI18n")
	private void setInforBarData() {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
			mImageLoader = new ImageLoader(mQueue, BitmapCache.instance());
		}
		pgLogo2.setDefaultImageResId(R.drawable.default_image_miotv);
		pgLogo2.setErrorImageResId(R.drawable.default_image_miotv);
		if (getNowPlayingEpg()) {
			pg_tv_epgTitle.setText(nowTimeEpg);
			pg_tv_nextEpgTitle.setText(nextTimeEpg);
			infor_seekBar.setProgress((int) infor_seekBar_pos);
		} else {
			runEpgSimpleAsyncTask(false);
		}
		if (list != null && list.size() > 0) {
			if (list.get(listview3_focus_position).getFav() == 1) {
				iv_infor_fav.setBackgroundResource(R.drawable.infor_fav);
				tv_infor_fav.setText(R.string.unfavorite);
			} else {
				iv_infor_fav.setBackgroundResource(R.drawable.infor_unfav);
				tv_infor_fav.setText(R.string.favorite);
			}
			pgLogo2.setImageUrl(list.get(listview3_focus_position).getLogo(), mImageLoader);
		}
	}

	private void hideInforbar() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		chronometer.setOnChronometerTickListener(arg0 -> {
			// The bar hides on the first tick after eight seconds. Any later call that resets the
			// base or replaces this listener restarts or cancels the countdown.
			if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 8000) {
				chronometer.stop();
				linearLayout1.setVisibility(View.GONE);
				llLauAuto.setVisibility(View.GONE);
				isShowInforBar = false;
			}
		});
	}

	protected void chronometerListenerForUpOrDownChangeChannel() {
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		chronometer.setOnChronometerTickListener(arg0 -> {
			// Chronometer ticks come about once a second, so this fires on the first tick rather
			// than after 50 ms. Setting a listener replaces the one from hideInforbar, so a
			// pending hide is dropped.
			if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > 50) {
				chronometer.stop();
				isUpOrDownChangeChannel = false;
				if (url != null) {
					play();
					listview3.setSelection(listview3_focus_position);
					if (liveAdapter != null) {
						liveAdapter.clearSelection(listview3_focus_position);
						liveAdapter.notifyDataSetChanged();
					}
				}
				showInforbar();
				hideInforbar();
			}
		});
	}

	@SuppressLint({"SetTextI18n", "InflateParams"})
	private void showProgramSearchDialog() {
		// Stops the shared chronometer so no pending hide or channel switch fires while the dialog
		// is open.
		chronometer.stop();

		Objects.requireNonNull(getActivity());
		searchDialog = new Dialog(getActivity(), R.style.MyDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Dismisses the dialog and restarts the timers, then still passes the key on.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
					linAllChronometer();
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		searchDialog.setCancelable(false);
		searchDialog.setCanceledOnTouchOutside(false);

		if (searchDialog == null)
			return;
		searchDialog.setOnShowListener(dialog -> {
		});
		searchDialog.show();
		searchDialog.setContentView(R.layout.program_search_dialog);
		Window window = searchDialog.getWindow();
		WindowManager.LayoutParams lp = searchDialog.getWindow().getAttributes();
		// A dim amount of 0 with FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
		lp.dimAmount = 0.0f;
		lp.x = 600;
		lp.y = -250;
		searchDialog.getWindow().setAttributes(lp);
		searchDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		if (window == null)
			throw new AssertionError();
		// Views are looked up through the dialog window, which holds the layout set after show().
		Button no = (Button) window.findViewById(R.id.no);
		no.setText(R.string.no);
		Button yes = (Button) window.findViewById(R.id.yes);
		yes.setText(R.string.yes);
		TextView textView = (TextView) window.findViewById(R.id.title);
		textView.setTextColor(-1);
		textView.setText(getString(R.string.find));
		EditText et = (EditText) window.findViewById(R.id.edittext_name);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every keystroke.
				getSearchProgramList(s);
			}
		});

		no.setFocusable(true);
		no.setFocusableInTouchMode(true);

		// "No" clears the search results and puts the full channel list back into the adapter.
		no.setOnClickListener(v -> {
			if (searchDialog != null && searchDialog.isShowing()) {
				searchDialog.dismiss();
			}
			if (searchListX != null && searchListX.size() != 0) {
				searchListX.clear();
			}
			if (list != null) {
				liveAdapter.fillData(list);
				liveAdapter.notifyDataSetChanged();
			}
			linAllChronometer();
		});

		// "Yes" keeps whatever the adapter currently shows.
		yes.setOnClickListener(v -> {
			if (list != null) {
				liveAdapter.notifyDataSetChanged();
			}
			if (searchDialog != null && searchDialog.isShowing()) {
				searchDialog.dismiss();
			}
			linAllChronometer();
		});

		searchDialog.setOnShowListener(dialog -> {

		});

		searchDialog.setOnDismissListener(dialog -> {

		});
	}

	private List<ProgramEntity> searchListX = null;

	private boolean isGettingEpgNow = false;

	private void runEpgSimpleAsyncTask(boolean toShow) {
		if (list != null && list.size() > 0) {
			toShowEpgList = toShow;
			// An epg_show_position of -1 means the focused channel is used.
			int id = list.get(epg_show_position == -1 ? listview3_focus_position : epg_show_position).getId();
			// A new channel always starts a fetch. The same channel starts one only while
			// isGettingEpgNow is false.
			if (id != epgChannelId) {
				epgChannelId = id;
				EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
				mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else if(!isGettingEpgNow) {
				EpgSimpleAsyncTask mTask = new EpgSimpleAsyncTask();
				mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	private int epgChannelId = -1;
	ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();

	private int epg_show_position = -1;
	private String nowTimeEpg = "-";
	private String nextTimeEpg = "-";
	private void getOneSimpleEpgData(int id) {
		Log.d("HomeFragment", "getOneSimpleEpgData() id:" + id);
		// Cleared first, so a failed request leaves the list empty rather than holding the
		// previous channel's entries.
		epgSimpleDataList.clear();
		// The request is built by appending query parameters, so succeedListDown must already
		// carry a query string. For stream 42 the suffix is
		// "&action=get_simple_data_table&stream_id=42".
		if (succeedListDown != null && succeedListDown.contains("player_api")) {
			String path = succeedListDown + "&action=get_simple_data_table&stream_id=" + id;
			// the request path carries the account query, so it is not logged
			Log.d("HomeFragment", "getOneSimpleEpgData() stream_id = " + id);
			try {
				URL url = new URL(path);
				StringBuilder inStream = Utils.httpURLConnection(url);
				if (inStream != null) {
					String inforStr = inStream.toString();
					Map<String, Object> epgListMap = JSON.parseObject(inforStr, Map.class);
					List<Map<String, Object>> maps = JSON.parseObject(String.valueOf(epgListMap.get("epg_listings")), List.class);
					String epgListX = maps.toString();
					epgSimpleDataList = (ArrayList<EpgSimpleData>) JSON.parseArray(epgListX, EpgSimpleData.class);
					String start;
					String end;
					String serverTimeFormat = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(serverTimeFormat);
					for (int i = 0; i < epgSimpleDataList.size(); i++) {
						start = epgSimpleDataList.get(i).getStart();
						end = epgSimpleDataList.get(i).getEnd();
						start = Utils.changeEpgGMT(start, sdf);
						end = Utils.changeEpgGMT(end, sdf);
						String inforStr1 = epgSimpleDataList.get(i).getTitle();
						// Titles arrive Base64-encoded and are turned back into text with the
						// platform default charset.
						String str1 = new String(Base64.decode(inforStr1.getBytes(), Base64.DEFAULT));
						// List mode rewrites each entry in place with converted times and decoded
						// title and description. Info-bar mode only reads the entries.
						if (toShowEpgList) {
							epgSimpleDataList.get(i).setStart(start);
							epgSimpleDataList.get(i).setEnd(end);
							epgSimpleDataList.get(i).setTitle(str1);
							String inforStr2 = epgSimpleDataList.get(i).getDescription();
							String str2 = new String(Base64.decode(inforStr2.getBytes(), Base64.DEFAULT));
							epgSimpleDataList.get(i).setDescription(str2);
						} else {
							Date date = new Date(System.currentTimeMillis());
							Date date_Start = sdf.parse(start);
							Date date_Stop = sdf.parse(end);

							// The current time must lie in [start, end): a program that ends
							// exactly now is not matched, so the following entry is.
							if ((date.getTime() - date_Start.getTime() >= 0) && (date.getTime() - date_Stop.getTime() < 0)){
								// For times in the server pattern, characters 11 to 15 are the
								// hour and minute, so a start of 20:30:00, an end of 21:15:00 and
								// the title "News" give "20:30~21:15 News".
								nowTimeEpg = start.substring(11, 16) + "~" +end.substring(11, 16) + " " + str1;
								Log.d("HomeFragment", "nowTimeEpg:" + nowTimeEpg);
								infor_seekBar_pos = getInforSeekBarPos(date_Start.getTime(), date_Stop.getTime());
								Log.d("HomeFragment", "infor_seekBar_pos:" + infor_seekBar_pos);
								// The last entry has no successor, so nextTimeEpg is left
								// unchanged.
								if (i < epgSimpleDataList.size() - 1) {
									start = epgSimpleDataList.get(i + 1).getStart();
									end = epgSimpleDataList.get(i + 1).getEnd();
									start = Utils.changeEpgGMT(start, sdf);
									end = Utils.changeEpgGMT(end, sdf);
									inforStr1 = epgSimpleDataList.get(i + 1).getTitle();
									str1 = new String(Base64.decode(inforStr1.getBytes(), Base64.DEFAULT));
									nextTimeEpg = start.substring(11, 16) + "~" +end.substring(11, 16) + " " + str1;
									Log.d("HomeFragment", "nextTimeEpg:" + nextTimeEpg);
								}
								// Stops at the first matching entry. If no entry covers the
								// current time, or an exception is thrown, nowTimeEpg and
								// nextTimeEpg keep their earlier values.
								return;
							}
						}
					}
				} else {
					Log.d("HomeFragment", "getOneSimpleEpgData: inStream==null ???");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("HomeFragment", "getOneSimpleEpgData() e:" + e.toString());
			}
		}
	}
}
