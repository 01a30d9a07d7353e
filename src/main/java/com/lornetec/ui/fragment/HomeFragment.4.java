package com.lornetec.ui.fragment;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.android.volley.toolbox.NetworkImageView;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.EpgChannel;
import com.lornetec.bean.channel.EpgProgramme;
import com.lornetec.bean.channel.EpgSimpleData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyIPTVEpgSimpleAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.utils.AppSingleton;
import com.lornetec.view.CircleProgressDialog;
import com.lornetec.view.MultiLineRadioGroup;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View, EpgWeekContract.View, EpgContract.View, View.OnClickListener, View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View, IPlayStateListener {

	private LinearLayout lin_all_program_interface;
	private LinearLayout lin_type;
	private LinearLayout lin_icon;
	private LinearLayout lin_appointment;
	private LinearLayout lin_programList;
	private RelativeLayout rel_arrow_right;
	private LinearLayout lin_epg;
	private RelativeLayout rel_search;
	private RelativeLayout rel_appointment;
	private RelativeLayout rel_collection;
	private RelativeLayout rel_programList;
	private LinearLayout llLauAuto;
	private RelativeLayout rel_password;

    // 列表
	private ListView listview1;
	private ListView listview3;
	private EditText etPrograme;
	private ArrayList<ProgramEntity> list;

    // 节目信息
    private TextView pgNumber2;
    private TextView pgName2;
    private NetworkImageView pgLogo2;
    private ImageView iv_infor_fav;
    private TextView tv_infor_fav;
    private TextView programTypeName;
    private LinearLayout linearLayout1;
    private Chronometer chronometer;
	private TextView mSubtitle;
	private TextView prompt; 

	private MyLiveTypeXAdapter adapter;
	private MyLiveXAdapter liveAdapter;
	private int listview3_focus_position = 0;

    private CircleProgressDialog circleProgressDialog;

    private ArrayList<EpgChannel> listEpgChannel = new ArrayList<>();
	public ArrayList<String> stringDateList = new ArrayList<>();
    private ArrayList<EpgProgramme> nowTvEpgProgramme = new ArrayList<>();
    /**
     * "-" is shown until getNowPlayingEpg finds a current programme.
     */
    private String nowTimeEpg = "-";
    private String nextTimeEpg = "-";

    private ImageView iv_red;
    private ImageView iv_yellow;
    private ImageView iv_blue;
	private TextView tv_epg_text;
	private ListView listView_epg;
	private ListView listView_epg_dateAndWeek;
	private SeekBar infor_seekBar;
	private LinearLayout ll_infor_fav;
	private LinearLayout ll_info_language;
	private MultiLineRadioGroup rg_select_language;
	private MultiLineRadioGroup rg_select_audio;
	private TextView tv_language_none;
	private TextView tv_audio_none;
	private int infor_seekBar_pos;
	private TextView pg_tv_epgTitle;
	private TextView pg_tv_nextEpgTitle;

	ArrayList<EpgSimpleData> oneDayEpgSimpleDataList = new ArrayList<>();
	ArrayList<EpgSimpleData> epgSimpleDataList = new ArrayList<>();
	/**
	 * Index of the selected day in the day strip; it starts at 1, which is today in the strip from
	 * getDaysAndWeeks.
	 */
	private int epg_day_position = 1;
	/**
	 * Channel position whose EPG marker is shown; -1 before any channel has been shown.
	 */
	private int epg_show_position = -1;
	private int listview_epg_focus_position = 0;

	ArrayList<String> daysList;	// 7天的日期(MM-dd)
	ArrayList<String> weeksList;	// 7天的星期(3个英文大写)
	ArrayList<String> epgDaysList;	// epg可用的日期数组
	ArrayList<String> epgWeeksList;	// epg可用的星期数组

	MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
	private MyIPTVEpgSimpleAdapter myIPTVEpgSimpleAdapter;
	LinearLayout[] linDayAndWeek;
	private ListView listView_appointment;
	TextView[] weeks;
	TextView[] days;

	/**
	 * Collects the distinct yyyy-MM-dd prefixes of the programme starts. Each start must be at
	 * least 10 characters long. The prefixes are fixed width, so sorting them as strings puts them
	 * in date order.
	 */
	public void getStringDateList(){
		stringDateList.clear();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		String date = sdf.format(c.getTime());
		Log.d("HomeFragment", "date:" + date);
		if (epgSimpleDataList != null && epgSimpleDataList.size() > 0){
			for (EpgSimpleData simpleData : epgSimpleDataList){
				String start = simpleData.getStart().substring(0, 10);
				if (!stringDateList.contains(start)){
					stringDateList.add(start);
				}
			}
			if (stringDateList.size() > 0){
				Collections.sort(stringDateList);

				for (int i = 0; i < stringDateList.size(); i ++){
					// epg_day_position moves only when today's date is in the list; otherwise it
					// keeps its previous value, which is 1 at first.
					if (date.equals(stringDateList.get(i))){
						epg_day_position = i;
						Log.d("HomeFragment", "epg_day_position:" + epg_day_position);
						return;
					}
				}
			}
		}
	}

	private void changeEpgTip() {
		Log.d("HomeFragment", "changeEpgTip() epg_show_position = " + epg_show_position);
		liveAdapter.clearEpgShow(epg_show_position);
		liveAdapter.notifyDataSetChanged();
	}

	private void showNoData(){
		Log.d("HomeFragment", "showNoData()");
		changeEpgTip();
		tv_epg_text.setVisibility(View.VISIBLE);
		tv_epg_text.setText(R.string.iptv_no_data_text);
		listView_epg.setVisibility(View.GONE);

		// Builds the seven-day strip only once. Later no-data calls reuse it even if the day has
		// changed since.
		if (daysList == null || daysList.size() == 0){
			getDaysAndWeeks(7);
		}
		if (myIPTVEpgDayAndWeekAdapter == null){
			myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), daysList, weeksList);
			listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
		}else {
			myIPTVEpgDayAndWeekAdapter.fillData(daysList, weeksList);
			myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
		}
		linAllChronometer();
	}

	public ArrayList<String> getDaysAndWeeks(int intervals){
		daysList = new ArrayList<>();
		weeksList = new ArrayList<>();

		daysList.clear();
		weeksList.clear();
		// Offsets run from -1 to intervals - 2. For 7 that is yesterday through five days ahead,
		// seven entries in all, so index 1 is today, matching the initial epg_day_position of 1.
		for (int i = -1; i < intervals - 1; i ++){
			String date = getDate(i);
			String week = getWeek(date);
			// Cuts the year off at the first dash, so yyyy-MM-dd becomes MM-dd.
			date = date.substring(date.indexOf("-") + 1);
			// Needs a week name of at least three characters; shorter names would throw here.
			week = week.substring(0, 3).toUpperCase();
			daysList.add(date);
			weeksList.add(week);
			Log.d("HomeFragment", "date = " + date + ",week = " + week);

		}

		// Only the days are returned; weeksList is filled as a side effect.
		return daysList;
	}

	public String getDate(int past){
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient by default, so a day of year past either end rolls into the
		// neighbouring year; for example, -1 on the first day of a year gives the last day of the
		// previous year.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
		Date today = calendar.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String result = format.format(today);
		return result;
	}

	private void setAdapterDayAndWeek(ArrayList<String> dayList, ArrayList<String> weekList) {
		if (myIPTVEpgDayAndWeekAdapter == null) {
			myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), dayList, weekList);
			listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
			// The selection is applied before the data change is announced, and the highlight is
			// then set separately through clearSelection.
			listView_epg_dateAndWeek.setSelection(epg_day_position);

		} else {
			myIPTVEpgDayAndWeekAdapter.fillData(dayList, weekList);
			listView_epg_dateAndWeek.setSelection(epg_day_position);
			myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();

		}
		myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
		myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
		// Stops the chronometer after every rebuild of the day strip.
		chronometer.stop();
	}

	// EPG channel id whose display name matches, or null
	private String haveEpg(String name) {
		for (EpgChannel epgChannel : AppSingleton.getInstance().getListEpgChannel()) {
			// Exact, case-sensitive match; the first channel found wins.
			if (epgChannel.getDisplay_name().equals(name)) {
				return epgChannel.getId();
			}
		}
		return null;
	}

	/**
	 * Clears and refills the shared nowTvEpgProgramme field and returns that same list, so every
	 * call replaces what an earlier caller holds.
	 */
	private ArrayList<EpgProgramme> getListEpgProgramme(String channelId) {
		nowTvEpgProgramme.clear();
		for (EpgProgramme epgProgramme : AppSingleton.getInstance().getListEpgProgramme()) {
			if (epgProgramme.getChannel().equals(channelId)) {
				nowTvEpgProgramme.add(epgProgramme);
			}
		}
		return nowTvEpgProgramme;
	}

	// Fills nowTimeEpg / nextTimeEpg for the focused channel; true if a current programme was found
	private boolean getNowPlayingEpg() {
		boolean allEpgFlag = false;
		ArrayList<EpgChannel> listEpgChannel = AppSingleton.getInstance().getListEpgChannel();
		if (listEpgChannel != null && listEpgChannel.size() > 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			String channelName = list.get(listview3_focus_position).getTvg_name();
			String channelId = haveEpg(channelName);
			if (channelId != null) {
				getListEpgProgramme(channelId);
				if (nowTvEpgProgramme.size() > 0) {
					for (int i = 0; i < nowTvEpgProgramme.size(); i++) {
						String start = nowTvEpgProgramme.get(i).getStart();
						String stop = nowTvEpgProgramme.get(i).getStop();
						String title = nowTvEpgProgramme.get(i).getTitle();
						// drop the time zone suffix
						if (start.contains(" ")) {
							start = start.substring(0, start.indexOf(" "));
						}
						if (stop.contains(" ")) {
							stop = stop.substring(0, stop.indexOf(" "));
						}
						try {
							Date curDate = new Date(System.currentTimeMillis());
							Date date1 = format.parse(start);
							Date date2 = format.parse(stop);
							// The range is half-open: a programme counts as current from its start
							// up to, but not including, its stop, so at an exact boundary only the
							// later programme matches.
							if (curDate.getTime() >= date1.getTime() && curDate.getTime() < date2.getTime()) {
								// Characters 8 to 12 of the stamp are HHmm, so a start of
								// yyyyMMdd203000 and a stop of yyyyMMdd213000 give "20:30~21:30"
								// followed by the title.
								nowTimeEpg = start.substring(8, 10) + ":" + start.substring(10, 12) + "~"
										+ stop.substring(8, 10) + ":" + stop.substring(10, 12) + " " + title;
								Log.d("HomeFragment", "nowTimeEpg:" + nowTimeEpg);
								infor_seekBar_pos = getInforSeekBarPos(date1.getTime(), date2.getTime());
								Log.d("HomeFragment", "infor_seekBar_pos:" + infor_seekBar_pos);
								// The next programme is simply the following entry in the global
								// list order. When the current one is last, nextTimeEpg is not
								// updated.
								if (i < nowTvEpgProgramme.size() - 1) {
									// These stamps keep their zone suffix, which is harmless
									// because only characters 8 to 12 are read.
									start = nowTvEpgProgramme.get(i + 1).getStart();
									stop = nowTvEpgProgramme.get(i + 1).getStop();
									title = nowTvEpgProgramme.get(i + 1).getTitle();
									nextTimeEpg = start.substring(8, 10) + ":" + start.substring(10, 12) + "~"
											+ stop.substring(8, 10) + ":" + stop.substring(10, 12) + " " + title;
									Log.d("HomeFragment", "nextTimeEpg:" + nextTimeEpg);
								}
								allEpgFlag = true;
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		Log.d("HomeFragment", "allEpgFlag:" + allEpgFlag);
		return allEpgFlag;
	}

	private void showEpg() {
		Log.d("HomeFragment", "showEpg()");
		tv_epg_text.setVisibility(View.GONE);
		listView_epg.setVisibility(View.VISIBLE);
		linAllChronometer();

	}

	/**
	 * Does nothing to the lists when there is no simple EPG data; only linAllChronometer runs.
	 */
	private void showSimpleEpg() {
		if (epgSimpleDataList.size() > 0){// 有epg数据
			tv_epg_text.setVisibility(View.GONE);
			listView_epg.setVisibility(View.VISIBLE);

			epg_show_position = listview3_focus_position;
			changeEpgTip();

			// Must run before either adapter is built, because the day adapter and
			// getOneDayEpgSimple both read epgDaysList.
			getDateWeeksList();
			if (myIPTVEpgDayAndWeekAdapter == null){
				myIPTVEpgDayAndWeekAdapter = new MyIPTVEpgDayAndWeekAdapter(getActivity(), epgDaysList, epgWeeksList);
				myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
				listView_epg_dateAndWeek.setAdapter(myIPTVEpgDayAndWeekAdapter);
			}else {
				myIPTVEpgDayAndWeekAdapter.fillData(epgDaysList, epgWeeksList);
				myIPTVEpgDayAndWeekAdapter.clearSelection(epg_day_position);
				myIPTVEpgDayAndWeekAdapter.notifyDataSetChanged();
			}
			// epg_day_position must be a valid index into epgDaysList, or getOneDayEpgSimple below
			// will throw.
			listView_epg_dateAndWeek.setSelection(epg_day_position);

			getOneDayEpgSimple(epg_day_position);
			if (myIPTVEpgSimpleAdapter == null){
				myIPTVEpgSimpleAdapter = new MyIPTVEpgSimpleAdapter(getActivity(), oneDayEpgSimpleDataList);
				listView_epg.setAdapter(myIPTVEpgSimpleAdapter);

			}else {
				myIPTVEpgSimpleAdapter.fillData(oneDayEpgSimpleDataList);
				myIPTVEpgSimpleAdapter.clearSelection(listview_epg_focus_position);
				myIPTVEpgSimpleAdapter.notifyDataSetChanged();
			}
		}

		linAllChronometer();
	}


	/**
	 * Keeps entries whose start text contains the chosen day string anywhere, so the day entry
	 * must appear literally in that text.
	 */
	private void getOneDayEpgSimple(int pos){
		oneDayEpgSimpleDataList.clear();
		for (EpgSimpleData data : epgSimpleDataList){
			if (data.getStart().contains(epgDaysList.get(pos))){
				oneDayEpgSimpleDataList.add(data);
			}
		}
	}



	/**
	 * Each call creates a new dialog and drops the reference to the previous one without closing
	 * it.
	 */
	private void showProgressDialog() {
		circleProgressDialog = new CircleProgressDialog(getActivity());
		circleProgressDialog.showDialog();
	}

	/**
	 * Views are looked up in the hosting activity's layout, not in this fragment's own view, so
	 * this must run after the activity has set its content. It fails at once if the fragment is
	 * detached.
	 */
	private void initLiveViews(){
		FragmentActivity context = getActivity();
		Objects.requireNonNull(context);
		FragmentActivity activity = (FragmentActivity) context;
		listview1 = (ListView) context.findViewById(R.id.listViewType);
		listview3 = (ListView) getActivity().findViewById(R.id.listView3);
		etPrograme = (EditText) getActivity().findViewById(R.id.etPrograme);
		pgNumber2 = (TextView) getActivity().findViewById(R.id.pgNumber2);
		pgName2 = (TextView) getActivity().findViewById(R.id.pgName2);
		pgLogo2 = (NetworkImageView) getActivity().findViewById(R.id.pgLogo2);
		iv_infor_fav = (ImageView) getActivity().findViewById(R.id.iv_infor_fav);
		tv_infor_fav = (TextView) getActivity().findViewById(R.id.tv_infor_fav);
		programTypeName = (TextView) getActivity().findViewById(R.id.tv_programTypeName);
		linearLayout1 = (LinearLayout) getActivity().findViewById(R.id.linearLayoutToast);
		llLauAuto = (LinearLayout) getActivity().findViewById(R.id.ll_lau_audio);
		chronometer = (Chronometer) getActivity().findViewById(R.id.chronometer);
		mSubtitle = (TextView) getActivity().findViewById(R.id.subtitle_txt);
		iv_red = (ImageView) getActivity().findViewById(R.id.iv_red);
		iv_yellow = (ImageView) getActivity().findViewById(R.id.iv_yellow);
		iv_blue = (ImageView) getActivity().findViewById(R.id.iv_blue);
		// A missing id leaves a null view, so these listener calls would throw.
		iv_red.setOnClickListener(this);
		iv_yellow.setOnClickListener(this);
		iv_blue.setOnClickListener(this);
		prompt = (TextView) getActivity().findViewById(R.id.prompt);
		lin_all_program_interface = (LinearLayout) getActivity().findViewById(R.id.lin_all_program_interface);
		lin_type = (LinearLayout) getActivity().findViewById(R.id.lin_type);
		lin_icon = (LinearLayout) getActivity().findViewById(R.id.lin_icon);
		lin_appointment = (LinearLayout) getActivity().findViewById(R.id.lin_appointment);
		lin_programList = (LinearLayout) getActivity().findViewById(R.id.lin_programList);
		rel_arrow_right = (RelativeLayout) getActivity().findViewById(R.id.rel_arrow_right);
		lin_epg = (LinearLayout) getActivity().findViewById(R.id.lin_epg);
		rel_password = (RelativeLayout) getActivity().findViewById(R.id.rel_password);
		rel_search = (RelativeLayout) getActivity().findViewById(R.id.rel_search);
		rel_appointment = (RelativeLayout) getActivity().findViewById(R.id.rel_appointment);
		rel_collection = (RelativeLayout) getActivity().findViewById(R.id.rel_collection);
		rel_programList = (RelativeLayout) getActivity().findViewById(R.id.rel_programList);

		// Seven cells, the same count that getDaysAndWeeks(7) produces.
		linDayAndWeek = new LinearLayout[7];
		linDayAndWeek[0] = (LinearLayout) getActivity().findViewById(R.id.lin_1);
		linDayAndWeek[1] = (LinearLayout) getActivity().findViewById(R.id.lin_2);
		linDayAndWeek[2] = (LinearLayout) getActivity().findViewById(R.id.lin_3);
		linDayAndWeek[3] = (LinearLayout) getActivity().findViewById(R.id.lin_4);
		linDayAndWeek[4] = (LinearLayout) getActivity().findViewById(R.id.lin_5);
		linDayAndWeek[5] = (LinearLayout) getActivity().findViewById(R.id.lin_6);
		linDayAndWeek[6] = (LinearLayout) getActivity().findViewById(R.id.lin_7);

		rel_password.setOnClickListener(this);
		rel_search.setOnClickListener(this);
		rel_appointment.setOnClickListener(this);
		rel_collection.setOnClickListener(this);
		rel_programList.setOnClickListener(this);
		for (int m = 0; m < 7; m ++) {
			linDayAndWeek[m].setOnFocusChangeListener(this);
			linDayAndWeek[m].setOnClickListener(this);
		}

		weeks = new TextView[7];
		weeks[0] = (TextView) getActivity().findViewById(R.id.week_1);
		weeks[1] = (TextView) getActivity().findViewById(R.id.week_2);
		weeks[2] = (TextView) getActivity().findViewById(R.id.week_3);
		weeks[3] = (TextView) getActivity().findViewById(R.id.week_4);
		weeks[4] = (TextView) getActivity().findViewById(R.id.week_5);
		weeks[5] = (TextView) getActivity().findViewById(R.id.week_6);
		weeks[6] = (TextView) getActivity().findViewById(R.id.week_7);

		days = new TextView[7];
		days[0] = (TextView) getActivity().findViewById(R.id.day_1);
		days[1] = (TextView) getActivity().findViewById(R.id.day_2);
		days[2] = (TextView) getActivity().findViewById(R.id.day_3);
		days[3] = (TextView) getActivity().findViewById(R.id.day_4);
		days[4] = (TextView) getActivity().findViewById(R.id.day_5);
		days[5] = (TextView) getActivity().findViewById(R.id.day_6);
		days[6] = (TextView) getActivity().findViewById(R.id.day_7);
		tv_epg_text = (TextView) getActivity().findViewById(R.id.tv_epg_text);
		listView_epg = (ListView) getActivity().findViewById(R.id.listView_epg);
		listView_epg_dateAndWeek = (ListView) getActivity().findViewById(R.id.listView_epg_dateAndWeek);
		tv_appointment_text = (TextView) getActivity().findViewById(R.id.tv_appointment_text);
		listView_appointment = (ListView) getActivity().findViewById(R.id.listView_appointment);
		pg_tv_epgTitle = (TextView) getActivity().findViewById(R.id.pg_tv_epgTitle);
		pg_tv_nextEpgTitle = (TextView) getActivity().findViewById(R.id.pg_tv_nextEpgTitle);
		infor_seekBar = (SeekBar) getActivity().findViewById(R.id.infor_seekBar);
		ll_infor_fav = (LinearLayout) getActivity().findViewById(R.id.ll_infor_fav);
		LinearLayout ll_infor_epg = (LinearLayout) getActivity().findViewById(R.id.ll_infor_epg);
		LinearLayout ll_infor_help = (LinearLayout) getActivity().findViewById(R.id.ll_infor_help);
		LinearLayout ll_infor_net = (LinearLayout) getActivity().findViewById(R.id.ll_infor_net);
		ll_info_language = (LinearLayout) getActivity().findViewById(R.id.ll_info_language);
		rg_select_language = (MultiLineRadioGroup) getActivity().findViewById(R.id.rg_select_language);
		rg_select_audio = (MultiLineRadioGroup) getActivity().findViewById(R.id.rg_select_audio);
		tv_language_none = (TextView) getActivity().findViewById(R.id.tv_language_none);
		tv_audio_none = (TextView) getActivity().findViewById(R.id.tv_audio_none);
		ll_infor_fav.setOnClickListener(this);
		ll_infor_epg.setOnClickListener(this);
		ll_infor_help.setOnClickListener(this);
		ll_infor_net.setOnClickListener(this);
		ll_info_language.setOnClickListener(this);
	}

    private TextView tv_appointment_text;
}
