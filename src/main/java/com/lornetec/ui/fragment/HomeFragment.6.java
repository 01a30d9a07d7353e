package com.lornetec.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.lornetec.MallActivity;
import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.bean.channel.AppointmentData;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyIPTVAppointmentAdapter;
import com.lornetec.iptv.user.MyLiveTypeXAdapter;
import com.lornetec.iptv.user.SureDialog;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.ui.activity.AboutActivity;
import com.lornetec.ui.activity.AllAppsActivity;
import com.lornetec.ui.activity.EsportesActivity;
import com.lornetec.ui.activity.MainActivity;
import com.lornetec.utils.Logtv;
import com.lornetec.view.MultiLineRadioGroup;

import io.realm.Realm;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;
import org.videolan.libvlc.MediaPlayer;

public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View
    , EpgWeekContract.View, EpgContract.View, View.OnClickListener
        , View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View, IPlayStateListener {

    ArrayList<AppointmentData> appointmentDataList = new ArrayList<AppointmentData>();

    private Context mContext;

    CallBackValue callBackValue;

    /**
     * Static, so it is shared by every instance. It is true only while the channel panel is shown,
     * and hideList clears it.
     */
    public static boolean isShowChannelList = false;
    private SharedPreferences sharedPreferences;
    private String programType;
    private TextView programTypeName;
    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;
    private MyLiveTypeXAdapter adapter;
    private ListView listView_appointment;
    private LinearLayout lin_appointment;
    private LinearLayout lin_programList;

    private ArrayList<ProgramEntity> list;
    private ArrayList<ProgramEntity> listProgEntity;
    private ArrayList<ProgramEntity> baseDate;
    private RelativeLayout rel_programList;
    private RelativeLayout rel_appointment;
    private RelativeLayout rel_search;
    private RelativeLayout rel_collection;
    private RelativeLayout rel_password;
    /**
     * Last side tab used: 1 password, 2 search, 3 appointment, 4 collection, 5 channel list.
     */
    private int rel_positon = 5;
    private String tvTypeId = "*";
    private MyIPTVAppointmentAdapter appointmentAdapter;
    private boolean fromCollection = false;
    private int listview3_focus_position = 0;
    private int channelPages;
    private boolean isInitIptvData = false;
    private LinearLayout linearLayout1;
    private ArrayList<ProgramTypeEntity> listProgType = null;
    private boolean isInitDataFinished = false;
    private LinearLayout llLauAuto;
    private LinearLayout ll_info_language;
    private MultiLineRadioGroup rg_select_language;
    private MultiLineRadioGroup rg_select_audio;
    private TextView tv_audio_none;
    private TextView tv_language_none;
    private LinearLayout ll_infor_fav;
    private ImageView iv_infor_fav;
    private TextView tv_infor_fav;
    private List<ProgramEntity> favListX = new ArrayList<ProgramEntity>();

    private TextView tv_appointment_text;
    private int listView_appointment_focus_pos = 0;
    private boolean isLoginSucess = false;
    private RelativeLayout rel_arrow_right;

    private LinearLayout lin_all_program_interface;
    /**
     * -1 means no channel is preselected for the Esportes screen.
     */
    private int esportes_id = -1;
    /**
     * Static, so every instance shares the same tile view.
     */
    public static FrameLayout r_esportes;
    private boolean isShowInforBar = false;

    private Realm realm;

    @BindView(R.id.r_mall)

    FrameLayout r_mall;
    @BindView(R.id.r_music)

    FrameLayout r_music;
    @BindView(R.id.r_usb)

    FrameLayout r_usb;

    /**
     * Page counter compared against channelPages when entering full screen. The next page is
     * fetched only while it is smaller.
     */
    private int loadPage = 1;


    private void hideList() {
        Logtv.i("HomeFragment", "hideList()");
        if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
            Logtv.d("HomeFragment", "hide animation");
            // Slides the panel 1920 pixels to the left over 200 ms. fillAfter keeps it at the end
            // offset, and the panel is set to GONE right away, so nothing draws it in its old
            // place.
            TranslateAnimation animation = new TranslateAnimation(0, -1920, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(true);
            lin_all_program_interface.setAnimation(animation);
            lin_all_program_interface.setVisibility(View.GONE);
            isShowChannelList = false;
        }
    }

    /**
     * Static player shared across instances. Code here checks it for null before full-screen
     * handling, but showLanguageAudio uses it without a check.
     */
    public static TVideoPlayer tVideoPlayer;

    private void gotoEsportesActivity() {

        // Uses the first type whose name is exactly "Esportes". If none matches, nothing starts
        // and esportes_id keeps its value.
        for (ProgramTypeEntity typeEntity : listProgType) {
            if (typeEntity.gettvg_type_name().equals("Esportes")) {
                int id = typeEntity.getId();
                //id 跳转界面
                Intent intentEsportes = new Intent(mContext, EsportesActivity.class);
                intentEsportes.putExtra("type_id", id);
                Log.d("HomeFragment", "esportes_id:"+esportes_id);
                intentEsportes.putExtra("id", esportes_id);
                // esportes_id is passed only once. Resetting it to -1 means a later open carries
                // no preselected id.
                esportes_id = -1;
                startActivityForResult(intentEsportes, 1);
                break;
            }
        }
    }

    @OnClick({R.id.r_esportes, R.id.r_music, R.id.r_mall, R.id.r_usb, R.id.ll_info_language,
            R.id.ll_infor_epg, R.id.ll_infor_fav, R.id.ll_infor_help, R.id.IPTVView})
    @Override
    /**       *          * 设置onClick监听          */
    public void onClick(View v) {
        Log.d("HomeFragment", "onClick:" + v.getId());
        switch (v.getId()) {
            // In full screen, a click only brings back the channel list. Otherwise the login flags
            // decide: either the login page is asked for, or the player goes full screen. On the
            // first full-screen entry after login, all IPTV data is loaded once. After that, each
            // entry fetches the next page while loadPage is below channelPages.
            case R.id.IPTVView:
                if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                    Log.d("HomeFragment", "updateChannelList()");
                    if (lin_all_program_interface.getVisibility() == View.GONE) {
                        showList();
                    }
                } else {
                    Log.d("HomeFragment", "MainActivity.mFirst:" + MainActivity.mFirst + ",MainActivity.mFInit:" + MainActivity.mFInit);
                    if (MainActivity.mFirst || !MainActivity.mFInit) {
                        callBackValue.showLogin(0);
                    } else {
                        if (tVideoPlayer != null && !tVideoPlayer.isFullScreen()) {
                            Log.d("HomeFragment", "start enter full screen");
                            tVideoPlayer.enterFullScreen();
                            if (!isInitIptvData && isLoginSucess) {
                                initAllIptvData();
                            } else if (loadPage < channelPages) {
                                searchNextPage(loadPage);
                            }
                        }
                    }
                }
                break;
            case R.id.r_esportes:
                if (MainActivity.mFirst || !MainActivity.mFInit) {
                    callBackValue.showLogin(0);
                } else {
                    // Esportes opens only once the type list and some channel data (listProgEntity
                    // or baseDate) are present. Until then the user gets a loading toast.
                    if (listProgType != null && listProgType.size() > 0
                            && ((listProgEntity != null && listProgEntity.size() > 0)
                            || (baseDate != null && baseDate.size() > 0))) {
                        gotoEsportesActivity();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.esportes_loading_tip), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.r_music:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("from", "allApps");
                intent.setClass(mContext, AllAppsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.r_mall:
                Intent intentMall = new Intent(mContext, MallActivity.class);
                startActivity(intentMall);
                break;
            case R.id.r_usb:
                // Each installed file-manager package is checked on its own. If more than one is
                // present, each of them gets its own start call.
                if (isAppPakExist(mContext, "com.softwinner.TvdFileManager")) {
                    gotoActivity("com.softwinner.TvdFileManager", "com.softwinner.TvdFileManager.MainUI");
                }
                if (isAppPakExist(mContext, "com.android.rockchip")) {
                    gotoActivity("com.android.rockchip", "com.android.rockchip.RockExplorer");
                }
                if (isAppPakExist(mContext, "com.droidlogic.FileBrower")) {
                    gotoActivity("com.droidlogic.FileBrower", "com.droidlogic.FileBrower.FileBrower");
                }

                break;
            case R.id.rel_programList:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                programTypeName.setText(R.string.iptv_channel);
                // Only before data init finishes: the first type in xTvProgTypeListShow is chosen,
                // which requires that list to be non-empty. The type is also stored in preferences
                // under "programType" before the list is rebuilt.
                if (!isInitDataFinished) {
                    programType = xTvProgTypeListShow.get(0).gettvg_type_name();
                    tvTypeId = "666";
                    fromCollection = false;

                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("programType", programType);
                    edit.apply();
                    showListView2(programType);
                    updateList();
                }
                fromCollection = false;
                rel_positon = 5;
                break;
            case R.id.rel_search:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                showProgramSearchDialog();

                fromCollection = false;
                rel_positon = 2;
                break;
            case R.id.rel_collection:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                getFavList();
                // The channel list is replaced by the favourites, and fromCollection becomes true
                // only when there is at least one favourite. With none, the current list and flag
                // stay as they were.
                if (favListX != null && favListX.size() > 0) {
                    Log.d("HomeFragment", "favListX.size() = " + favListX.size());
                    list = (ArrayList<ProgramEntity>) favListX;
                    updateList();
                    fromCollection = true;
                } else {
                    Toast.makeText(getActivity(),getResources().getString(R.string.iptv_no_collection_toast), Toast.LENGTH_LONG).show();
                }
                rel_positon = 4;
                break;
            case R.id.rel_password:
                linAllChronometer();
                lin_appointment.setVisibility(View.GONE);
                lin_programList.setVisibility(View.VISIBLE);
                rel_arrow_right.setVisibility(View.GONE);
                fromCollection = false;
                showPasswordDialog();
                rel_positon = 1;
                break;
            case R.id.rel_appointment:
                linAllChronometer();
                lin_appointment.setVisibility(View.VISIBLE);
                lin_programList.setVisibility(View.GONE);
                rel_arrow_right.setVisibility(View.GONE);

                Log.d("HomeFragment", "rel_appointment appointmentDataList.size():"+appointmentDataList.size());

                showAppointmentList();


                fromCollection = false;
                rel_positon = 3;
                break;
            case R.id.ll_infor_epg:
                if (isShowInforBar) {
                    Logtv.i("HomeFragment", "show epg");
                    if (lin_all_program_interface.getVisibility() == View.GONE) {
                        showList();
                    }
                    showEpgUi();
                    linAllChronometer();
                }
                break;
            case R.id.ll_info_language:
                if (isShowInforBar) {
                    showLanguageAudio();
                }
                break;
            case R.id.ll_infor_fav:
                if (isShowInforBar) {
                    updateFavData();
                    // Reads the focused channel after updateFavData has run. The label shows the
                    // action the next click will take: a fav value of 1 shows "unfavorite".
                    if (list.get(listview3_focus_position).getFav() == 1) {
                        iv_infor_fav.setBackgroundResource(R.drawable.infor_fav);
                        tv_infor_fav.setText(R.string.unfavorite);
                    } else {
                        iv_infor_fav.setBackgroundResource(R.drawable.infor_unfav);
                        tv_infor_fav.setText(R.string.favorite);
                    }
                }
                break;
            case R.id.ll_infor_help:
                if (isShowInforBar) {
                    Intent intentAbout = new Intent(mContext, AboutActivity.class);
                    startActivity(intentAbout);
                    linearLayout1.setVisibility(View.GONE);
                    isShowInforBar = false;
                }
                break;
        }
    }

    /**
     * The adapter is created on the first call and refilled on later calls. When the list is
     * empty, the placeholder text is shown and focus goes back to the appointment tab, so it does
     * not stay on a hidden list. The item listeners are set again on every call and replace the
     * earlier ones.
     */
    private void showAppointmentList() {
        if (appointmentDataList.size() > 0) {
            tv_appointment_text.setVisibility(View.GONE);
            listView_appointment.setVisibility(View.VISIBLE);

            if(appointmentAdapter == null){
                appointmentAdapter = new MyIPTVAppointmentAdapter(mContext, appointmentDataList);
                listView_appointment.setAdapter(appointmentAdapter);
            }else {
                appointmentAdapter.fillData(appointmentDataList);
                appointmentAdapter.notifyDataSetChanged();
            }
        } else {
            if (tv_appointment_text.getVisibility() == View.GONE) {
                tv_appointment_text.setVisibility(View.VISIBLE);
                listView_appointment.setVisibility(View.GONE);
            }
            rel_appointment.requestFocus();
        }

        listView_appointment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listView_appointment_focus_pos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        listView_appointment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 已设置闹钟，是否取消闹钟提醒

                showDeleteAppointmentDialog(appointmentDataList.get(position));
            }
        });

    }

    /**
     * Removes only the first stored appointment whose start equals the clicked one, then reloads
     * the list and redraws it. The break ends the loop right after the delete.
     */
    private void showDeleteAppointmentDialog(AppointmentData data){
        new SureDialog(mContext) {
            @Override
            public void onSetMessage(View contentView) {
                String text_str = getString(R.string.delete_appointment_message);
                ((TextView) contentView).setText(text_str);
            }

            @Override
            public void onSetPositiveButton() {

                Realm realms = Realm.getDefaultInstance();
                RealmResults<AppointmentData> aData = realms.where(AppointmentData.class).findAll();

                for (AppointmentData appointmentData: aData) {
                    if(appointmentData.getStart().equals(data.getStart())){
                        realms.executeTransaction((e) -> {
                            appointmentData.deleteFromRealm();
                        });
                        getAllAppointmentData();
                        showAppointmentList();
                        break;
                    }
                }
            }

            @Override
            public void onSetNegativeButton() {

            }
        };
    }


    @Override
    /**       *          * 焦点变化监听          */
    @OnFocusChange({R.id.IPTVView, R.id.r_music, R.id.r_mall, R.id.r_usb})
    public void onFocusChange(View v, boolean hasFocus) {
        // Every gained focus first reports 22. Music and mall then report 21 and IPTVView reports
        // 20, so only the USB tile is left at 22.
        if (hasFocus) {
            callBackValue.changeViewPage(0, 22);
            switch (v.getId()) {
                case R.id.r_music:
                case R.id.r_mall:
                    callBackValue.changeViewPage(0, 21);
                    break;
                case R.id.IPTVView:
                    callBackValue.changeViewPage(0, 20);
                    break;
                case R.id.r_usb:
                    break;
            }
        }
    }


    enum LanguageType {
        LANGUAGE,
        AUDIO
    }

    /**
     * Player type 400 fills the rows through the TrackGroupArray overload and type 300 through the
     * libVLC TrackDescription overload. Focus moves to the first button of each row that has
     * tracks.
     */
    private void showLanguageAudio() {
        llLauAuto.setVisibility(View.VISIBLE);
        int audioCount = tVideoPlayer.getAudioTracksCount();
        Logtv.d("HomeFragment", "audioCount:" + audioCount);
        if (audioCount > 0) {
            rg_select_audio.setVisibility(View.VISIBLE);
            tv_audio_none.setVisibility(View.GONE);
            if (tVideoPlayer.getPlayerType() == 400) {
                addRadioButton(rg_select_audio, tVideoPlayer.getAudioTracks(), LanguageType.AUDIO);
            } else if (tVideoPlayer.getPlayerType() == 300) {
                addRadioButton(rg_select_audio, tVideoPlayer.getVLCAudioTracks(), LanguageType.AUDIO);
            }
            rg_select_audio.getChildAt(0).requestFocus();
        } else {
            rg_select_audio.setVisibility(View.GONE);
            tv_audio_none.setVisibility(View.VISIBLE);
        }
        int spuCount = tVideoPlayer.getSpuTracksCount();
        Logtv.d("HomeFragment", "spuCount:" + spuCount);
        if (spuCount > 0) {
            rg_select_language.setVisibility(View.VISIBLE);
            tv_language_none.setVisibility(View.GONE);
            if(tVideoPlayer.getPlayerType() == 400){
                addRadioButton(rg_select_language, tVideoPlayer.getSpuTracks(), LanguageType.LANGUAGE);
            }else if (tVideoPlayer.getPlayerType() == 300){
                addRadioButton(rg_select_language, tVideoPlayer.getVLCSpuTracks(), LanguageType.LANGUAGE);
            }
            rg_select_language.getChildAt(0).requestFocus();
        } else {
            rg_select_language.setVisibility(View.GONE);
            tv_language_none.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态添加Audio选区
     *
     * @param rg             RadioGroup
     * @param desc  Audio描述
     * @param type 区分Audio还是language
     */
    private void addRadioButton(final MultiLineRadioGroup rg, TrackGroupArray desc, LanguageType type) {
        // Old buttons are cleared first, so opening the bar again does not add duplicate buttons.
        rg.removeAllViews();
        for (int i = 0; i < desc.length; i++) {
            // 生成新的RadioButton对象
            RadioButton b = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_rb_video_language, rg, false);
            // 设置RadioButton对象布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            // 设置RadioButton文字
            b.setText(desc.get(i).getFormat(i).language);
            // 设置RadioButton的ID
            b.setId(i);
            // Pointing the first button's left focus and the last button's right focus at
            // themselves keeps the D-pad inside the row.
            if (i == 0) {  //如果是第一个 设置向左则是自己
                b.setNextFocusLeftId(b.getId());
            } else if (i == desc.length - 1) {
                b.setNextFocusRightId(b.getId());
            }
            // The audio row blocks moving down and the language row blocks moving up, so the D-pad
            // cannot leave the two rows through those edges.
            if (type == LanguageType.AUDIO) {
                b.setNextFocusDownId(b.getId());
            } else if (type == LanguageType.LANGUAGE) {
                b.setNextFocusUpId(b.getId());
            }

            // 向RadioGroup中添加一个RadioButton对象。
            rg.addView(b, lp);
        }
        // 设置RadioGroup事件监听器
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (type) {
                case AUDIO:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setAudioTrack(checkedId);
                    break;
                case LANGUAGE:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setSpuTrack(checkedId);
                    break;
                default:
                    break;
            }
            Log.d("HomeFragment", "点击audio SELECT");
//          第一个RadioButtun现实选中状态
            if (checkedId == 0) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                radioButton.setChecked(true);
            }
            // Any selection closes the info bar.
            hideInforbar();
        });
    }

    private void addRadioButton(final MultiLineRadioGroup rg, MediaPlayer.TrackDescription[] desc, LanguageType type) {
        // Same layout and focus rules as the TrackGroupArray version. The label here is the
        // track's name.
        rg.removeAllViews();
        for (int i = 0; i < desc.length; i++) {
            // 生成新的RadioButton对象
            RadioButton b = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_rb_video_language, rg, false);
            // 设置RadioButton对象布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);

            // 设置RadioButton文字
            b.setText(desc[i].name);
            // 设置RadioButton的ID
            b.setId(i);
            if (i == 0) {  //如果是第一个 设置向左则是自己
                b.setNextFocusLeftId(b.getId());
            } else if (i == desc.length - 1) {
                b.setNextFocusRightId(b.getId());
            }
            if (type == LanguageType.AUDIO) {
                b.setNextFocusDownId(b.getId());
            } else if (type == LanguageType.LANGUAGE) {
                b.setNextFocusUpId(b.getId());
            }

            // 向RadioGroup中添加一个RadioButton对象。
            rg.addView(b, lp);
        }
        // 设置RadioGroup事件监听器
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (type) {
                case AUDIO:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setAudioTrack(checkedId);
                    break;
                case LANGUAGE:
                    Log.d("HomeFragment", "checkedId:" + checkedId);
                    tVideoPlayer.setSpuTrack(checkedId);
                    break;
                default:
                    break;
            }
            Log.d("HomeFragment", "点击audio SELECT");
//          第一个RadioButtun现实选中状态
            if (checkedId == 0) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                radioButton.setChecked(true);
            }
            hideInforbar();
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue and be a MainActivity. Otherwise these
        // casts throw ClassCastException.
        callBackValue = (CallBackValue) getActivity();
        ((MainActivity) activity).setHomeHandler(handler);
    }


    /**
     * Callbacks the hosting activity provides for page focus changes and for the login request.
     */
    public interface CallBackValue {
        public void changeViewPage(int pagePosition, int positon);

        public void showLogin(int login);
    }
}
