/*
 * Plays scan feedback: a short beep, off by default, and a vibration, on by default. playFeedback
 * checks the two flags; each beep builds a new MediaPlayer from a raw resource that releases
 * itself when playback completes or fails. The constructor routes the activity's volume keys to
 * the music stream, the same stream the beep plays on.
 */
package app.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import app.resource3.AppResources;

import java.io.IOException;

/**
促进用户在解码条形码拍摄后的视觉和听觉的反馈
*/
public final class FeedbackPlayer {

  public static final String TAG = "b";

  /** 蜂鸣音量  */
  public static final float BEEP_VOLUME = 0.10f;
  /**  震动毫秒数  */
  public static final long VIBRATE_MILLIS = 150L;

  public final Context context;
  public boolean playBeep = false;
  public boolean vibrate = true;

  /**
   * The activity is used only for the volume stream; only its application context is kept.
   */
  public FeedbackPlayer(Activity activity) {
    // 控制手机的Audio接口播放音量
    activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    context = activity.getApplicationContext();
  }

  public boolean isPlayBeep() {
		return playBeep;
	}

	public void setPlayBeep(boolean playBeep) {
		this.playBeep = playBeep;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

  /**
   * 创建并播放蜂鸣音, 失败返回空
   **/
  public MediaPlayer buildMediaPlayer() {
    // Each call makes a new player; the listeners below release it, so callers need not keep the
    // returned object.
    MediaPlayer mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	//释放音频播放器资源
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.release();
      }
    });
	//播放出错时记录日志并释放播放器
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "Failed to beep " + what + ", " + extra);
        mp.stop();
        mp.release();
        return true;
      }
    });
    try {
      // The descriptor is closed once the data source has been set, whether or not that call
      // succeeds.
      AssetFileDescriptor file = context.getResources().openRawResourceFd(AppResources.Raw.zxing_beep);
      try {
		 // 设置播放音频的资源
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
      } finally {
        file.close();
      }
      // Volume is a fraction of the music stream's current level, applied to both channels.
      mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
      mediaPlayer.prepare();
      mediaPlayer.start();
      return mediaPlayer;
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      mediaPlayer.release();
      return null;
    }
  }

  @SuppressLint("MissingPermission")
  public synchronized void playFeedback() {
    if (playBeep) {
      buildMediaPlayer();
    }
    if (vibrate) {
      
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        // Vibrates for 150 ms; this needs the VIBRATE permission, and the annotation only stops
        // lint from checking for it.
        vibrator.vibrate(VIBRATE_MILLIS);
      }
    }
  }

}
