package com.lornetec.ui.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.R;
import com.lornetec.base.BaseFragment;
import com.lornetec.iptv.entity.ProgramEntity;
import com.lornetec.iptv.entity.ProgramTypeEntity;
import com.lornetec.iptv.user.MyIPTVEpgDayAndWeekAdapter;
import com.lornetec.iptv.user.MyLiveXAdapter;
import com.lornetec.mvp.contract.ActivationContract;
import com.lornetec.mvp.contract.ChannelContract;
import com.lornetec.mvp.contract.EpgContract;
import com.lornetec.mvp.contract.EpgWeekContract;
import com.lornetec.mvp.contract.EpisodeUrlContract;
import com.lornetec.mvp.presenter.EpisodeUrlPresenter;
import com.lornetec.tvideoplayer.IPlayStateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.utils.Logtv;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Live TV screen. onKeyDownChild routes remote-control keys for full-screen playback, the info
 * bar, the language panel and the channel list with its sidebar, category column, channel column
 * and EPG panel.
 */
public class HomeFragment extends BaseFragment<EpisodeUrlPresenter> implements EpisodeUrlContract.View, EpgWeekContract.View, EpgContract.View, View.OnClickListener, View.OnFocusChangeListener, ChannelContract.View, ActivationContract.View, IPlayStateListener {

    private SharedPreferences sharedPreferences;

    private ArrayList<ProgramTypeEntity> xTvProgTypeListShow;//用于在界面显示的分类

    private LinearLayout lin_all_program_interface;
    private String programType;
    private ArrayList<ProgramEntity> list;
    private RelativeLayout rel_search, rel_appointment, rel_collection, rel_password;
    private LinearLayout lin_icon, lin_programList, lin_appointment, lin_type;
    private RelativeLayout rel_programList, rel_arrow_right;
    private LinearLayout lin_epg;
    public static TVideoPlayer tVideoPlayer;
    private EditText etPrograme;
    private LinearLayout linearLayout1;

    private LinearLayout llLauAuto;

    private MyLiveXAdapter liveAdapter;

    public static String url = null;
    private TextView programTypeName;
    private ListView listview1;
    private ListView listview3;
    /**
     * When this is 4, LEFT from the channel column focuses rel_collection instead of
     * rel_programList.
     */
    private int rel_positon = 5;
    /**
     * Index of the current channel in list. UP and DOWN in full-screen playback wrap it around
     * both ends, and it is the position restored whenever listview3 regains focus.
     */
    private int listview3_focus_position = 0;
    private int listview1_focus_position = 0;

    private boolean isInitDataFinished = false;

    private List<ProgramEntity> searchListX = null;

    private Chronometer chronometer;
    private TextView prompt;
    private int listView_appointment_focus_pos = 0;
    private LinearLayout ll_infor_fav, ll_info_language;

    private boolean formEsportesActivity = false;
    Handler handler1 = new Handler();
    public static boolean isHideHotCH = false;

    LinearLayout[] linDayAndWeek;
    private ListView listView_appointment;
    private ListView listView_epg;
    private ListView listView_epg_dateAndWeek;
    MyIPTVEpgDayAndWeekAdapter myIPTVEpgDayAndWeekAdapter;
    private TextView tv_epg_text;
    private boolean isShowInforBar = false;
    /**
     * Row that listView_epg_dateAndWeek is set to each time focus moves into it.
     */
    private int epg_day_position = 1;
    /**
     * Channel whose EPG is shown, or -1 while the EPG panel is closed. Set on RIGHT from the
     * channel column and reset on LEFT back to it.
     */
    private int epg_show_position = -1;
    private int listview_epg_focus_position = 0;

