/*
 * Puts the splash window into a full-screen layout, with per-device exceptions. changeFullScreen
 * checks the rule set against the device's manufacturer and model. A matching rule runs its own
 * window action, and the default immersive setup is applied only when none matches. Of the two
 * rules, one uses the lighter flag set that keeps the navigation bar. The other uses the default
 * set followed by a transparent status bar laid into the display cutout.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.util7.DeviceInfo;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.HashSet;
import java.util.Set;

class SplashDecider {

    public SplashDecider() {
    }

    // 设备规则：厂商 型号 动作
    public static final Set<DeviceRule> DEVICE_RULES = new HashSet<DeviceRule>() {
        private static final long serialVersionUID = 3130023949140101628L;

        {
            // DeviceRule does not override equals or hashCode, so the set holds rules by identity
            // and its iteration order is unspecified; the two rules here use different
            // manufacturer and model pairs, so at most one can match.
            add(new DeviceRule("OPPO", "PDEM10", SplashDecider::setImmersiveFlagsB));
            // The default flags come first so that applyStatusBarColor reads them back from the
            // decor view and keeps them when it adds its own.
            add(new DeviceRule("samsung", "SM-G7810", activity -> {
                SplashDecider.setImmersiveFlagsA(activity);
                SplashDecider.applyStatusBarColor(activity);
            }));
        }
    };

    @WithTryCatchRuntime
    public static void changeFullScreen(@NonNull SplashActivity activity) {
        // Matching already ran the rule's action, so the default flags are set only when no rule
        // matched.
        if (!isDeviceRuleMatched(activity)) {
            setImmersiveFlagsA(activity);
        }
    }

    /**
     * ORs onto the current visibility, so flags already set stay set; it hides both the status bar
     * and the navigation bar, with sticky immersive mode.
     */
    public static void setImmersiveFlagsA(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        int newUiOptions = uiOptions;

        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(newUiOptions);
    }

    /**
     * Same as setImmersiveFlagsA without the two navigation flags, so the navigation bar stays
     * visible.
     */
    public static void setImmersiveFlagsB(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        int newUiOptions = uiOptions;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(newUiOptions);
    }

    public static void applyStatusBarColor(Activity activity) {
        final int version = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        View decor = activity.getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // The cutout mode exists from API 28; below that only the layout flag and the transparent
        // color are applied.
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }

        decor.setSystemUiVisibility(ui);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Applies the first device rule matching this device.
     *
     * @param activity the activity to adjust
     * @return whether a device rule matched
     */
    public static boolean isDeviceRuleMatched(Activity activity) {
        // A null manufacturer or model just fails equalsIgnoreCase, so such a device falls back to
        // the default.
        for (DeviceRule rule : DEVICE_RULES) {
            if (rule.matches(DeviceInfo.getManufacturer(), DeviceInfo.getModel())) {
                rule.apply(activity);
                return true;
            }
        }
        return false;
    }

    public interface ActivityAction {
        void run(Activity activity);
    }

    public static class DeviceRule {
        public final String manufacturer;
        public final String model;
        public final ActivityAction action;

        public DeviceRule(@NonNull String manufacturer, @NonNull String model, ActivityAction action) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.action = action;
        }

        public boolean matches(String mf, String md) {
            return manufacturer.equalsIgnoreCase(mf) && model.equalsIgnoreCase(md);
        }

        /**
         * A rule with a null action still counts as matched, so the default flags are skipped and
         * nothing is applied.
         */
        public void apply(Activity activity) {
            if (action != null) {
                action.run(activity);
            }
        }
    }
}
