/*
 * Callback receiving playback progress as an int and the current and total durations as strings.
 */
package com.lornetec.tvideoplayer;

public interface IUpdateListener {
    void updateProgress(int progress);

    void updatePosition(String currentDuration, String totalDuration);
}