    /**
     * Returning true consumes the key. Returning false lets it reach the focused view and the
     * default handling.
     */
    @Override
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        Log.d("HomeFragment", "onKeyDownChild,keyCode:" + keyCode);
        // Back closes only the topmost layer, in this order: channel list, info bar, language
        // panel, return to the Esportes screen, leave full screen. The key is consumed even when
        // nothing was open. Repeats of a held Back skip this branch and end up returning false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Logtv.i("HomeFragment", "KEYCODE_BACK");
            if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
                if (searchListX != null && searchListX.size() != 0) {
                    searchListX.clear();
                }
                hideList();
            } else if (linearLayout1.getVisibility() == View.VISIBLE) {
                linearLayout1.setVisibility(View.GONE);
                llLauAuto.setVisibility(View.GONE);
                isShowInforBar = false;
            } else if (llLauAuto.getVisibility() == View.VISIBLE) {
                llLauAuto.setVisibility(View.GONE);
            } else if (formEsportesActivity) {
                formEsportesActivity = false;
                gotoEsportesActivity();
            } else if (tVideoPlayer != null && tVideoPlayer.isFullScreen()) {
                tVideoPlayer.exitFullScreen();
            }
            return true;
        } else {
            Logtv.i("HomeFragment", "NO KEYCODE_BACK");
        }
        if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.VISIBLE) {
            linAllChronometer();
        }
        // While the language panel is open, D-pad keys are left to its own views.
        if (llLauAuto != null && llLauAuto.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return false;
            }
        }

        // CENTER opens the list only when no overlay is showing. Otherwise it falls through and
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Logtv.i("HomeFragment", "KEYCODE_DPAD_CENTER");
            if (!isShowInforBar && lin_all_program_interface.getVisibility() == View.GONE && llLauAuto.getVisibility() == View.GONE) {
                Logtv.d("HomeFragment", "KEYCODE_DPAD_CENTER showList()");
                showList();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && !isShowInforBar) {
            showInforbar();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Logtv.i("HomeFragment", "KEYCODE_DPAD_UP");
            // In full-screen playback, UP moves to the next index and wraps from the last one to
            // 0. For example, with 50 channels, 49 becomes 0. The index moves even while data is
            // loading; only the actual switch is withheld.
            if (lin_all_program_interface.getVisibility() == View.GONE) {
                if (list != null && list.size() > 0 && (listview3_focus_position == list.size() - 1)) {
                    listview3_focus_position = 0;
                } else {
                    listview3_focus_position++;
                }
                prompt.setVisibility(View.GONE);
                if (!isInitDataFinished) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
                } else {
                    upOrDownChangeChannel();//上下切换频道
                }
            } else {
                // With the list open, UP walks the sidebar toward rel_password: programList,
                // collection, appointment, search, password. From the top of the category list it
                // climbs into rel_programList.
                if (listview1.getVisibility() == View.VISIBLE && listview1.hasFocus()) {
                    if (listview1_focus_position == 0) {
                        rel_programList.requestFocus();
                    }
                } else if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                    // Pressing UP at the first channel wraps to the last one.
                    if (listview3_focus_position == 0) {
                        listview3.requestFocus();
                        listview3.setSelection(listview3.getCount() - 1);
                        if (lin_icon.getVisibility() == View.VISIBLE) {//在影片最下面,按下不让再往上跑了
                            return true;
                        }
                    }
                } else if (listView_epg_dateAndWeek.getVisibility() == View.VISIBLE && listView_epg_dateAndWeek.hasFocus()) {
                    if (listview_epg_focus_position == 0) {
                        return true;
                    }
                } else if (rel_programList.hasFocus()) {
                    rel_collection.requestFocus();
                    Log.d("HomeFragment", "rel_collection.requestFocus()");
                } else if (rel_collection.hasFocus()) {
                    rel_appointment.requestFocus();
                    Log.d("HomeFragment", "rel_appointment.requestFocus()");
                } else if (rel_appointment.hasFocus()) {
                    rel_search.requestFocus();
                    Log.d("HomeFragment", "rel_search.requestFocus()");
                } else if (rel_search.hasFocus()) {
                    rel_password.requestFocus();
                    Log.d("HomeFragment", "rel_password.requestFocus()");
                } else if (linDayAndWeek[6].hasFocus()) {
                    linDayAndWeek[5].requestFocus();
                } else if (linDayAndWeek[5].hasFocus()) {
                    linDayAndWeek[4].requestFocus();
                } else if (linDayAndWeek[4].hasFocus()) {
                    linDayAndWeek[3].requestFocus();
                } else if (linDayAndWeek[3].hasFocus()) {
                    linDayAndWeek[2].requestFocus();
                } else if (linDayAndWeek[2].hasFocus()) {
                    linDayAndWeek[1].requestFocus();
                } else if (linDayAndWeek[1].hasFocus()) {
                    linDayAndWeek[0].requestFocus();
                } else {
                    if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.getVisibility() == View.VISIBLE) {
                            if (listView_appointment_focus_pos == 0) {//在影片最左边,按下不让再往上跑了
                                return true;
                            }
                        }
                    }
                }
            }
            // a focused list handles the key itself
            if (listview1.hasFocus() || listview3.hasFocus() || listView_epg.hasFocus()
                    || listView_epg_dateAndWeek.hasFocus() || listView_appointment.hasFocus()) {
                return false;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN is the reverse of UP: the index decreases and wraps from 0 to the last channel.
            // With an empty or null list it stays at 0.
            if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                if (listview3_focus_position == 0) {
                    if (list != null && list.size() > 0) {
                        listview3_focus_position = list.size() - 1;
                    }
                } else {
                    listview3_focus_position--;
                }
                prompt.setVisibility(View.GONE);
                if (!isInitDataFinished) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
                } else {
                    upOrDownChangeChannel();//上下切换频道
                }
            } else {
                if (listview3.getVisibility() == View.VISIBLE && listview3.hasFocus()) {
                    // Pressing DOWN at the last channel wraps to the first.
                    if (listview3_focus_position == listview3.getCount() - 1) {
                        listview3.requestFocus();
                        listview3.setSelection(0);
                        return true;
                    }
                } else if (listView_epg_dateAndWeek.getVisibility() == View.VISIBLE && listView_epg_dateAndWeek.hasFocus()) {
                    if (listview_epg_focus_position == listView_epg_dateAndWeek.getCount() - 1) {
                        return true;
                    }
                } else if (rel_password.hasFocus()) {
                    rel_search.requestFocus();
                } else if (rel_search.hasFocus()) {
                    rel_appointment.requestFocus();
                } else if (rel_appointment.hasFocus()) {
                    rel_collection.requestFocus();
                } else if (rel_collection.hasFocus()) {
                    rel_programList.requestFocus();
                } else if (rel_programList.hasFocus()) {
                    listview1.requestFocus();
                    listview1.setSelection(0);
                    return true;
                } else if (linDayAndWeek[0].hasFocus()) {
                    linDayAndWeek[1].requestFocus();
                } else if (linDayAndWeek[1].hasFocus()) {
                    linDayAndWeek[2].requestFocus();
                } else if (linDayAndWeek[2].hasFocus()) {
                    linDayAndWeek[3].requestFocus();
                } else if (linDayAndWeek[3].hasFocus()) {
                    linDayAndWeek[4].requestFocus();
                } else if (linDayAndWeek[4].hasFocus()) {
                    linDayAndWeek[5].requestFocus();
                } else if (linDayAndWeek[5].hasFocus()) {
                    linDayAndWeek[6].requestFocus();
                } else {
                    if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.getVisibility() == View.VISIBLE) {
                            if (listView_appointment_focus_pos == listView_appointment.getCount() - 1) {//在影片最右边,按下不让再往下跑了
                                return true;
                            }
                        }
                    }
                }
            }
            // a focused list handles the key itself
            if (listview1.hasFocus() || listview3.hasFocus() || listView_epg.hasFocus()
                    || listView_epg_dateAndWeek.hasFocus() || listView_appointment.hasFocus()) {
                return false;
            } else {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // ll_infor_fav is the leftmost info-bar item, so LEFT is consumed there to keep focus
            // in the bar. Any other LEFT in the bar returns false so the views move focus
            // themselves.
            if (isShowInforBar) {
                if (ll_infor_fav != null && ll_infor_fav.hasFocus()) {
                    return true;
                }
            } else {
                assert lin_all_program_interface != null;
                // With the list hidden, LEFT and RIGHT change the music stream volume and show the
                // system volume UI.
                if (lin_all_program_interface.getVisibility() == View.GONE) {
                    AudioManager am = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);
                    assert am != null;
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {
                    lin_icon.setVisibility(View.GONE);
                    rel_arrow_right.setVisibility(View.GONE);
                    lin_type.setVisibility(View.VISIBLE);
                    if (rel_positon == 4) {
                        //收藏可能为空,不要锁死界面
                        rel_collection.requestFocus();
                    } else {
                        rel_programList.requestFocus();
                    }
                } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                    if (listview3.hasFocus()) {
                        lin_icon.setVisibility(View.VISIBLE);
                        rel_arrow_right.setVisibility(View.VISIBLE);
                        lin_epg.setVisibility(View.GONE);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                        epg_show_position = -1;
                        changeEpgTip();
                    } else if (listView_epg_dateAndWeek.hasFocus()) {
                        Log.d("HomeFragment", "ZQ left 3");
                        // listview3 is made unfocusable when moving from programmes to days, and
                        // made focusable again before focus returns to it from the days.
                        listview3.setFocusable(true);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                    } else if (listView_epg.hasFocus()) {
                        Log.d("HomeFragment", "ZQ left 2");
                        listview3.setFocusable(false);
                        listView_epg_dateAndWeek.requestFocus();
                        listView_epg_dateAndWeek.setSelection(epg_day_position);
                    }
                } else if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                    if (listView_appointment.getVisibility() == View.VISIBLE) {
                        if (listView_appointment.hasFocus()) {
                            rel_appointment.requestFocus();
                        }
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isShowInforBar) {
                if (ll_info_language != null && ll_info_language.hasFocus()) {
                    return true;
                }
            } else {
                if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                    AudioManager am = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);
                    assert am != null;
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.GONE && lin_epg.getVisibility() == View.GONE) {
                    if (rel_password.hasFocus() || rel_search.hasFocus() ||
                            rel_appointment.hasFocus() || rel_collection.hasFocus() || rel_programList.hasFocus() ||
                            listview1.hasFocus()) {
                        lin_type.setVisibility(View.GONE);
                        lin_icon.setVisibility(View.VISIBLE);
                        rel_arrow_right.setVisibility(View.VISIBLE);
                        listview3.requestFocus();
                        listview3.setSelection(listview3_focus_position);
                    }
                } else if (lin_programList.getVisibility() == View.VISIBLE && rel_arrow_right.getVisibility() == View.VISIBLE) {

                    lin_icon.setVisibility(View.GONE);
                    rel_arrow_right.setVisibility(View.GONE);
                    lin_epg.setVisibility(View.VISIBLE);
                    listview3.requestFocus();
                    listview3.setSelection(listview3_focus_position);
                    epg_show_position = listview3_focus_position;
                    if (tv_epg_text.getVisibility() == View.VISIBLE) {
                        tv_epg_text.setText(getString(R.string.download_epg_text));
                    }
                    Log.d("HomeFragment", "getEpgWeekData()");
                    liveAdapter.clearEpgShow(epg_show_position);
                    liveAdapter.notifyDataSetChanged();
                    runEpgSimpleAsyncTask(true);
                } else if (lin_programList.getVisibility() == View.VISIBLE && lin_epg.getVisibility() == View.VISIBLE) {
                    if (listview3.hasFocus()) {
                        // Focus moves into the day list only after its adapter exists.
                        if (myIPTVEpgDayAndWeekAdapter != null) {
                            listView_epg.setFocusable(false);
                            listView_epg_dateAndWeek.requestFocus();
                            listView_epg_dateAndWeek.setSelection(epg_day_position);
                        }
                    } else if (listView_epg_dateAndWeek.hasFocus()) {
                        listView_epg.setFocusable(true);
                        listView_epg.requestFocus();
                    }
                } else if (lin_programList.getVisibility() == View.GONE && lin_appointment.getVisibility() == View.VISIBLE) {
                    if (listView_appointment.getVisibility() == View.VISIBLE) {
                        listView_appointment.requestFocus();
                        listView_appointment.setSelection(0);
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_L) {
            if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                showList();
            }
            showEpgUi();
            linAllChronometer();
        } else if (keyCode == KeyEvent.KEYCODE_F4 || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_1))
                || keyCode == KeyEvent.KEYCODE_PROG_GREEN || keyCode == KeyEvent.KEYCODE_X) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                showProgramSearchDialog();
                chronometer.stop();
            }
        } else if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.VISIBLE
                && keyCode == KeyEvent.KEYCODE_2) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                updateFavData();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_C || keyCode == KeyEvent.KEYCODE_F || keyCode == KeyEvent.KEYCODE_PROG_RED) {
            updateFavData();
        } else if (keyCode == KeyEvent.KEYCODE_D || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_3)
                || keyCode == KeyEvent.KEYCODE_PROG_YELLOW || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                // Page down. For example, at position 10 with 8 visible rows and 100 channels, the
                // selection becomes 17. At position 95, 103 is past the end, so the selection
                // clamps to 99.
                int _last_focus = listview3_focus_position + listview3.getChildCount();
                if (_last_focus < listview3.getCount()) {
                    listview3.setSelection(_last_focus - 1);
                } else {
                    listview3.setSelection(listview3.getCount() - 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        } else if (keyCode == KeyEvent.KEYCODE_F3 || (lin_all_program_interface != null
                && lin_all_program_interface.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_4)
                || keyCode == KeyEvent.KEYCODE_PROG_BLUE || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            if (listview1.getVisibility() == View.VISIBLE && listview3.getVisibility() == View.VISIBLE) {
                if (etPrograme.getVisibility() == View.VISIBLE) {
                    etPrograme.setVisibility(View.GONE);
                }
                etPrograme.setText("");
                // Page up. For example, at position 20 with 8 visible rows, the selection becomes
                // 20 - 8 + 1 = 13. Any position below the visible row count goes to 0.
                if (listview3.getChildCount() > listview3_focus_position) {
                    listview3.setSelection(0);
                } else {
                    listview3.setSelection(listview3_focus_position - listview3.getChildCount() + 1);
                }
                liveAdapter.notifyDataSetChanged();
                linAllChronometer();
            }
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so num always equals keyCode - KEYCODE_0 and
            // the default case is never reached.
            int num = 0;
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    num = 0;
                    break;
                case KeyEvent.KEYCODE_1:
                    num = 1;
                    break;
                case KeyEvent.KEYCODE_2:
                    num = 2;
                    break;
                case KeyEvent.KEYCODE_3:
                    num = 3;
                    break;
                case KeyEvent.KEYCODE_4:
                    num = 4;
                    break;
                case KeyEvent.KEYCODE_5:
                    num = 5;
                    break;
                case KeyEvent.KEYCODE_6:
                    num = 6;
                    break;
                case KeyEvent.KEYCODE_7:
                    num = 7;
                    break;
                case KeyEvent.KEYCODE_8:
                    num = 8;
                    break;
                case KeyEvent.KEYCODE_9:
                    num = 9;
                    break;
                default:
                    break;
            }
            // While loading, digits only show a toast and are not recorded.
            if (!isInitDataFinished) {
                Toast.makeText(getActivity(), getResources().getString(R.string.iptv_loading_toast), Toast.LENGTH_LONG).show();
            } else {
                // Direct channel entry in full-screen playback. Each digit is appended to the
                // entry and restarts the 1.5 second wait, so "1" then "2" entered within the wait
                // selects channel 12, which is index 11.
                if (lin_all_program_interface != null && lin_all_program_interface.getVisibility() == View.GONE) {
                    etPrograme.setVisibility(View.VISIBLE);
                    etPrograme.setFocusable(true);
                    etPrograme.setFocusableInTouchMode(true);
                    etPrograme.requestFocus();
                    etPrograme.requestFocusFromTouch();
                    // The new text is built from the field's content at key time. The field is
                    // updated through handler1, not on the spawned thread.
                    final String num_tmp = etPrograme.getText().toString() + num;
                    new Thread() {
                        @Override
                        public void run() {
                            handler1.post(() -> {
                                etPrograme.setText(num_tmp);// 展示效果
                                etPrograme.setSelection(etPrograme.getText().length());// 光标的放置
                            });
                        }
                    }.start();
                    chronometer.setBase(SystemClock.elapsedRealtime());// 清空定时
                    chronometer.start();
                    // Each digit replaces the tick listener, so only the one set by the last digit
                    // acts.
                    chronometer.setOnChronometerTickListener(arg0 -> {
                        // switch channel once no digit was entered for 1.5 seconds
                        if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > (1500)) {
                            chronometer.stop();
                            String input = etPrograme.getText().toString();
                            // A leading zero is rejected. So is a number larger than the channel
                            // count.
                            if (input.startsWith("0")) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.firstIsZero), Toast.LENGTH_LONG).show();
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                            } else if (Integer.parseInt(input) <= this.list.size()) {
                                listview3_focus_position = Integer.parseInt(input) - 1;
                                // Playback restarts only when the chosen channel has a different
                                // URL from the one playing.
                                if (!setUrl(listview3_focus_position).equals(url)) {
                                    Log.d("HomeFragment", "not the same channel");
                                    url = setUrl(listview3_focus_position);
                                    play();
                                }
                                etPrograme.setText("");
                                prompt.setVisibility(View.GONE);
                                etPrograme.setVisibility(View.GONE);
                                listview3.setSelection(listview3_focus_position);
                                liveAdapter.clearSelection(listview3_focus_position);
                                liveAdapter.notifyDataSetChanged();
                                showInforbar();
                                chronometerListener();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.overChannleList), Toast.LENGTH_LONG).show();
                                etPrograme.setText("");
                                etPrograme.setVisibility(View.GONE);
                            }
                            // The entry field is hidden again 3 seconds after any outcome.
                            handler1.postDelayed(() -> etPrograme.setVisibility(View.GONE), 3000);
                        }
                    });
                } else if (lin_type.getVisibility() == View.VISIBLE) {
                    Log.d("HomeFragment", "num onKeyDown()-->View.VISIBLE");
                    etPrograme.setVisibility(View.VISIBLE);
                    final String num_tmp = etPrograme.getText().toString() + num + "";
                    new Thread() {
                        @Override
                        public void run() {
                            handler1.post(() -> {
                                etPrograme.setText(num_tmp);// 展示效果
                                etPrograme.setSelection(etPrograme.getText().length());// 光标的放置
                            });
                        }
                    }.start();
                    chronometer.setBase(SystemClock.elapsedRealtime());// 清空定时
                    chronometer.start();
                    chronometer.setOnChronometerTickListener(arg0 -> {
                        // evaluate the entered code once no digit was entered for 1.5 seconds
                        if ((SystemClock.elapsedRealtime() - chronometer.getBase()) > (1500)) {
                            chronometer.stop();
                            String itemText = etPrograme.getText().toString();
                            if (itemText.equals("9090")) {
                                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                                isHideHotCH = sharedPreferences.getBoolean("isHideHotCH", false);
                                if (isHideHotCH) {
                                    editor2.putBoolean("isHideHotCH", false);
                                    Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_show), Toast.LENGTH_LONG).show();
                                } else {
                                    editor2.putBoolean("isHideHotCH", true);
                                    Toast.makeText(getActivity(), getResources().getString(R.string.hot_ch_hidden), Toast.LENGTH_LONG).show();
                                }
                                editor2.apply();
                                getTypeList();
                                // If the current category is "HOT CH", it may have just been
                                // hidden, so the first remaining category is selected instead.
                                // This requires at least one category after getTypeList.
                                if (programType.equalsIgnoreCase("HOT CH")) {
                                    String s = xTvProgTypeListShow.get(0).gettvg_type_name();
                                    programType = s;
                                    programTypeName.setText(programType);
                                }
                                showListView2(programType);
                                updateList();
                            } else {
                                Toast.makeText(getActivity(), itemText, Toast.LENGTH_LONG).show();
                            }
                            etPrograme.setText("");
                            etPrograme.setVisibility(View.GONE);
                            // After 3 seconds, focus returns to the last category if the category
                            // column is still showing.
                            handler1.postDelayed(() -> {
                                etPrograme.setVisibility(View.GONE);
                                if (lin_all_program_interface.getVisibility() == View.VISIBLE && (lin_type.getVisibility() == View.VISIBLE)) {
                                    listview1.requestFocus();
                                    listview1.setSelection(xTvProgTypeListShow.size() - 1);
                                }
                            }, 3000);
                        }
                    });
                }
            }
        }
        // Keys not handled above are left to the default handling.
        return false;
    }

}
