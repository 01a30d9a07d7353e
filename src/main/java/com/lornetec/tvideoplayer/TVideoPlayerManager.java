package com.lornetec.tvideoplayer;

/**
 * Global video player manager ensures that only one video is playing at a time
 */

public class TVideoPlayerManager {
    private TVideoPlayer mVideoPlayer;

    private static TVideoPlayerManager instance;

    /**
     * Get singleton object
     *
     * @return {@link TVideoPlayerManager}
     */
    public static synchronized TVideoPlayerManager getInstance() {
        if (null == instance) {
            instance = new TVideoPlayerManager();
        }
        return instance;
    }

    public TVideoPlayer getCurrentTVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * Set the current playing player and release the previous player
     *
     * @param tVideoPlayer {@link TVideoPlayer}
     */
    public void setCurrentTVideoPlayer(TVideoPlayer tVideoPlayer) {
        // Passing the current player again is a no-op and does not release it, while passing null
        // releases the current one.
        if (mVideoPlayer != tVideoPlayer) {
            LogUtil.d("setCurrentTVideoPlayer");
            // The old player is released before the new one is stored, so at most one stays
            // active.
            releaseTVideoPlayer();
            mVideoPlayer = tVideoPlayer;
        }
    }

    /**
     * Release the current player
     */
    public void releaseTVideoPlayer() {
        if (null != mVideoPlayer) {
            LogUtil.d("release " + mVideoPlayer);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * Processing before the exit
     *
     * @return Has it been processed
     */
    public boolean onBackPressed() {
        // With no player, the back press is left to the caller.
        if (null != mVideoPlayer) {
            if (mVideoPlayer.isFullScreen()) {
                // In full screen, the back press only leaves full screen and the player is kept.
                return mVideoPlayer.exitFullScreen();
            }
            // Otherwise the player is released but false is still returned, so the caller goes on
            // handling the back press.
            releaseTVideoPlayer();
        }
        return false;
    }
}
