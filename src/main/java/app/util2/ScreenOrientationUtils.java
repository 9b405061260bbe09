/*
 * Picks a requested orientation from the wanted orientation and the auto-rotation setting, then
 * applies it only when the context is an Activity. When rotation is disabled, portrait uses the
 * fixed value 1 and landscape uses 0. Otherwise the sensor variants are used. Any value other than
 * ORIENTATION_PORTRAIT counts as landscape. Errors are printed.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import app.util7.ScreenUtil;

/**
 * 横竖屏方向定制工具
 */
public class ScreenOrientationUtils {

    /**
     * 按配置方向锁定界面方向
     */
    public static void lockOrientation(Context context, int orientation) {
        try {
            int screenOri = 1;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenOri = ScreenUtil.isAutoRotationDisabled(context) ? 1 : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            } else {
                screenOri = ScreenUtil.isAutoRotationDisabled(context) ? 0 : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            }
            if (!(context instanceof Activity)) return ;
            Activity activity = (Activity) context;
            activity.setRequestedOrientation(screenOri);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
