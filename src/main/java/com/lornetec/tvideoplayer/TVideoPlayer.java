/*
 * Provides one video view that plays a URL through either a LibVLC player or an ExoPlayer, picked
 * by the static player type when the engine is built. setUp or setUrl stores the source,
 * setController adds the overlay that receives every state change, and start() builds the audio
 * focus, engine and TextureView before opening the media. The texture callback wires video output:
 * VLC attaches its vout straight away, while EXO's open waits until the first SurfaceTexture
 * exists. Each engine's listener turns its events into the STATE_* values held in mCurrentState,
 * which pause, restart and the is* queries read. releasePlayer tears down the engine and surfaces,
 * saving the position in video mode for the next start; release also leaves full screen and stops
 * the speed timer.
 */
package com.lornetec.tvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * 播放器
 */

public class TVideoPlayer extends FrameLayout
        implements ITVideoPlayer, TextureView.SurfaceTextureListener, IVLCVout.OnNewVideoLayoutListener {

    private static final String TAG = "TVideoPlayer";
    /**
     * Read by releasePlayer and restart: only MODE_VIDEO saves the position on release and resumes
     * from it after an error.
     */
    private int mPlayerMode = MODE_LIVE;// 模式，直播、视频、音频

    /**
     * Engine kinds; initMediaPlayer's switch and openMediaPlayer have branches only for TYPE_VLC
     * and TYPE_EXO.
     */
    public static final int TYPE_IJK = 100;//ijk内核
    public static final int TYPE_NATIVE = 200; //原生播放器
    public static final int TYPE_VLC = 300; //vlc播放器
    public static final int TYPE_EXO = 400; //exo播放器

    /**
     * Values for mPlayerMode, set through setPlayerMode.
     */
    public static final int MODE_LIVE = 1000;//直播
    public static final int MODE_VIDEO = 2000;//点播视频
    public static final int MODE_RADIO = 3000;//点播音频
    /**
     * Static, so the value is shared by every TVideoPlayer instance; it is read again at each
     * engine call, and it should not change between building an engine and releasing it.
     */
    public static int mPlayerType = TYPE_VLC; // 播放类型

    private Context mContext;
    private AudioManager mAudioManager;
    private FrameLayout mContainer;
    /**
     * Kept from the first onSurfaceTextureAvailable so a re-shown TextureView gets the same
     * texture back; this class releases it in releasePlayer.
     */
    private SurfaceTexture mSurfaceTexture;
    private TTextureView mTextureView;
    /**
     * Wraps mSurfaceTexture for ExoPlayer; it is made once per open and released with the texture.
     */
    private Surface mSurface;

    public static final int STATE_ERROR = -1;//错误状态
    public static final int STATE_IDLE = 0;//初始状态
    public static final int STATE_PREPARING = 1;//准备中
    public static final int STATE_PREPARED = 2;//准备完毕
    public static final int STATE_PLAYING = 3;//正在播放
    public static final int STATE_PAUSED = 4;//暂停中
    public static final int STATE_BUFFERING_PLAYING = 5;//缓冲中，继续播放
    public static final int STATE_BUFFERING_PAUSED = 6;//缓冲中，暂停播放
    public static final int STATE_COMPLETED = 7;//播放完成

    /**
     * The only source for the is* queries; written by both engine listeners, pause, restart,
     * setError and releasePlayer.
     */
    private int mCurrentState = STATE_IDLE;

    public static final int MODE_NORMAL = 10;//普通模式
    public static final int MODE_FULL_SCREEN = 11;//全屏模式
    public static final int MODE_TINY_WINDOW = 12;//小窗口模式
    /**
     * Only normal and full screen are ever entered by the shown methods; moving between them
     * relocates mContainer.
     */
    private int mCurrentMode = MODE_NORMAL;

    /**
     * Applied only when the EXO engine is built in initMediaPlayer; the VLC open does not use
     * them.
     */
    private Map<String, String> mHeaders;

    /**
     * Updated only by the EXO listener (20 while buffering, 100 when ready), so on VLC it keeps
     * its last value, initially 0.
     */
    private int mBufferPercentage;
    private String mUrl;

    private BaseTVideoPlayerController mController;

    private ExoPlayer mMediaExoPlayer;

    private MediaPlayer mMediaPlayer; // vlc播放器
    private MediaPlayer.EventListener mMediaEventListener; // 外部设置的vlc Event listener
    private IPlayStateListener mPlayStateListener; // 播放状态回调

    private boolean continueFromLastPosition = true;
    /**
     * Pending seek target in milliseconds, where 0 means none; set by start(long) and by
     * releasePlayer in video mode.
     */
    private long skipToPosition = 0;
    /**
     * Built together with the EXO player and used by openMediaPlayer to create the progressive
     * media source.
     */
    private DataSource.Factory http_dataSourceFactory = null;

    private SurfaceView mSurfaceView;


    /**
     * Counts cached from the last EXO track lookup.
     */
    private int spuTracksCount = 0;
    private int audioTracksCount = 0;
    private DefaultTrackSelector trackSelector;
    /**
     * Refreshed only by getSpuTracksCount; getAudioTracksCount, getSpuTracks and getAudioTracks
     * read this cached mapping.
     */
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;


    // ------------------------------ vlc player -------------------------------
    private LibVLC mLibVLC = null;

    // 网速统计
    private long lastTotalRxBytes = 0;
    /**
     * Baselines shared by getNetSpeed and showNetSpeed; each call measures from the previous
     * sample and then moves them forward.
     */
    private long lastTimeStamp = 0;
    /**
     * Last sample written by the timer thread each second and returned by getTcpSpeed for non-EXO
     * engines.
     */
    private long speed = 0;
    /**
     * A TimerTask may be scheduled only once; a second schedule throws IllegalStateException. The
     * timer == null check in getTcpSpeed keeps it to one schedule per task; release() replaces it.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            showNetSpeed();
        }
    };
    /**
     * Created on the first non-EXO getTcpSpeed call.
     */
    private Timer timer = null;

    /**
     * Returns received bytes per second since the last call to either sampler, computed on demand
     * for the EXO path.
     */
    private long getNetSpeed(Context context) {
        if (context == null) return 0;
        // Device-wide received bytes, as the timer reads them, so the result is bytes per second.
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long calculationTime = (nowTimeStamp - lastTimeStamp);
        // Two calls within the same millisecond give 0 and leave both baselines unchanged, so the
        // next call measures the longer interval.
        if (0 == calculationTime) return 0;
        // For example, 3072 bytes now and 1024 bytes before, 2000 ms apart, gives (3072 - 1024) *
        // 1000 / 2000 = 1024 bytes/s.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / calculationTime);//毫秒转换
        // The baselines move forward only after a real interval has been measured.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return speed;

    }

    /**
     * Uses the per-app counter just to test whether traffic stats are supported: when it reports
     * UNSUPPORTED the result is 0, otherwise it is the device-wide received total.
     */
    private long getTotalRxBytes() {
        return TrafficStats.getUidRxBytes(mContext.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes());
    }

    /**
     * Timer-thread version of getNetSpeed: same formula, but the result is stored in speed rather
     * than returned.
     */
    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
    }

    public TVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in init, so the container exists before any setter adds children to
     * it.
     */
    public TVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }


    /**
     * The texture view and the controller go inside this black container, not into the player
     * itself, so full screen can move video and controls as one unit.
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
    }

    /**
     * 设置视频地址以及请求头
     *
     * @param url     视频地址
     * @param headers 请求头
     */
    @Override
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
        // Logs the User-Agent header that initMediaPlayer will pass on to the EXO HTTP factory.
        LogUtil.e("----> TVideoPlayer setUp mUrl: " + mUrl + ", User-Agent: " + mHeaders.get("User-Agent"));
    }

    /**
     * 设置视频地址
     *
     * @param url 视频地址
     */
    @Override
    public void setUrl(String url) {
        // Replaces only the URL; headers from an earlier setUp are kept.
        mUrl = url;
    }

    /**
     * 设置控制器
     *
     */
    public void setController(BaseTVideoPlayerController controller) {
        // Most state changes call mController without a null check, so a controller must be set
        // before start; the old one is removed first so only one overlay sits above the video.
        mContainer.removeView(mController);
        mController = controller;
        // The controller is reset before it is linked to this player and added on top of the
        // texture view.
        mController.reset();
        mController.setTVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    public void updateController(int pos, int action, int direction) {
        // Key-driven position changes are ignored once playback has completed.
        if( mCurrentState != STATE_COMPLETED ){
            mController.onKeyChangePosition(pos, action, direction);
        }
    }

    public void updateControllerTopBottom() {
        mController.onKeyChangeTopBottom();
    }

    public void setControllerSubtitleVisible(boolean visible){
        mController.setSubtitleVisible(visible);
    }

    @Override
    public int getSpuTracksCount() {
        if (mPlayerType == TYPE_VLC) {
            return mMediaPlayer.getSpuTracksCount();
        } else {
            if (mPlayerType == TYPE_EXO) {
                mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                Log.d(TAG, "mappedTrackInfo:" + mappedTrackInfo);
                if (mappedTrackInfo != null) {
                    spuTracksCount = mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_TEXT).length;
                    return spuTracksCount;
                }
            }
        }
        return 0;
    }

    @Override
    public int getAudioTracksCount() {
        if (mPlayerType == TYPE_VLC) {
            return mMediaPlayer.getAudioTracksCount();
        } else {
            if (mPlayerType == TYPE_EXO) {
                if (mappedTrackInfo != null) {
                    // Returns the audio track group count of the cached mapping. Before any
                    // getSpuTracksCount call on EXO it falls through to the last stored count,
                    // initially 0.
                    audioTracksCount = mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_AUDIO).length;
                    return audioTracksCount;
                }
            }
        }
        return audioTracksCount;
    }

    @Override
    public MediaPlayer.TrackDescription[] getVLCSpuTracks() {
        return mMediaPlayer.getSpuTracks();
    }

    @Override
    public MediaPlayer.TrackDescription[] getVLCAudioTracks() {
        return mMediaPlayer.getAudioTracks();
    }

    @Override
    public TrackGroupArray getSpuTracks() {
        if (mappedTrackInfo != null) {
            return mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_TEXT);
        }
        return null;
    }

    @Override
    public TrackGroupArray getAudioTracks() {
        if (mappedTrackInfo != null) {
            return mappedTrackInfo.getTrackGroups(C.TRACK_TYPE_AUDIO);
        }
        return null;
    }

    @Override
    public void setSpuTrack(int track) {
        if (mPlayerType == TYPE_VLC) {
            mMediaPlayer.setSpuTrack(track);
        }
    }

    // AUDIO
    @Override
    public void setAudioTrack(int track) {
        if (mPlayerType == TYPE_VLC) {
            mMediaPlayer.setAudioTrack(track);
        }
    }

    /*
    * 设置 播放器类型
    * */
    public void setPlayerType(int type) {
        mPlayerType = type;
    }

    public int getPlayerType() {
        return mPlayerType;
    }

    /**
     * 设置 播放器模式
     * 直播、视频
     */
    public void setPlayerMode(int mode) {
        mPlayerMode = mode;
    }


    public void setTitle(String title) {
        if (mController != null) {
            mController.setTitle(title);
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * Told only about the PREPARING state that openMediaPlayer enters; later states go to the
     * controller alone.
     */
    public void setPlayStateListener(IPlayStateListener listener) {
        mPlayStateListener = listener;
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // For VLC the engine is built once and reused until releasePlayer clears it; for EXO
        // mMediaPlayer stays null, so initPlayer runs on every start, but initMediaPlayer builds
        // an ExoPlayer only when none exists.
        Log.d(TAG, "start!!!mMediaPlayer:" + mMediaPlayer);
        if (mMediaPlayer == null) {
            initPlayer();
        }
        openMediaPlayer();
    }

    /**
     * The engine must exist before the texture view is added, because onSurfaceTextureAvailable
     * drives mMediaPlayer as soon as the view is laid out.
     */
    public void initPlayer() {
        Log.d(TAG, "initPlayer!");

        initAudioManager();
        initMediaPlayer();
        initTextureView();
        // Added at index 0 so the video sits under the controller overlay.
        addTextureView();
    }


    @Override
    public void start(long position) {
        // The pending position is consumed differently per engine. VLC seeks right after play and
        // clears it. EXO seeks in onPlayWhenReadyChanged and then clears it.
        skipToPosition = position;
        start();
    }

    /**
     * 重新开始播放
     */
    @Override
    public void restart() {
        // PAUSED becomes PLAYING, BUFFERING_PAUSED becomes BUFFERING_PLAYING, COMPLETED and ERROR
        // rebuild the whole engine, and any other state is only logged.
        Log.d(TAG, "restart!!");
        if (mCurrentState == STATE_PAUSED) {
            if (TYPE_EXO == mPlayerType) {
                mMediaExoPlayer.play();
            } else {
                mMediaPlayer.play();
            }

            mCurrentState = STATE_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            if (TYPE_EXO == mPlayerType) {
                mMediaExoPlayer.play();
            } else {
                mMediaPlayer.play();
            }
            mCurrentState = STATE_BUFFERING_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == STATE_COMPLETED) {
            Log.d(TAG, "mCurrentState is STATE_COMPLETED!!");
            // releasePlayer resets the state to IDLE and, in video mode, stores the current
            // position, which start() then consumes.
            releasePlayer();
            start();
        } else if (mCurrentState == STATE_ERROR) {
            Log.d(TAG, "mCurrentState is STATE_ERROR!!");
            releasePlayer();
            // releasePlayer has just saved the position here; for example, an error at 65000 ms
            // gives start(65000), and VLC seeks to it right after play.
            if( mPlayerMode == MODE_VIDEO )
                start( skipToPosition );
            else
                start();
        } else {
            LogUtil.d("TVideoPlayer when mCurrentState == " + mCurrentState + ", restart is not allow");
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Once the first branch sets STATE_PAUSED the second check fails, so one call makes at
        // most one transition.
        if (mCurrentState == STATE_PLAYING) {
            if (TYPE_EXO == mPlayerType) {
                mMediaExoPlayer.pause();
            } else {
                mMediaPlayer.pause();
            }
            mCurrentState = STATE_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
        }
        if (mCurrentState == STATE_BUFFERING_PLAYING) {
            if (TYPE_EXO == mPlayerType) {
                mMediaExoPlayer.pause();
            } else {
                mMediaPlayer.pause();
            }
            mCurrentState = STATE_BUFFERING_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
        }
    }

    /**
     * seek to target position
     * @param pos
     */
    @Override
    public void seekTo(long pos) {
        // EXO seeks and then prepares again; VLC sets the time in milliseconds; either way the
        // call does nothing before an engine exists.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                mMediaExoPlayer.seekTo(pos);
                mMediaExoPlayer.prepare();
            }
        } else {
            if (mMediaPlayer != null) {
                Log.d(TAG, "seekTo:" + pos);
                mMediaPlayer.setTime(pos);
            }
        }
    }

    /**
     * 设置音量
     * @param vol
     */
    @Override
    public void setVolume(int vol){
        // Changes the system music stream volume, not the engine's; valid values run from 0 to
        // getMaxVolume(), and nothing happens after releasePlayer clears the manager.
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        }
    }

    /**
     * 设置播放速度
     * @param speed
     */
    @Override
    public void setSpeed(float speed){
        // The EXO branch checks for null, but the other branch calls mMediaPlayer directly, so a
        // VLC engine must exist.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                mMediaExoPlayer.setPlaybackSpeed(speed);
            }
        }else{
            mMediaPlayer.setRate(speed);
        }
    }

    /**
     * 是否处于初始状态
     */
    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    /**
     * 是否处于准备中状态
     */
    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    /**
     * 是否处于准备就绪状态
     */
    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    /**
     * 是否处于缓冲播放状态
     */
    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    /**
     * 是否处于缓冲暂停状态
     */
    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    /**
     * 是否处于正在播放状态
     */
    @Override
    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * 是否处于暂停状态
     */
    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    /**
     * 是否处于错误状态
     */
    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    /**
     * set error
     */
    public void setError() {
        // Changes the state without telling the controller or the state listener.
        mCurrentState =STATE_ERROR;
    }
    /**
     * 是否处于播放完成状态
     */
    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    /**
     * 是否处于全屏窗口模式
     */
    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    /**
     * 是否处于小窗口播放模式
     */
    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == MODE_TINY_WINDOW;
    }

    /**
     * 是否处于正常模式
     */
    @Override
    public boolean isNormal() {
        return mCurrentMode == MODE_NORMAL;
    }


    /**
     * 获取最大音量
     * @return
     */
    @Override
    public int getMaxVolume() {
        // Returns 0 once releasePlayer has dropped the audio manager.
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 播放器音量
     * @return
     */
    @Override
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 播放器长度
     * @return
     */
    @Override
    public long getDuration() {
        // Duration in milliseconds from the active engine, or 0 when it has not been built.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                return mMediaExoPlayer.getDuration();
            }
        } else {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getLength();
            }
        }
        return 0;
    }

    /**
     * 播放器当前位置
     * @return
     */
    @Override
    public long getCurrentPosition() {
        // releasePlayer reads this before it frees the engine, which is how the resume point
        // survives a rebuild.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                return mMediaExoPlayer.getCurrentPosition();
            }
        } else {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getTime();
            }
        }
        return 0;
    }

    /**
     * 播放器缓冲
     * @return
     */
    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public float getSpeed() {
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                return mMediaExoPlayer.getPlaybackParameters().speed;
            }
        } else {
            return mMediaPlayer.getRate();
        }
        return 0;
    }


    @Override
    public long getTcpSpeed() {

        // EXO samples on each call, while other engines read the value the timer last stored,
        // which stays at its previous value until the first run about one second after the timer
        // starts.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                return getNetSpeed(mContext);
            }
            return 0;
        }
        try {
            // The timer is created on the first call and is cancelled in release().
            if (timer == null) {
                timer = new Timer();
                // 每1.0秒执行一次
                timer.schedule(task, 1000, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return speed;
    }

    /**
     * Requests music focus with no change listener; releasePlayer abandons it and clears the
     * manager, so each rebuild requests focus again.
     */
    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } else {
                throw new AssertionError();
            }
        }
    }


    /**
     * VLC gets a new LibVLC and player on every call (start guards this with its null check),
     * using RTSP over TCP and 100 ms caches; EXO is built once and kept until releasePlayer frees
     * it.
     */
    private void initMediaPlayer() {
        switch (mPlayerType) {
            case TYPE_VLC:
                ArrayList<String> options = new ArrayList<>();
                options.add("--rtsp-tcp");
                options.add("--tcp-caching=100");
                options.add("--live-caching=100");
                options.add("--file-caching=100");
                options.add("--network-caching=100");

                mLibVLC = new LibVLC(getContext(), options);
                mMediaPlayer = new MediaPlayer(mLibVLC); //播放
                break;
            case TYPE_EXO:
                if (mMediaExoPlayer == null) {
                    trackSelector = new DefaultTrackSelector(mContext);
                    mMediaExoPlayer = new ExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).build();
                    Log.d(TAG, "new mMediaExoPlayer!!");
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                    if (mHeaders != null) {
                        httpFactory.setDefaultRequestProperties(mHeaders);
                    }
                    // Given headers go out on every request; a fallback user agent from
                    // Util.getUserAgent is set only when they lack a User-Agent key.
                    if (mHeaders == null || !mHeaders.containsKey("User-Agent")) {
                        httpFactory.setUserAgent(Util.getUserAgent(mContext, "stalker"));
                    }
                    // Wrapping the HTTP factory in DefaultDataSourceFactory lets non-HTTP URIs
                    // such as local files be opened too.
                    http_dataSourceFactory = new DefaultDataSourceFactory(mContext, httpFactory);
                }
                break;
        }
    }

    /**
     * Built once and kept across releasePlayer; this view receives its texture callbacks.
     */
    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new TTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        if (mTextureView != null) {
            // Removed before it is added, because addView throws when the view still has a parent,
            // as it does on the next start if releasePlayer was skipped.
            mContainer.removeView(mTextureView);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            mContainer.addView(mTextureView, 0, params);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mPlayerType == TYPE_VLC) {
            // The first texture is bound to VLC's output; later calls hand the kept texture back
            // to the view so the picture continues.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = surface;
                mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceTexture);
                mMediaPlayer.setScale(0);
                mMediaPlayer.getVLCVout().attachViews();
            } else {
                LogUtil.d("TVideoPlayeronSurfaceTextureAvailable,mTextureView.setSurfaceTexture");
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }

            // Sizes VLC to the view, e.g. 1920x1080 gives a window of 1920 by 1080 and aspect
            // ratio "1920:1080", with scale 0 so VLC fits the video to the window.
            mMediaPlayer.getVLCVout().setWindowSize(width, height);
            mMediaPlayer.setAspectRatio(width + ":" + height);
            mMediaPlayer.setScale(0);

        } else {
            // EXO's open was deferred until now, so the first texture starts it.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = surface;
                openMediaPlayer();
            } else {
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
    }

    /**
     * openMediaPlayer registers whatever is set here in place of the built-in listener, so it must
     * be set before start.
     */
    public void setOnMediaEventListener(Player.Listener listener) {
        mExoPlayerListener = listener;
    }

    /**
     * Receives each VLC event first, before the internal mapping below runs.
     */
    public void setOnMediaEventListener(MediaPlayer.EventListener listener) {
        mMediaEventListener = listener;
    }

    /**
     * 打开播放器，设置播放源并开始播放
     */
    private void openMediaPlayer() {
        // Keeps the screen awake while this container is shown.
        mContainer.setKeepScreenOn(true);
        if (mPlayerType == TYPE_EXO) {
            if (mSurfaceTexture == null) {
                // Opened from onSurfaceTextureAvailable once the first texture exists.
                return;
            }
            mMediaExoPlayer.addListener(mExoPlayerListener);
            // With a null URL the player keeps the media source set earlier.
            if (mUrl != null) {
                Log.d(TAG, "openMediaPlayer,mUrl:" + mUrl);
                Uri uri = Uri.parse(mUrl);
                DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                // A progressive source reads a single media file or stream over the data source
                // factory, with DRM turned off.
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(http_dataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));
                mMediaExoPlayer.setMediaSource(mediaSource);
            }
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            LogUtil.d("TVideoPlayer openMediaPlayer -->> " + mSurface.isValid());
            mMediaExoPlayer.setVideoSurface(mSurface);
            // With playWhenReady set before prepare, playback starts by itself once ready; until
            // then the state is PREPARING.
            mMediaExoPlayer.setPlayWhenReady(true);
            mMediaExoPlayer.prepare();
            mCurrentState = STATE_PREPARING;
            mController.onPlayStateChanged(mCurrentState);
            if (mPlayStateListener != null) {
                mPlayStateListener.onPlayStateChange(mCurrentState);
            }
        } else if (mPlayerType == TYPE_VLC) {
            Log.d(TAG, "openMediaPlayer,mUrl:" + mUrl);
            Media media = new Media(mLibVLC, Uri.parse(mUrl));
            media.setHWDecoderEnabled(true, true);
            mMediaPlayer.setMedia(media);
            // The player keeps its own reference to the media, so the local one is released right
            // after setMedia.
            media.release();
            Log.d(TAG, "mMediaPlayer.play!");
            mMediaPlayer.play();
            // The pending position is applied right after play and then cleared, so it affects
            // only this open.
            if (skipToPosition != 0) {
                seekTo(skipToPosition);
                skipToPosition = 0;
            }
            mCurrentState = STATE_PREPARING;
            mController.onPlayStateChanged(mCurrentState);
            if (mPlayStateListener != null) {
                mPlayStateListener.onPlayStateChange(mCurrentState);
            }
            // All later VLC events go through the mapping listener below.
            mMediaPlayer.setEventListener(setMediaEventListener);
        }
    }

    /**
     * VLC Media事件
     */
    private MediaPlayer.EventListener setMediaEventListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            if (mMediaEventListener != null) {
                mMediaEventListener.onEvent(event);
            }

            if (event.type == MediaPlayer.Event.Opening) {
                Log.d(TAG, "VLC Opening");
            } else if (event.type == MediaPlayer.Event.Buffering) {
                // The first full buffer reports PREPARED; later full buffers report PLAYING, and
                // anything under 100 percent reports BUFFERING_PLAYING.
                if (event.getBuffering() >= 100.0f) {
                    if (false == haveStartUpdateProgressTimer) {
                        mCurrentState = STATE_PREPARED;
                        haveStartUpdateProgressTimer = true;
                    } else {
                        mCurrentState = STATE_PLAYING;
                    }
                } else {
                    mCurrentState = STATE_BUFFERING_PLAYING;
                }
                mController.onPlayStateChanged(mCurrentState);
            } else if (event.type == MediaPlayer.Event.Playing) {
                Log.d(TAG, "VLC Playing");
                mCurrentState = STATE_PLAYING;
                mController.onPlayStateChanged(mCurrentState);
            } else if (event.type == MediaPlayer.Event.Stopped) {
                Log.d(TAG, "VLC Stopped");
            } else if (event.type == MediaPlayer.Event.EncounteredError) {
                Log.d(TAG, "VLC EncounteredError");
                mCurrentState = STATE_ERROR;
                mController.onPlayStateChanged(mCurrentState);
            } else if (event.type == MediaPlayer.Event.Vout) {
                Log.d(TAG, "VLC Vout " + event.getVoutCount());
                mMediaPlayer.getAudioTracks();
                mMediaPlayer.getSpuTracks();
            } else if (event.type == MediaPlayer.Event.RecordChanged) {
                Log.d(TAG, "VLC RecordChanged");
            } else if (event.type == MediaPlayer.Event.EndReached) {
                Log.d(TAG, "VLC EndReached");
            }
        }
    };


    /**
     * Set on the first full VLC buffer to tell the prepared step apart from later rebuffers.
     */
    private boolean haveStartUpdateProgressTimer = false;

    /**
     * 布局变化监听
     */
    private View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
    };

    /**
     * Maps ExoPlayer callbacks to mCurrentState; openMediaPlayer registers it unless
     * setOnMediaEventListener replaced it.
     */
    private Player.Listener mExoPlayerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            LogUtil.e("----> TVideoPlayer onPlayerError");
            mCurrentState = STATE_ERROR;
            mController.onPlayStateChanged(mCurrentState);
            Player.Listener.super.onPlayerError(error);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.d(TAG, "onPlaybackStateChanged:" + playbackState);
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    LogUtil.d("----> TVideoPlayer onPlaybackStateChanged STATE_IDLE, mCurrentState: " + mCurrentState);
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    LogUtil.d("----> TVideoPlayer onPlaybackStateChanged STATE_BUFFERING, mCurrentState: " + mCurrentState);
                    // A pause made before buffering survives it: PAUSED or BUFFERING_PAUSED
                    // becomes BUFFERING_PAUSED.
                    if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_BUFFERING_PAUSED;
                    } else {
                        mCurrentState = STATE_BUFFERING_PLAYING;
                    }
                    // A fixed marker, not a measured fill level.
                    mBufferPercentage = 20;
                    mController.onPlayStateChanged(mCurrentState);
                    break;
                case ExoPlayer.STATE_READY:
                    LogUtil.d("----> TVideoPlayer onPlaybackStateChanged STATE_READY, mCurrentState: " + mCurrentState);
                    // Ends buffering in the matching state; any other state, such as PREPARED
                    // after open, goes to PLAYING.
                    if (mCurrentState == STATE_BUFFERING_PLAYING) {
                        mCurrentState = STATE_PLAYING;
                        mController.onPlayStateChanged(mCurrentState);
                    } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_PAUSED;
                        mController.onPlayStateChanged(mCurrentState);
                    } else {
                        mCurrentState = STATE_PLAYING;
                        mController.onPlayStateChanged(mCurrentState);
                    }
                    mBufferPercentage = 100;
                    break;
                case ExoPlayer.STATE_ENDED:
                    LogUtil.d("----> TVideoPlayer onPlaybackStateChanged STATE_ENDED, mCurrentState: " + mCurrentState);
                    // COMPLETED makes restart rebuild the engine rather than resume it.
                    mCurrentState = STATE_COMPLETED;
                    mController.onPlayStateChanged(mCurrentState);
                    break;
            }
            Player.Listener.super.onPlaybackStateChanged(playbackState);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Fires when openMediaPlayer sets playWhenReady on a new player and also when play()
            // is called after a pause; the state stays PREPARED until READY arrives.
            if (true == playWhenReady) {
                LogUtil.d("----> TVideoPlayer onPlayWhenReadyChanged playWhenReady, mCurrentState: " + mCurrentState);
                mCurrentState = STATE_PREPARED;
                mController.onPlayStateChanged(mCurrentState);

                Log.d(TAG, "skipToPosition:" + skipToPosition);

                // skipToPosition is cleared after the seek, so it applies to this open only.
                if (skipToPosition != 0) {
                    mMediaExoPlayer.seekTo(skipToPosition);
                    skipToPosition = 0;
                }
            }
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }


        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
        }
    };


    /**
     * surface大小发生变化时回调
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * 监听SurfaceTexture销毁
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return mSurfaceTexture == null;
    }

    /**
     * 监听SurfaceTexture刷新
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    /**
     * 进入全屏
     */
    @Override
    public void enterFullScreen() {
        // Moves the container, video and controls together, into the activity's content view,
        // removing it first from the parent it has now.
        if (mCurrentMode == MODE_FULL_SCREEN) return;

        ViewGroup contentView = TUtil.scanForActivity(mContext).findViewById(android.R.id.content);
        if (mCurrentMode == MODE_TINY_WINDOW) {
            contentView.removeView(mContainer);
        } else {
            this.removeView(mContainer);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mContainer, params);

        mCurrentMode = MODE_FULL_SCREEN;
        mController.onPlayModeChanged(mCurrentMode);
        LogUtil.d("MODE_FULL_SCREEN");
    }

    /**
     * 退出全屏
     *
     * @return true退出全屏成功
     */
    @Override
    public boolean exitFullScreen() {
        // Puts the container back under this view and returns whether full screen was active.
        if (mCurrentMode == MODE_FULL_SCREEN) {
            ViewGroup contentView = TUtil.scanForActivity(mContext).findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);

            mCurrentMode = MODE_NORMAL;
            mController.onPlayModeChanged(mCurrentMode);
            LogUtil.d("MODE_NORMAL");
            return true;
        }
        return false;
    }

    /**
     * 进入小窗口播放
     *
     */
    @Override
    public void enterTinyWindow() {

    }

    /**
     * 退出小窗口播放
     */
    @Override
    public boolean exitTinyWindow() {
        return false;
    }





    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // The order matters: the position is saved while the engine is alive, the engine is freed,
        // and the surfaces are released only after the texture view is detached.
        LogUtil.d("TVideoPlayer -->> releasePlayer");
        // 点播模式下记录播放到哪里
        if( mPlayerMode == MODE_VIDEO )
            skipToPosition = getCurrentPosition();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        // Frees only the engine named by the current type, so the type must not change before this
        // runs.
        if (TYPE_EXO == mPlayerType) {
            if (mMediaExoPlayer != null) {
                if (mMediaExoPlayer.isPlaying()) {
                    mMediaExoPlayer.pause();
                }
                mMediaExoPlayer.stop();
                mMediaExoPlayer.release();
                mMediaExoPlayer = null;
            }
        } else {
            if (mMediaPlayer != null) {
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mMediaPlayer.release();
                mMediaPlayer = null;
                if (mLibVLC != null) {
                    mLibVLC.release();
                    mLibVLC = null;
                }
            }
        }


        // The texture view object is kept; addTextureView puts it back on the next start.
        mContainer.removeView(mTextureView);

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            // Cleared so the next available texture is taken fresh and, for EXO, starts the
            // deferred open.
            mSurfaceTexture = null;
        }
        // Set to IDLE without telling the controller; restart depends on this when it calls start
        // next.
        mCurrentState = STATE_IDLE;
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Leaves full screen first so the container returns under this view, then frees the
        // engine, stops the speed timer and resets the controller.
        LogUtil.d("TVideoPlayer -->> release");
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        mCurrentMode = MODE_NORMAL;

        //释放播放器
        releasePlayer();
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    showNetSpeed();
                }
            };
        }
        //恢复控制器
        if (mController != null)
            mController.reset();

        // Only asks the runtime to collect garbage; it does not wait for the freed native players.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

    }
}
