/*
 * Reads the current screen brightness from system settings as a float, using an Activity's content
 * resolver and resources. getCurrentBrightness picks the source: in automatic mode, as reported by
 * DensityUtils, it takes the auto-brightness adjustment setting. Otherwise, or when that value is
 * 0, it takes the manual brightness divided by the platform's configured maximum. Read failures
 * are logged and replaced by defaults instead of being thrown.
 */
package app.brightness;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import app.util7.DensityUtils;

public class ScreenBrightness {
    // Fallback maximum used when the system maximum cannot be read
    public static final float DEFAULT_MAX_BRIGHTNESS = 255f;

    public static float getAutoBrightnessAdj(Activity activity) {
        float adj = 0f;
        ContentResolver cr = activity.getContentResolver();
        try {
            adj = Settings.System.getFloat(cr, "screen_auto_brightness_adj");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return adj;
    }

    public static float getBrightnessRatio(Activity activity) {
        ContentResolver cr = activity.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        float max = DEFAULT_MAX_BRIGHTNESS;
        try {
            max = activity.getResources().getInteger(activity.getResources().getIdentifier("config_screenBrightnessSettingMaximum","integer", "android"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Example: a stored brightness of 128 with the 255 fallback maximum gives about 0.502, and
        // a failed brightness read leaves 0, so the result is 0.
        return brightness / max;
    }

    public static float getCurrentBrightness(Activity activity) {
        float brightness = 0f;
        if (DensityUtils.isAutoBrightnessMode(activity)) {
            brightness = getAutoBrightnessAdj(activity);
            if (brightness == 0) {
                brightness = getBrightnessRatio(activity);
            }
        } else {
            brightness = getBrightnessRatio(activity);
        }
        return brightness;
    }
}
