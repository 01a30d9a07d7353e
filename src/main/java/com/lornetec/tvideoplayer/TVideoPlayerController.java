/*
 * Drives the on-screen controls of a TV video player. It inflates one of two layouts depending on
 * the player mode, and it answers play-state and play-mode callbacks by showing or hiding loading,
 * error, completion and control-bar views. D-pad key events become a previewed seek that is
 * committed when the key is released. In live and radio modes only the loading views are looked
 * up, so the state, reset and bar handlers return early for those modes before touching the other
 * widgets. The top and bottom bars share one auto-hide CountDownTimer: playing, buffering, seeking
 * and list browsing restart it, and pausing and hiding cancel it. Focusing the subtitle or audio
 * label fills a horizontal list with ExoPlayer or libVLC tracks, chosen by the static
 * TVideoPlayer.mPlayerType, and clicking an item switches that track on mTVideoPlayer.
 */
package com.lornetec.tvideoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.lornetec.R;
import com.lornetec.adapter.LauAndAudioAdapter;
import com.lornetec.utils.Logtv;
import com.lornetec.widget.FocusKeepRecyclerView2;
import com.lornetec.widget.MainLinLayoutManager;
import com.lornetec.widget.SpacesItemDecoration;
import com.lornetec.widget.effectbridge.LinearMainLayout;
import com.lornetec.widget.metroborder.MetroItemFrameLayout;

import java.text.DecimalFormat;

import org.videolan.libvlc.MediaPlayer;

