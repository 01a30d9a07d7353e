/*
 * Stand-in for libVLC's org.videolan.libvlc.MediaPlayer (the native player, a renderer, is not
 * rebuilt here). play() opens the media's URL over HTTP on a worker thread and reads the stream to
 * its end; it makes no picture or sound. A minute of a stream is BYTES_PER_MINUTE, so a stream
 * with a Content-Length has its length from the start, one without gets it when it ends. The
 * time runs with the clock (times the rate) while playing. Events come on the main looper:
 * Opening; Buffering up to 100 once --network-caching worth of the stream is read; Playing;
 * TimeChanged while playing; Paused; EndReached then Stopped when the time reaches the end of a
 * stream read to its end; EncounteredError when the URL gives no answer or an HTTP error, or the
 * stream breaks. The stand-in tells no tracks apart, so the track lists are empty.
 */
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.videolan.libvlc.interfaces.IVLCVout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {
    /**
     * Ten MPEG-TS packets of 188 bytes, the rate of the stand-in servers' streams
     * (media.packets_per_minute in stubs/server/data.json).
     */
    public static final long BYTES_PER_MINUTE = 10 * 188;
    private static final long TIME_CHANGED_MS = 250;
    private static final String TAG = "MediaPlayer";

    public static class Event {
        public static final int Opening = 1;
        public static final int Buffering = 2;
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int EndReached = 6;
        public static final int EncounteredError = 7;
        public static final int TimeChanged = 8;
        public static final int Vout = 9;
        public static final int RecordChanged = 10;

        public final int type;
        private final float mBuffering;

        Event(int type, float buffering) {
            this.type = type;
            mBuffering = buffering;
        }

        public float getBuffering() {
            return mBuffering;
        }

        /** The stand-in has no video output. */
        public int getVoutCount() {
            return 0;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public String name;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mCachingBytes;
    private final IVLCVout mVout = new IVLCVout() {
        @Override
        public void setVideoSurface(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void attachViews() {
        }

        @Override
        public void setWindowSize(int width, int height) {
        }
    };
    private Media mMedia;
    private EventListener mListener;
    /** A new session on each open and on release; events of an older one are dropped. */
    private volatile int mSession;
    private volatile HttpURLConnection mConnection;
    private volatile long mRead;
    private boolean mOpened, mBuffered, mWantPlay, mPlaying, mAtEof, mEnded;
    private long mLength, mBase, mClock;
    private float mRate = 1f;

    private final Runnable mTimeChanged = new Runnable() {
        @Override
        public void run() {
            long time = getTime();
            dispatch(Event.TimeChanged, 0);
            if (mAtEof && time >= mLength) {
                mBase = mLength;
                mPlaying = false;
                mEnded = true;
                dispatch(Event.EndReached, 0);
                dispatch(Event.Stopped, 0);
            } else {
                mHandler.postDelayed(this, TIME_CHANGED_MS);
            }
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        mCachingBytes = Math.max(1, libVLC.mNetworkCachingMs * BYTES_PER_MINUTE / 60000);
    }

    public void setMedia(Media media) {
        close();
        mMedia = media;
        mOpened = false;
        mBase = 0;
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public void play() {
        if (mMedia == null) return;
        mWantPlay = true;
        if (!mOpened || mEnded) {
            open();
        } else if (mBuffered && !mPlaying) {
            startClock();
        }
    }

    public void pause() {
        mWantPlay = false;
        if (!mPlaying) return;
        mBase = getTime();
        mPlaying = false;
        mHandler.removeCallbacks(mTimeChanged);
        post(mSession, () -> dispatch(Event.Paused, 0));
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getTime() {
        long time = mBase;
        if (mPlaying) time += (long) ((SystemClock.uptimeMillis() - mClock) * mRate);
        return mLength > 0 ? Math.min(time, mLength) : time;
    }

    public void setTime(long time) {
        mBase = Math.max(0, mLength > 0 ? Math.min(time, mLength) : time);
        mClock = SystemClock.uptimeMillis();
    }

    public long getLength() {
        return mLength;
    }

    public void setRate(float rate) {
        mBase = getTime();
        mClock = SystemClock.uptimeMillis();
        mRate = rate;
    }

    public float getRate() {
        return mRate;
    }

    /** No picture is made, so scale and aspect ratio have nothing to act on. */
    public void setScale(float scale) {
    }

    public void setAspectRatio(String aspect) {
    }

    public IVLCVout getVLCVout() {
        return mVout;
    }

    public int getSpuTracksCount() {
        return 0;
    }

    public int getAudioTracksCount() {
        return 0;
    }

    public TrackDescription[] getSpuTracks() {
        return new TrackDescription[0];
    }

    public TrackDescription[] getAudioTracks() {
        return new TrackDescription[0];
    }

    public boolean setSpuTrack(int index) {
        return false;
    }

    public boolean setAudioTrack(int index) {
        return false;
    }

    public void release() {
        close();
        mMedia = null;
        mListener = null;
    }

    private void open() {
        final int session = ++mSession;
        final String url = mMedia.mUrl;
        if (mEnded) mBase = 0;
        mOpened = true;
        mBuffered = mPlaying = mAtEof = mEnded = false;
        mLength = 0;
        mRead = 0;
        post(session, () -> dispatch(Event.Opening, 0));
        new Thread(() -> read(session, url), "vlc-input").start();
    }

    /** Worker thread: reads the stream and reports on the main looper. */
    private void read(final int session, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            mConnection = connection;
            if (session != mSession) return;
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            final long size = connection.getContentLengthLong();
            if (size > 0) post(session, () -> mLength = size * 60000 / BYTES_PER_MINUTE);
            long caching = size > 0 ? Math.min(size, mCachingBytes) : mCachingBytes;
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int percent = 0;
            int n;
            while ((n = in.read(buffer)) != -1 && session == mSession) {
                mRead += n;
                final int now = (int) Math.min(100, mRead * 100 / caching);
                if (now > percent) {
                    percent = now;
                    post(session, () -> onBuffering(now));
                }
            }
            final long read = mRead;
            post(session, () -> {
                mLength = read * 60000 / BYTES_PER_MINUTE;
                mAtEof = true;
                if (!mBuffered) onBuffering(100);
            });
        } catch (IOException e) {
            Log.w(TAG, "input: " + e);
            post(session, () -> {
                mPlaying = false;
                mEnded = true;
                mHandler.removeCallbacks(mTimeChanged);
                dispatch(Event.EncounteredError, 0);
            });
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void onBuffering(int percent) {
        if (mBuffered) return;
        dispatch(Event.Buffering, percent);
        if (percent < 100) return;
        mBuffered = true;
        if (mWantPlay) startClock();
    }

    private void startClock() {
        mClock = SystemClock.uptimeMillis();
        mPlaying = true;
        post(mSession, () -> dispatch(Event.Playing, 0));
        mHandler.postDelayed(mTimeChanged, TIME_CHANGED_MS);
    }

    private void close() {
        mSession++;
        mPlaying = false;
        mHandler.removeCallbacks(mTimeChanged);
        HttpURLConnection connection = mConnection;
        if (connection != null) connection.disconnect();
    }

    private void post(final int session, final Runnable runnable) {
        mHandler.post(() -> {
            if (session == mSession) runnable.run();
        });
    }

    private void dispatch(int type, float buffering) {
        if (mListener != null) mListener.onEvent(new Event(type, buffering));
    }
}
