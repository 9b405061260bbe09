/*
 * Static helpers that fetch the system Vibrator on each call to start or cancel vibration. Each
 * does nothing when the service is missing, and all but cancelVibration also do nothing when the
 * device has no vibrator.
 */
package app.util7;

import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;

public class VibratorUtils {

    /**
     * 震动milliseconds毫秒
     *
     * @param milliseconds 以毫秒为单位
     */
    public static void vibrate(@NonNull Context mContext, long milliseconds) {
        Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            vib.vibrate(milliseconds);
        }
    }

    /**
     * 震动milliseconds毫秒
     *
     * @param milliseconds 以毫秒为单位
     * @param amplitude    振幅，1~255
     */
    public static void vibrateOneShot(@NonNull Context mContext, long milliseconds, int amplitude) {
      // On API 26 and later the amplitude is passed through VibrationEffect; earlier versions use
      // only the duration and ignore it. Any Throwable is swallowed here, unlike in the other
      // methods, including an out-of-range amplitude that createOneShot rejects.
      try {
          Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
          if (vib != null && vib.hasVibrator()) {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  vib.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
              } else {
                  vib.vibrate(milliseconds);
              }
          }
      } catch (Throwable ignored) {
      }
    }

    /**
     * 震动模式
     *
     * @param pattern  数组中的数字依次表示关闭时间和打开时间交错，第一个数字表示关闭时间，接下来表示打开时间，再接下来表示关闭时间，依次交错
     * @param repeatAt 表示重复播放的位置，从数组的index开始，0为开头，-1表示不循环播放
     */
    public static void vibratePattern(@NonNull Context mContext, long[] pattern, int repeatAt) {
        Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            // A non-negative repeatAt keeps the pattern repeating until cancelVibration is called.
            vib.vibrate(pattern, repeatAt);
        }
    }

    /**
     * 取消震动
     */
    public static void cancelVibration(@NonNull Context mContext) {
        Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.cancel();
        }
    }
}
