/*
 * Reads the screen brightness from system settings. In automatic mode it uses the system's
 * adjustment value; otherwise it divides the current brightness by the device maximum. Each
 * settings or resource read is guarded, so a failed read leaves 0 or the 255 default instead of
 * throwing.
 */
package app.scene.aspect;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import app.util7.ScreenUtil;

/**
 * 屏幕亮度相关工具
 */
public class ScreenBrightnessUtils {

    // 获取系统最大亮度失败时使用的默认值
    public static final float DEFAULT_MAX_BRIGHTNESS = 255.0F;

    /**
     * 获取自动模式时系统自动调节值
     *
     * @return 自动调节值，获取失败时为 0
     */
    public static float getAutoBrightnessAdj(Activity activity) {
        float adj = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            // Settings.System.getFloat throws when the key is absent, which leaves adj at 0.
            adj = Settings.System.getFloat(cr, "screen_auto_brightness_adj");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adj;
    }

    /**
     * 获取当前亮度
     * 自动模式下优先返回系统自动调节值，该值为 0 时返回亮度比例值；
     * 手动模式下返回亮度比例值
     */
    public static float getCurrentBrightness(Activity activity) {
        float result;
        if (ScreenUtil.isAutoBrightnessMode(activity)) {
            //自动情况下
            result = getAutoBrightnessAdj(activity);
            // A result of 0 means either the setting could not be read or is really zero, and both
            // cases fall back to the ratio.
            if (result == 0) {
                result = getBrightnessRatio(activity);
            }
        } else {
            //手动情况下
            result = getBrightnessRatio(activity);
        }

        return result;
    }

    /**
     * 获取当前系统亮度值比例值
     */
    public static float getBrightnessRatio(Activity activity) {
        int brightness = 0;
        float maxBrightness = DEFAULT_MAX_BRIGHTNESS;
        ContentResolver cr = activity.getContentResolver();
        try {
            // If this read fails, brightness stays 0, so the method returns 0.
            brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getIdentifier returns 0 when the resource is missing; getInteger then throws, which
            // leaves the 255 default in place.
            int resourceId = activity.getResources().getIdentifier(
                    "config_screenBrightnessSettingMaximum", "integer", "android");
            maxBrightness = activity.getResources().getInteger(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            //获取屏幕最大值 失败使用默认值
        }
        // This is float division: brightness 128 over the default 255 gives about 0.502.
        return brightness / maxBrightness;
    }
}
