/*
 * Plays the video at the URL passed in the intent, full screen. The player and controller are set
 * up first, then the title, URL and length come from the extras and playback begins. The D-pad
 * drives playback. Up and down show the controller's top and bottom bars. Left and right seek, and
 * center pauses or resumes, both only while those bars are hidden. Back returns result code 2 with
 * the launching "from" value echoed back, and onDestroy releases the player.
 */
package com.lornetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.lornetec.R;
import com.lornetec.tvideoplayer.IUpdateListener;
import com.lornetec.tvideoplayer.TVideoPlayer;
import com.lornetec.tvideoplayer.TVideoPlayerController;
import com.lornetec.utils.Logtv;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class BackLookActivity extends RxAppCompatActivity implements IUpdateListener {

  private static final String TAG = "BackLookActivity";
  private TVideoPlayer tVideoPlayer;
  TVideoPlayerController controller;

  private String url, title, from;
  private long milliseconds;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_back_look);
    // Must run before the extras are used, because setTitle and PlayMovie need the player and
    // controller that initView creates.
    initView();
    Intent intent = getIntent();
    url = intent.getStringExtra("url");
    title = intent.getStringExtra("title");
    from = intent.getStringExtra("from");
    // Defaults to 0 when absent. The value goes to controller.setLength.
    milliseconds = intent.getLongExtra("milliseconds", 0);
    Log.d(TAG, "url:" + url);
    Log.d(TAG, "milliseconds:" + milliseconds);
    tVideoPlayer.setTitle(title);
    PlayMovie(0);
    tVideoPlayer.enterFullScreen();
  }

  private void initView() {
    tVideoPlayer = findViewById(R.id.tp_backLook);
    playVideo();

  }

  private void playVideo() {

    // The controller is created in video mode, matching the mode set on the player below.
    controller = new TVideoPlayerController(this,TVideoPlayer.MODE_VIDEO);//播放器

    tVideoPlayer.setPlayerMode(TVideoPlayer.MODE_VIDEO);//播放器
    controller.setUpdateListener(this);//播放器

    controller.setFocusable(false);//播放器

    tVideoPlayer.setController(controller);//播放器

    tVideoPlayer.initPlayer();//播放器

  }

  private void PlayMovie(int postSize) {
    tVideoPlayer.setUrl(url);
    tVideoPlayer.start(postSize);
    controller.setLength(milliseconds);


  }

  @Override
  public void updatePosition(String timePosition, String timeDuration) {

  }

  @Override
  public void updateProgress(int progress) {

  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    switch (event.getKeyCode()) {
      // 上下键显示控制器上下栏
      case KeyEvent.KEYCODE_DPAD_DOWN:
      case KeyEvent.KEYCODE_DPAD_UP:
        // topBottomVisible is read through the class, so the same flag applies to every controller
        // instance.
        if (!TVideoPlayerController.topBottomVisible) {
          tVideoPlayer.updateControllerTopBottom();
        }
        break;
      // 左右键控制进度
      case KeyEvent.KEYCODE_DPAD_LEFT:
        if (!TVideoPlayerController.topBottomVisible) {
          // 当控制器没有上下方出现的时候，才能左右快退和前进
          tVideoPlayer.updateController(-1, event.getAction(), event.getRepeatCount());
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        if (!TVideoPlayerController.topBottomVisible) {
          // 当控制器没有上下方出现的时候，才能左右快退和前进
          tVideoPlayer.updateController(1, event.getAction(), event.getRepeatCount());
        }
        break;
      case KeyEvent.KEYCODE_DPAD_CENTER:
        // Only ACTION_DOWN is handled, so one press toggles playback once instead of on both the
        // press and the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (!TVideoPlayerController.topBottomVisible) {
            // Playing or buffering while playing leads to a pause. Paused, buffering while paused,
            // error or completed leads to a restart. Any other state is left alone.
            if (tVideoPlayer.isPlaying() || tVideoPlayer.isBufferingPlaying()) {
              tVideoPlayer.pause();
            } else if (tVideoPlayer.isPaused() || tVideoPlayer.isBufferingPaused()
                    || tVideoPlayer.isError()
                    || tVideoPlayer.isCompleted()) {
              tVideoPlayer.restart();
            }
          }
        }
        break;
      default:
        break;
    }
    // Every key, handled or not, still reaches the default dispatch, so back and other keys keep
    // working.
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("resultCode",from);
    // The "from" extra is echoed under "resultCode". It is null if the launching intent did not
    // carry it.
    setResult(2,intent);
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    Logtv.i(TAG, "onResume");
    super.onResume();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check and reset mean the player is released only once.
    if (tVideoPlayer != null) {
      tVideoPlayer.release();
      tVideoPlayer = null;
    }
    System.gc();
  }
}
