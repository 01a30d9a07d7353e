/*
 * Callback interface that receives the player's state as an int code.
 */
package com.lornetec.tvideoplayer;

public interface IPlayStateListener {
    void onPlayStateChange(int playState);
}
