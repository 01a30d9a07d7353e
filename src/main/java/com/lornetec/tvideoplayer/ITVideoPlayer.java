/*
 * States what a player offers its controller. It can set a source, with or without request
 * headers, and play, pause, seek, restart and release. It reports state flags, volume, speed,
 * duration, position and buffering, and switches between full-screen, tiny-window and normal
 * display. It also lists and selects subtitle and audio tracks in both ExoPlayer and libVLC form.
 */
package com.lornetec.tvideoplayer;

import com.google.android.exoplayer2.source.TrackGroupArray;

import org.videolan.libvlc.MediaPlayer;

import java.util.Map;

/**
 * What a player offers its controller: source, playback, state, mode and tracks.
 */
public interface ITVideoPlayer {

    /**
     * Takes the stream address together with request headers, where setUrl takes the address
     * alone.
     */
    void setUp(String url, Map<String, String> headers);

    void setUrl(String url);

    int getSpuTracksCount();

    int getAudioTracksCount();

    MediaPlayer.TrackDescription[] getVLCSpuTracks();

    MediaPlayer.TrackDescription[] getVLCAudioTracks();

    TrackGroupArray getSpuTracks();

    TrackGroupArray getAudioTracks();

    void setSpuTrack(int track);

    void setAudioTrack(int track);

    void continueFromLastPosition(boolean continueFromLastPosition);

    void start();

    void start(long position);

    void restart();

    void pause();

    void seekTo(long pos);

    void setVolume(int volume);

    void setSpeed(float speed);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    int getMaxVolume();

    int getVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    float getSpeed();

    long getTcpSpeed();

    void enterFullScreen();

    /**
     * Unlike enterFullScreen, this reports a result as a boolean; exitTinyWindow does the same.
     */
    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    void releasePlayer();

    void release();
}