public class TVideoPlayerController extends BaseTVideoPlayerController implements View.OnClickListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private ImageView mCenterStart;
    private ImageView mImage;

    private RelativeLayout mTop;
    private ImageView mBack;
    private TextView mTitle;
    private LinearLayout mBatteryTime;
    private TextClock mTime;

    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private TextView mDuration;
    private SeekBar mSeek;
    private TextView mLength;

    private TextView mSubtitle;
    private LinearLayout mLoading;
    private TextView mLoadText;

    private LinearLayout mChangePosition;
    private TextView mChangePositionCurrent;
    private ProgressBar mChangePositionProgress;

    private LinearLayout mChangeBrightness;
    private ProgressBar mChangeBrightnessProgress;

    private LinearLayout mChangeVolume;
    private ProgressBar mChangeVolumeProgress;

    private LinearLayout mError;
    private TextView mRetry;

    private LinearLayout mCompleted;
    private TextView mReplay;

    private ProgressBar mLoadProgress;

    /**
     * Created once in initAnimation and reused for every show or hide of the bars and the
     * subtitle/audio panel.
     */
    private Animation mLauAudioShowAnimation;
    private Animation mLauAudioDismissAnimation;
    private Animation mTopShowAnimation;
    private Animation mTopDismissAnimation;
    private Animation mBottomShowAnimation;
    private Animation mBottomDismissAnimation;

    // Modes 1000 and 3000 use the live layout without the top/bottom bars
    private int mPlayerMode = TVideoPlayer.MODE_LIVE;
    /**
     * Program list in the live layout; hideList slides it away when the controller is built.
     */
    private LinearLayout lin_all_program_interface;
    private LinearLayout ll_lau_audio;

    private static final String TAG = "TVideoPlayerController";
    private FocusKeepRecyclerView2 recycler_lan_audio;
    /**
     * Static, so every controller instance shares it. setTopBottomVisible keeps it in step with
     * the bars, and reset clears it directly.
     */
    public static boolean topBottomVisible;
    MainLinLayoutManager layoutManager;
    private LauAndAudioAdapter lauAndAudioAdapter;
    private TextView tv_lau;
    private TextView tv_audio;
    private CountDownTimer mDismissLauAudioCountDownTimer;
    private CountDownTimer mDismissTopBottomCountDownTimer;
    private final static int TYPE_LAU = 1;
    private final static int TYPE_AUDIO = 2;
    /**
     * Which kind of track the list currently shows, TYPE_LAU or TYPE_AUDIO. It is set in
     * onFocusChange and read by the item click listener, and by DPAD_DOWN to pick which label gets
     * focus back. It starts at 0, which matches neither.
     */
    private int TYPE;
    /**
     * Sum of the step values for one held key press; it is reset on the first ACTION_DOWN, the one
     * with repeat count 0.
     */
    private int mPos;
    /**
     * Playback position when the key press began. The seek preview is offset from this value, not
     * from the live position.
     */
    private long mKeyDownPosition;
    /**
     * Clamped target recomputed on each ACTION_DOWN and sought to when the key is released.
     */
    private long mNewPosition;
    /**
     * Duration passed to setLength, used in place of a duration of 0 reported by the player.
     */
    private long mySetDuration = 0L;
    /**
     * Timestamps in milliseconds taken on the preparing, prepared and playing states; only the gap
     * from prepared to playing is logged.
     */
    private long startPrepared;
    private long endPrepared;
    private long toStart;
    private boolean isAudio = true;

    /**
     * The mode has to be stored before init runs, because init picks both the layout and which
     * views to look up from it.
     */
    public TVideoPlayerController(Context context, int playerMode) {
        super(context);
        mContext = context;
        mPlayerMode = playerMode;
        init();
        initAnimation();
    }

    /**
     * Slides the list 1920 pixels to the left over 200 ms and sets it GONE; setFillAfter keeps the
     * view at its end offset. Nothing happens if the list is not VISIBLE.
     */
    private void hideList() {
        if (lin_all_program_interface.getVisibility() == View.VISIBLE) {
            TranslateAnimation trans = new TranslateAnimation(0f, -1920f, 0f, 0f);
            trans.setDuration(200);
            trans.setFillAfter(true);
            lin_all_program_interface.setAnimation(trans);
            lin_all_program_interface.setVisibility(View.GONE);

        }
    }

    /**
     * Sets up the live and radio layout. It looks up the loading views, which the state handlers
     * still use in those modes, then hides the two side panels, the live item and the program
     * list.
     */
    private void initLiveViews() {
        mLoading = findViewById(R.id.loading);
        mLoadProgress = findViewById(R.id.load_progress);
        mLoadText = findViewById(R.id.load_text);

        lin_all_program_interface = findViewById(R.id.lin_all_program_interface);

        LinearMainLayout lml_right = findViewById(R.id.lml_right);
        LinearMainLayout rml_third = findViewById(R.id.rml_third);
        MetroItemFrameLayout live = findViewById(R.id.live);
        lml_right.setVisibility(View.GONE);
        rml_third.setVisibility(View.GONE);
        live.setVisibility(View.GONE);

        hideList();

    }

    /**
     * Inflates with attach set to true, so findViewById on the controller reaches the inflated
     * children. In live and radio modes only initLiveViews runs, which leaves every video-only
     * field null.
     */
    private void init() {
        if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
            LayoutInflater.from(mContext).inflate(R.layout.fragment_home, this, true);
            initLiveViews();

        } else {
            LayoutInflater.from(mContext).inflate(R.layout.layout_video_palyer_controller, this, true);
            mCenterStart = findViewById(R.id.center_start);
            mImage = findViewById(R.id.image);

            mTop = findViewById(R.id.top);
            mTitle = findViewById(R.id.title);
            mBatteryTime = findViewById(R.id.battery_time);

            mTime = findViewById(R.id.time);

            ll_lau_audio = findViewById(R.id.ll_lau_audio);
            recycler_lan_audio = findViewById(R.id.recycler_lan_audio);
            tv_lau = findViewById(R.id.tv_lau);
            tv_audio = findViewById(R.id.tv_audio);
            tv_lau.setOnFocusChangeListener(this);
            tv_audio.setOnFocusChangeListener(this);

            mBottom = findViewById(R.id.bottom);
            mRestartPause = findViewById(R.id.restart_or_pause);

            mPosition = findViewById(R.id.position);
            mSeek = findViewById(R.id.seek);
            mLength = findViewById(R.id.length);

            mSubtitle = findViewById(R.id.subtitle_txt);

            mLoading = findViewById(R.id.loading);
            mLoadProgress = findViewById(R.id.load_progress);
            mLoadText = findViewById(R.id.load_text);

            mChangePosition = findViewById(R.id.change_position);
            mChangePositionCurrent = findViewById(R.id.change_position_current);
            mChangePositionProgress = findViewById(R.id.change_position_progress);

            mChangeBrightness = findViewById(R.id.change_brightness);
            mChangeBrightnessProgress = findViewById(R.id.change_brightness_progress);

            mChangeVolume = findViewById(R.id.change_volume);
            mChangeVolumeProgress = findViewById(R.id.change_volume_progress);

            mError = findViewById(R.id.error);
            mRetry = findViewById(R.id.retry);

            mCompleted = findViewById(R.id.completed);
            mReplay = findViewById(R.id.replay);

            if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                mTop.setVisibility(View.INVISIBLE);
                mCenterStart.setVisibility(View.INVISIBLE);
                mBottom.setVisibility(View.INVISIBLE);
            }

            // Only the video layout wires click and seek listeners. The controller itself also
            // listens for clicks, so a click on empty space toggles the bars.
            mCenterStart.setOnClickListener(this);
            mRestartPause.setOnClickListener(this);
            mRetry.setOnClickListener(this);
            mReplay.setOnClickListener(this);
            mSeek.setOnSeekBarChangeListener(this);
            this.setOnClickListener(this);
        }
    }

    /**
     * Each animation moves along Y by the view's own height: 1 means one height below and -1 one
     * height above. Show animations start at that offset and end at 0, and dismiss animations go
     * the other way. All of them run for 250 ms with a deceleration factor of 1.5. The
     * subtitle/audio pair uses the same offsets as the bottom bar.
     */
    private void initAnimation() {
        mLauAudioShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mLauAudioShowAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mLauAudioShowAnimation.setDuration(250);

        mLauAudioDismissAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mLauAudioDismissAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mLauAudioDismissAnimation.setDuration(250);

        mTopShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mTopShowAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mTopShowAnimation.setDuration(250);
        mTopDismissAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        mTopDismissAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mTopDismissAnimation.setDuration(250);

        mBottomShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mBottomShowAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mBottomShowAnimation.setDuration(250);
        mBottomDismissAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mBottomDismissAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mBottomDismissAnimation.setDuration(250);
    }


    private IUpdateListener mUpdateListener;

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    /**
     * Besides the label, the length is kept as the fallback duration for updateProgress and
     * onKeyChangePosition.
     */
    @Override
    public void setLength(long length) {
        Log.d(TAG, "setLength() length" + ":" + length);
        mySetDuration = length;
        mLength.setText(TUtil.formatTime(length));
    }

    @Override
    public void setTVideoPlayer(ITVideoPlayer player) {
        super.setTVideoPlayer(player);

    }


    public void setUpdateListener(IUpdateListener listener) {
        this.mUpdateListener = listener;
    }

    public int getPlayerMode() {
        return mPlayerMode;
    }

    public void setPlayerMode(int playerMode) {
        mPlayerMode = playerMode;
    }


    /**
     * Maps each player state to view changes. Live and radio modes take an early branch in every
     * handled state, where they only toggle mLoading or start or stop the progress timer. In those
     * modes the progress timer runs from PREPARED until PLAYING, and again on BUFFERING_PLAYING,
     * which keeps the buffering speed in mLoadText fresh while loading shows.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case TVideoPlayer.STATE_PREPARING:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_PREPARING");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mLoading.setVisibility(View.VISIBLE);
                    mLoadText.setText(mContext.getString(R.string.video_preparing));
                    break;
                }
                // Preparing resets the video layout: the cover image, the bars and any earlier
                // error or completion panel are hidden, so only the loading view shows.
                startPrepared = System.currentTimeMillis();
                if (mPlayerMode != TVideoPlayer.MODE_RADIO) mImage.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                mLoadText.setText(mContext.getString(R.string.video_preparing));
                mError.setVisibility(GONE);
                mCompleted.setVisibility(GONE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mSubtitle.setVisibility(GONE);
                break;
            case TVideoPlayer.STATE_PREPARED:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_PREPARED");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mLoading.setVisibility(GONE);
                    startUpdateProgressTimer();
                    break;
                }
                // Only MODE_VIDEO starts the progress timer on prepared. Other non-live modes get
                // it started by BUFFERING_PLAYING or by the release of a key seek.
                endPrepared = System.currentTimeMillis();
                mLoading.setVisibility(View.GONE);
                if (mPlayerMode == TVideoPlayer.MODE_VIDEO) {
                    startUpdateProgressTimer();
                }
                break;
            case TVideoPlayer.STATE_PLAYING:
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mLoading.setVisibility(GONE);
                    cancelUpdateProgressTimer();
                    break;
                }
                // Playing starts the auto-hide timer, so bars that are already showing disappear
                // after 8 s.
                toStart = System.currentTimeMillis();
                Log.d(TAG, "onPlayStateChanged ==>> STATE_PLAYING " + (toStart - endPrepared));
                mLoading.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startDismissTopBottomTimer();
                break;
            case TVideoPlayer.STATE_PAUSED:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_PAUSED");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO)
                {
                    break;
                }
                mLoading.setVisibility(View.GONE);
                // The centre start button is offered only in full screen.
                if (mTVideoPlayer.isFullScreen()) {
                    mCenterStart.setVisibility(View.VISIBLE);
                }

                mRestartPause.setImageResource(R.drawable.ic_player_start);
                // Cancelling the auto-hide keeps the bars on screen while paused.
                cancelDismissTopBottomTimer();
                break;
            case TVideoPlayer.STATE_BUFFERING_PLAYING:
                // The progress timer starts before the mode check, so it runs while buffering in
                // every mode.
                startUpdateProgressTimer();
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mLoading.setVisibility(View.VISIBLE);
                    break;
                }
                mLoading.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(R.drawable.ic_player_pause);
                startDismissTopBottomTimer();
                break;
            case TVideoPlayer.STATE_BUFFERING_PAUSED:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_BUFFERING_PAUSED");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO)
                {
                    break;
                }
                // Buffering while paused shows the loading view, shows the start icon and cancels
                // the auto-hide, the same as PAUSED.
                mLoading.setVisibility(View.VISIBLE);
                mRestartPause.setImageResource(R.drawable.ic_player_start);
                cancelDismissTopBottomTimer();
                break;
            case TVideoPlayer.STATE_ERROR:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_ERROR");
                cancelUpdateProgressTimer();
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    break;
                }
                // On error and on completion the bars are hidden before the error or completion
                // panel appears; the progress timer has already been cancelled for every mode.
                setTopBottomVisible(false);
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mTVideoPlayer.restart();
                    break;
                }
                mError.setVisibility(View.VISIBLE);
                break;
            case TVideoPlayer.STATE_COMPLETED:
                Log.d(TAG, "onPlayStateChanged ==>> STATE_COMPLETED");
                cancelUpdateProgressTimer();
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO)
                {
                    break;
                }
                setTopBottomVisible(false);
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
                    mTVideoPlayer.restart();
                    break;
                }

                mImage.setVisibility(VISIBLE);
                mCompleted.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Swapping the indeterminate drawable copies the old drawable's bounds onto the new one, so
     * the spinner keeps its size and position. Returning to MODE_NORMAL also hides the bars if
     * they are up.
     */
    @Override
    protected void onPlayModeChanged(int playMode) {
        switch (playMode) {
            case TVideoPlayer.MODE_NORMAL:
                LogUtil.d("onPlayModeChanged ==>> MODE_NORMAL");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO)
                {
                    break;
                }
                Rect bounds = mLoadProgress.getIndeterminateDrawable().getBounds();
                mLoadProgress.setIndeterminateDrawable(mContext.getDrawable(R.drawable.loading_anim));
                mLoadProgress.getIndeterminateDrawable().setBounds(bounds);
                if (topBottomVisible)
                {
                    setTopBottomVisible(false);
                }

                break;
            case TVideoPlayer.MODE_FULL_SCREEN:
                LogUtil.d("onPlayModeChanged ==>> MODE_FULL_SCREEN");
                if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO)
                {
                    break;
                }
                Rect bounds2 = mLoadProgress.getIndeterminateDrawable().getBounds();
                mLoadProgress.setIndeterminateDrawable(mContext.getDrawable(R.drawable.loading_anim));
                mLoadProgress.getIndeterminateDrawable().setBounds(bounds2);
                break;
            case TVideoPlayer.MODE_TINY_WINDOW:
                LogUtil.d("onPlayModeChanged ==>> MODE_TINY_WINDOW");
                break;
        }
    }

    /**
     * The progress timer is cancelled in every mode. In the video layout the rest clears the bar
     * flag, the seek bar, both timers and the panels. topBottomVisible is cleared directly rather
     * than through setTopBottomVisible, so no dismiss animation runs.
     */
    @Override
    protected void reset() {
        Log.d(TAG, " -->> reset");
        cancelUpdateProgressTimer();
        if (mPlayerMode == TVideoPlayer.MODE_LIVE || mPlayerMode == TVideoPlayer.MODE_RADIO) {
            mLoading.setVisibility(View.GONE);
            return;
        }
        topBottomVisible = false;
        cancelDismissTopBottomTimer();

        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);

        cancelDismissLauAudioTimer();
        mBottom.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mCompleted.setVisibility(View.GONE);
    }

    /**
     * Keys are intercepted only while the bars are visible. BACK hides them and consumes the
     * event. DPAD_DOWN on key-down moves focus to the subtitle label when TYPE is TYPE_LAU and to
     * the audio label otherwise, then still passes the event on to super. All other keys go
     * straight to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d(event.getKeyCode() + "");
        if (topBottomVisible) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    setTopBottomVisible(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    Log.d(TAG, "KEYCODE_DPAD_UP");
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        Log.d(TAG, "ACTION_DOWN");
                        if (TYPE == TYPE_LAU) {
                            tv_lau.requestFocus();
                        } else {
                            tv_audio.requestFocus();
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Replay reuses the retry handler through performClick, so both restart the player. The pause
     * button pauses when the player is playing or buffering-playing, and restarts it when it is
     * paused or buffering-paused; in any other state it does nothing.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick, V:" + v);
        if (v == mCenterStart) {
            if (mTVideoPlayer.isIdle()) {
                mTVideoPlayer.start();
            }
        } else if (v == mBack) {
            if (mTVideoPlayer.isFullScreen()) {
                mTVideoPlayer.exitFullScreen();
            } else if (mTVideoPlayer.isTinyWindow()) {
                mTVideoPlayer.exitTinyWindow();
            }
        } else if (v == mRestartPause) {
            if (mTVideoPlayer.isPlaying() || mTVideoPlayer.isBufferingPlaying()) {
                mTVideoPlayer.pause();
            } else if (mTVideoPlayer.isPaused() || mTVideoPlayer.isBufferingPaused()) {
                mTVideoPlayer.restart();
            }

        } else if (v == mRetry) {
            mTVideoPlayer.restart();
        } else if (v == mReplay) {
            mRetry.performClick();
        } else if (v == this) {
            // A click on the controller toggles the bars only in a playing, paused or buffering
            // state, and never in live or radio mode.
            if (mTVideoPlayer.isPlaying() || mTVideoPlayer.isPaused() || mTVideoPlayer.isBufferingPlaying() || mTVideoPlayer.isBufferingPaused()) {
                if (getPlayerMode() != TVideoPlayer.MODE_LIVE && getPlayerMode() != TVideoPlayer.MODE_RADIO) {
                    setTopBottomVisible(!topBottomVisible);
                }
            }

        }
    }

    /**
     * Animations play only on a real transition: show when both bars were GONE, dismiss when both
     * were VISIBLE. A repeated call with the same value just sets the visibility again. Showing
     * starts the 8 s auto-hide unless the player is paused or buffering-paused, and hiding cancels
     * it. The method returns at once in live and radio modes, where the bar views are never looked
     * up.
     */
    private void setTopBottomVisible(boolean visible) {
        Log.d(TAG, "getPlayerMode():" + getPlayerMode());

        if (getPlayerMode() == TVideoPlayer.MODE_LIVE || getPlayerMode() == TVideoPlayer.MODE_RADIO) {
            return;
        }
        if (visible && mTop.getVisibility() == GONE && mBottom.getVisibility() == GONE) {
            mTop.startAnimation(mTopShowAnimation);
            mBottom.startAnimation(mBottomShowAnimation);
        } else {
            if (mTop.getVisibility() == VISIBLE && mBottom.getVisibility() == VISIBLE) {
                mTop.startAnimation(mTopDismissAnimation);
                mBottom.startAnimation(mBottomDismissAnimation);
            }
        }
        mTop.setVisibility(visible ? VISIBLE : GONE);
        mBottom.setVisibility(visible ? VISIBLE : GONE);
        topBottomVisible = visible;
        if (visible) {
            if (!mTVideoPlayer.isPaused() && !mTVideoPlayer.isBufferingPaused()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * The null check lets reset call this before any timer has been created.
     */
    private void cancelDismissLauAudioTimer() {
        if (mDismissLauAudioCountDownTimer != null) {
            mDismissLauAudioCountDownTimer.cancel();
        }
    }

    /**
     * 开启top、bottom自动消失的timer
     */
    private void startDismissTopBottomTimer() {
        // The timer is created once and reused. Cancelling before starting means each call
        // restarts the full 8000 ms countdown. The interval equals the total length, so onTick has
        // nothing to do and only onFinish, which hides the bars, matters.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            mDismissTopBottomCountDownTimer = new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    /**
     * 取消top、bottom自动消失的timer
     */
    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused player is resumed before the seek. The bar is read as a percentage of the
        // duration: with a 600000 ms duration and progress 25 the target is 150000 ms. The
        // auto-hide restarts, so the bars stay another 8 s after dragging.
        if (mTVideoPlayer.isBufferingPaused() || mTVideoPlayer.isPaused()) {
            mTVideoPlayer.restart();
        }
        long position = (long) (mTVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        mTVideoPlayer.seekTo(position);
        startDismissTopBottomTimer();
    }

    /**
     * Computes progress on a 0–100 scale, so 90000 ms of 600000 ms gives 15. A duration of 0 from
     * the player falls back to the value from setLength. The seek bar and labels change only
     * outside live and radio mode, but the speed text and the update listener are refreshed in
     * every mode.
     */
    @Override
    protected void updateProgress() {
        long position = mTVideoPlayer.getCurrentPosition();
        long duration = mTVideoPlayer.getDuration();
        if (duration == 0) duration = mySetDuration;
        int bufferPercentage = mTVideoPlayer.getBufferPercentage();
        int progress = (int) (100f * position / duration);
        String strPosition = TUtil.formatTime(position);
        String strDuration = TUtil.formatTime(duration);
        if (mPlayerMode != TVideoPlayer.MODE_LIVE && mPlayerMode != TVideoPlayer.MODE_RADIO) {
            mSeek.setSecondaryProgress(bufferPercentage);
            mSeek.setProgress(progress);
            mPosition.setText(strPosition);
            mLength.setText(strDuration);
        }

        // Speed is divided by 1024 once for KB/s, and divided again for MB/s if the first result
        // is 1000 or more. For example, 512000 gives "500 KB/s" and 2097152 gives "2 MB/s"; the
        // format keeps at most two decimals.
        long speed = mTVideoPlayer.getTcpSpeed();
        DecimalFormat df = new DecimalFormat("#.##");
        String strSpeed;
        if ((speed / 1024) < 1000) {
            strSpeed = df.format((double) speed / 1024) + " KB/s";
        } else {
            strSpeed = df.format((double) speed / 1024 / 1024) + " MB/s";
        }
        mLoadText.setText(mContext.getString(R.string.video_buffering) + " " + strSpeed);
        // The listener receives the same formatted strings and the same progress value, even in
        // live and radio mode.
        if (null != mUpdateListener) {
            mUpdateListener.updatePosition(strPosition, strDuration);
            mUpdateListener.updateProgress(progress);
        }
    }

    /**
     * Turns the 0–100 progress back into a time for the overlay and the position label; progress
     * 40 with a 600000 ms duration shows 240000 ms. The seek bar moves too, so the preview and the
     * bar agree until the real seek lands.
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        mCenterStart.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mChangePosition.setVisibility(View.VISIBLE);
        long newPosition = (long) (newPositionProgress * duration / 100f);
        mChangePositionCurrent.setText(TUtil.formatTime(newPosition));
        mChangePositionProgress.setProgress(newPositionProgress);
        mSeek.setProgress(newPositionProgress);
        mPosition.setText(TUtil.formatTime(newPosition));
    }

    /**
     * Previews a seek while a key is held and commits it on release. Any action other than
     * ACTION_DOWN counts as the release.
     */
    @Override
    protected void onKeyChangePosition(int step, int action, int repeatCount) {
        long toPosition = 0;
        int newPositionProgress = 0;
        if (action == KeyEvent.ACTION_DOWN) {
            Log.d(TAG, "onKeyChangePosition,KeyEvent.ACTION_DOWN");
            if (repeatCount == 0) {
                // A new press, with repeat count 0, clears the accumulated steps and captures the
                // start position, so the offsets add up from where the press began.
                mPos = 0;
                //先暂停播放器的刷新进度的操作
                cancelUpdateProgressTimer();
                mKeyDownPosition = mTVideoPlayer.getCurrentPosition();
            }
            mPos += step;
            //根据偏移的距离计算偏移后的播放位置
            long duration = mTVideoPlayer.getDuration();
            // Same fallback to the value from setLength as in updateProgress.
            if (duration == 0) duration = mySetDuration;
            int progress = mSeek.getProgress();

            // Each accumulated step is a fraction of the duration: one thousandth for TYPE_EXO and
            // one hundredth for TYPE_VLC. With a 600000 ms duration and mPos 5, EXO moves 3000 ms
            // and VLC 30000 ms. If mPlayerType is neither, toPosition stays 0.
            if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_EXO){
                toPosition = (long) (mKeyDownPosition + ((mPos * duration) / 1000f));
            }else if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_VLC){
                toPosition = (long) (mKeyDownPosition + ((mPos * duration) / 100f));
            }
            Log.d(TAG, "mKeyDownPosition:" + mKeyDownPosition + ",mPos:" + mPos + ",duration:" + duration + ",toPosition:" + toPosition);
            // Clamped to the range 0 to duration, so holding the key past either end stops at the
            // start or at the end.
            mNewPosition = Math.max(0, Math.min(duration, toPosition));

            // The progress uses the 0–100 scale that showChangePosition reads, for both type 400
            // and type 300.
            if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_EXO){
                // For example, 240000 ms of 600000 ms gives 40.
                newPositionProgress = (int) (100f * mNewPosition / duration);
            }else if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_VLC){
                newPositionProgress = (int) (100f * mNewPosition / duration);
            }
            Log.d(TAG, "onKeyChangePosition,progress:" + progress + ",mNewPosition:" + mNewPosition + ",newPositionProgress:" + newPositionProgress);

            //显示偏移的位置
            showChangePosition(duration, newPositionProgress);
        } else {
            Log.d(TAG, "onKeyChangePosition,done!");
            //更新播放器位置
            Log.d(TAG, "seek to:" + mNewPosition);
            // Seeks to the last clamped preview. The overlay is then made INVISIBLE, and
            // restarting the progress timer lets real positions overwrite the preview again.
            mTVideoPlayer.seekTo(mNewPosition);
            //隐藏偏移位置的View
            hideChangePosition();
            //重新刷新播放器的播放位置
            startUpdateProgressTimer();
        }
    }

    /**
     * These getters only forward to mTVideoPlayer. onFocusChange calls the count and then the list
     * getter that matches the active player type.
     */
    @Override
    protected int getSpuTracksCount() {
        return mTVideoPlayer.getSpuTracksCount();
    }

    @Override
    protected int getAudioTracksCount() {
        return mTVideoPlayer.getAudioTracksCount();
    }

    @Override
    protected TrackGroupArray getSpuTracks() {
        return mTVideoPlayer.getSpuTracks();
    }

    @Override
    protected TrackGroupArray getAudioTracks() {
        return mTVideoPlayer.getAudioTracks();
    }


    /**
     * Last libVLC track arrays read in onFocusChange, kept alongside the ExoPlayer arrays
     * spuTracks and audioTracks.
     */
    MediaPlayer.TrackDescription[] spuTracksVLC;
    MediaPlayer.TrackDescription[] audioTracksVLC;

    @Override
    protected MediaPlayer.TrackDescription[] getVLCSpuTracks() {
        return mTVideoPlayer.getVLCSpuTracks();
    }



    @Override
    protected MediaPlayer.TrackDescription[] getVLCAudioTracks() {
        return mTVideoPlayer.getVLCAudioTracks();
    }

    /**
     * Unlike a click, this also works in the prepared state and checks no mode itself, although
     * setTopBottomVisible still returns early in live and radio modes. When the bars end up
     * visible, focus goes to the subtitle label, whose focus listener fills the track list.
     */
    @Override
    protected void onKeyChangeTopBottom() {
        Log.d(TAG, "onKeyChangeTopBottom() topBottomVisible:" + topBottomVisible);
        if (mTVideoPlayer.isPlaying() || mTVideoPlayer.isPaused() || mTVideoPlayer.isBufferingPlaying() || mTVideoPlayer.isPrepared() || mTVideoPlayer.isBufferingPaused()) {
            setTopBottomVisible(!topBottomVisible);
            if (topBottomVisible) {
                tv_lau.requestFocus();

            }
        } else {
            Log.d(TAG, "what status ???");
        }
    }

    /**
     * INVISIBLE keeps the overlay's space in the layout, while the volume and brightness overlays
     * use GONE.
     */
    @Override
    protected void hideChangePosition() {
        mChangePosition.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        mChangeVolume.setVisibility(View.VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(View.GONE);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        mChangeBrightness.setVisibility(View.VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(View.GONE);
    }

    @Override
    protected void setSubtitleVisible(boolean visibility) {
        mSubtitle.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    protected void updateSubtitleText(String text) {
        mSubtitle.setText(text);

    }

    private TrackGroupArray spuTracks;
    private TrackGroupArray audioTracks;
    private int defaultClarityIndex;
    /**
     * Last clicked audio and subtitle positions, passed to clearSelection when the list is
     * refilled; each is -1 until an item of that kind is clicked.
     */
    private int mAudSelectPos = -1;
    private int mLanSelectPos = -1;

    /**
     * Runs on both gaining and losing focus, since hasFocus is not checked, and only for the two
     * labels, the only views given this listener. If the player reports tracks of that kind, the
     * list is shown, TYPE is set and the list is refilled from the ExoPlayer or libVLC source that
     * matches mPlayerType. With zero tracks the list is hidden. The null check covers the live
     * layout, where tv_lau is never looked up.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (tv_lau != null) {
            switch (view.getId()) {
                case R.id.tv_lau: {
                    int spuCount = getSpuTracksCount();
                    Logtv.d(TAG, "spuCount:" + spuCount);
                    if (spuCount > 0) {
                        recycler_lan_audio.setVisibility(View.VISIBLE);
                        TYPE = TYPE_LAU;
                        if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_EXO){
                            spuTracks = getSpuTracks();
                            setAdapterLauAudioRecyclerView(spuTracks, false);
                        }else if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_VLC){
                            spuTracksVLC = getVLCSpuTracks();
                            setAdapterLauAudioRecyclerView(spuTracksVLC, false);
                        }
                    } else {
                        recycler_lan_audio.setVisibility(View.GONE);
                    }
                }
                break;
                case R.id.tv_audio: {
                    int audio = getAudioTracksCount();
                    Logtv.d(TAG, "audio:" + audio);
                    if (audio > 0) {
                        recycler_lan_audio.setVisibility(View.VISIBLE);
                        TYPE = TYPE_AUDIO;
                        if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_EXO){
                            audioTracks = getAudioTracks();
                            setAdapterLauAudioRecyclerView(audioTracks, true);
                        }else if(TVideoPlayer.mPlayerType==TVideoPlayer.TYPE_VLC){
                            audioTracksVLC = getVLCAudioTracks();
                            setAdapterLauAudioRecyclerView(audioTracksVLC, true);
                        }
                    } else {
                        recycler_lan_audio.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }

    /**
     *
     * @param trackGroupArray audioTracks ||spuTracks
     */
    private void setAdapterLauAudioRecyclerView(final TrackGroupArray trackGroupArray, final boolean isAudio){
        // The first call sets the list up once: a horizontal layout manager, focus kept inside the
        // list upwards and sideways, item spacing and the adapter. Later calls reuse the same
        // adapter, refill it and pass the remembered click position for this kind of track to
        // clearSelection.
        if (lauAndAudioAdapter == null) {
            recycler_lan_audio.setCanFocusOutUp(false);
            recycler_lan_audio.setCanFocusOutHorizontal(false);
            // 0: horizontal orientation
            layoutManager = new MainLinLayoutManager(mContext, 0, false);
            recycler_lan_audio.setLayoutManager(layoutManager);
            recycler_lan_audio.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.w_15)));
            lauAndAudioAdapter = new LauAndAudioAdapter(mContext, trackGroupArray);
            recycler_lan_audio.setAdapter(lauAndAudioAdapter);


        } else {

            lauAndAudioAdapter.fillData(trackGroupArray);
            if (isAudio) {
                lauAndAudioAdapter.clearSelection(mAudSelectPos);
            } else {
                lauAndAudioAdapter.clearSelection(mLanSelectPos);
            }
            lauAndAudioAdapter.notifyDataSetChanged();
        }
        // The listeners are set again on every call, so they capture this call's isAudio. A click
        // switches the subtitle or audio track by TYPE, stores the position under the kind given
        // by isAudio, and refreshes the list with that position passed to clearSelection.
        lauAndAudioAdapter.setOnItemClickListener(new LauAndAudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TYPE == TYPE_LAU) {
                    mTVideoPlayer.setSpuTrack(position);
                } else if (TYPE == TYPE_AUDIO) {
                    mTVideoPlayer.setAudioTrack(position);
                }
                if (isAudio) {
                    mAudSelectPos = position;
                } else {
                    mLanSelectPos = position;
                }
                lauAndAudioAdapter.clearSelection(position);
                lauAndAudioAdapter.notifyDataSetChanged();
            }
        });

        // Moving through items restarts the 8 s auto-hide while the bars are up, so browsing the
        // list does not let them disappear.
        lauAndAudioAdapter.setOnItemSelectListener(new LauAndAudioAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(View itemView, int position) {
                if (topBottomVisible) {
                    startDismissTopBottomTimer();
                }
            }
        });
    }
    /**
     * 设置适配器
     */
    private void setAdapterLauAudioRecyclerView(final MediaPlayer.TrackDescription[] audioTracks, final boolean isAudio) {
        // Same setup and listeners as the TrackGroupArray overload, but for libVLC track
        // descriptions. Both overloads share one adapter, which is first created from whichever
        // data arrives first.
        if (lauAndAudioAdapter == null) {
            recycler_lan_audio.setCanFocusOutUp(false);
            recycler_lan_audio.setCanFocusOutHorizontal(false);
            // 0: horizontal orientation
            layoutManager = new MainLinLayoutManager(mContext, 0, false);
            recycler_lan_audio.setLayoutManager(layoutManager);
            recycler_lan_audio.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.w_15)));
            lauAndAudioAdapter = new LauAndAudioAdapter(mContext, audioTracks);
            recycler_lan_audio.setAdapter(lauAndAudioAdapter);


        } else {

            lauAndAudioAdapter.fillData(audioTracks);
            if (isAudio) {
                lauAndAudioAdapter.clearSelection(mAudSelectPos);
            } else {
                lauAndAudioAdapter.clearSelection(mLanSelectPos);
            }
            lauAndAudioAdapter.notifyDataSetChanged();
        }
        lauAndAudioAdapter.setOnItemClickListener(new LauAndAudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TYPE == TYPE_LAU) {
                    mTVideoPlayer.setSpuTrack(position);
                } else if (TYPE == TYPE_AUDIO) {
                    mTVideoPlayer.setAudioTrack(position);
                }
                if (isAudio) {
                    mAudSelectPos = position;
                } else {
                    mLanSelectPos = position;
                }
                lauAndAudioAdapter.clearSelection(position);
                lauAndAudioAdapter.notifyDataSetChanged();
            }
        });

        lauAndAudioAdapter.setOnItemSelectListener(new LauAndAudioAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(View itemView, int position) {
                if (topBottomVisible) {
                    startDismissTopBottomTimer();
                }
            }
        });
    }

    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    /**
     * mLoading is looked up in both layouts, so these two methods work in every mode.
     */
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }
}
