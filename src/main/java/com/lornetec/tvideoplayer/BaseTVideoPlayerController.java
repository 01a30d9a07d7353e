/*
 * Base class for the overlay drawn above a player's video, holding the ITVideoPlayer it controls
 * and a progress timer on the main thread. Subclasses implement the title, image, length, state
 * and mode display, and the change-position, volume and brightness indicators. They also implement
 * subtitles and track lists in both ExoPlayer and libVLC form. The timer is a single runnable that
 * re-posts itself, started and stopped only through the two timer methods.
 */
package com.lornetec.tvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.source.TrackGroupArray;

import org.videolan.libvlc.MediaPlayer;

/**
 * The overlay a TVideoPlayer shows over its video. The player reports its state and mode changes
 * and hands on key presses; while the progress timer runs, updateProgress is called every second
 * on the main thread.
 */
public abstract class BaseTVideoPlayerController extends FrameLayout {

    /**
     * Milliseconds between updateProgress calls, so one refresh per second.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 1000;

    /**
     * Null until setTVideoPlayer is called, so subclasses must not use it before then.
     */
    protected ITVideoPlayer mTVideoPlayer;

    /**
     * Bound to the main looper, so updateProgress runs on the UI thread whichever thread starts
     * the timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Re-posting after each run keeps the refresh going until removed: first call at once,
            // then at 1000 ms, 2000 ms and so on.
            mHandler.postDelayed(this, UPDATE_PROGRESS_INTERVAL);
        }
    };

    public BaseTVideoPlayerController(Context context) {
        super(context);
    }

    public void setTVideoPlayer(ITVideoPlayer player) {
        mTVideoPlayer = player;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract ImageView imageView();

    public abstract void setLength(long length);

    public abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void reset();

    /**
     * Starts the progress refresh at once, replacing a running one.
     */
    protected void startUpdateProgressTimer() {
        // Removing first leaves one chain queued; without it two starts would queue two chains and
        // refresh twice a second.
        cancelUpdateProgressTimer();
        mHandler.post(mUpdateProgressTask);
    }

    protected void cancelUpdateProgressTimer() {
        // A cancel made from inside updateProgress is followed by the re-post in run, so the
        // refresh carries on.
        mHandler.removeCallbacks(mUpdateProgressTask);
    }

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void onKeyChangePosition(int step, int action, int repeatCount);

    protected abstract void onKeyChangeTopBottom();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    protected abstract void setSubtitleVisible(boolean visibility);

    protected abstract void updateSubtitleText(String text);

    /**
     * The Exo-style methods return TrackGroupArray and the VLC-style ones return TrackDescription
     * arrays; which pair applies depends on the player's backend.
     */
    protected abstract int getSpuTracksCount();

    protected abstract int getAudioTracksCount();

    protected abstract TrackGroupArray getSpuTracks();

    protected abstract TrackGroupArray getAudioTracks();

    protected abstract MediaPlayer.TrackDescription[] getVLCSpuTracks();

    protected abstract MediaPlayer.TrackDescription[] getVLCAudioTracks();
}
