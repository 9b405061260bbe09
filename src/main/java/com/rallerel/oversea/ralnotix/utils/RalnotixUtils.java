/*
 * Static helpers for feed views: a stable key per feed item, the usable screen size, a check for
 * whether a timestamp falls on an earlier calendar day, and edge-to-edge status bar setup. Each
 * Activity-based helper returns early, or returns an empty size, when the activity is finishing or
 * destroyed.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.util7.Logger2;
import app.util7.ScreenUtil;

public class RalnotixUtils {

    public static final String TAG = "RalnotixUtils";


    public static String buildUniqueKey(RalnotixFeedItem.FeedItem item) {
        String key = UUID.randomUUID().toString();
        // A null item gets a fresh random key on every call, so its keys are never stable.
        if (item == null) {
            return key;
        }
        // The UUID is stored on the item the first time, so later calls for the same item return
        // the same "itemType_uuid" key.
        if (TextUtils.isEmpty(item.uniqueKey)) {
            item.uniqueKey = UUID.randomUUID().toString();
        }
        key = item.getItemType() + "_" + item.uniqueKey;
        return key;
    }

    /**
     * 获取屏幕尺寸
     */
    @WithTryCatchRuntime()
    public static Size getScreenSize(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // A dead activity reports 0x0, and callers must handle an empty size.
            return new Size(0, 0);
        }
        int w = ScreenUtil.getScreenWidth(activity);
        // The fallback height adds the status bar to the screen height, for API levels below 30 or
        // when no window metrics are available.
        int h = ScreenUtil.getScreenHeight(activity) + ScreenUtil.getStatusBarHeight(activity);
        Size size = new Size(w, h);

        int version = Build.VERSION.SDK_INT;
        if (version >= 30) {
            WindowMetrics wm = activity.getWindowManager().getCurrentWindowMetrics();
            if (wm != null) {
                WindowInsets windowInsets = wm.getWindowInsets();
                Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
                int insetsWidth = insets.right + insets.left;
                int insetsHeight = insets.top + insets.bottom;
                Logger2.debug(TAG, "windowInsets width:" + insetsWidth + ",insetsHeight:" + insetsHeight);

                // The system-bar and status-bar insets are only logged; only the navigation-bar
                // insets are subtracted from the size.
                Insets navigationInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                Insets statusInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
                insetsWidth = statusInsets.right + statusInsets.left;
                insetsHeight = statusInsets.top + statusInsets.bottom;
                Logger2.debug(TAG, "statusBar width:" + insetsWidth + ",insetsHeight:" + insetsHeight);

                if (insets != null) {
                    insetsWidth = navigationInsets.right + navigationInsets.left;
                    insetsHeight = navigationInsets.top + navigationInsets.bottom;
                    Logger2.debug(TAG, "navigationBar insetsWidth:" + insetsWidth + ",insetsHeight:" + insetsHeight);
                    Rect bounds = wm.getBounds();
                    Logger2.debug(TAG, "boundsWidth:" + bounds.width() + ",boundsHeight:" + bounds.height());
                    // Window bounds minus navigation bar insets. For example, bounds of 1080x2400
                    // with a bottom inset of 126 give 1080x2274.
                    size = new Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight);
                }
            }
        }
        return size;
    }

    @WithTryCatchRuntime
    public static boolean isMoreOneDays(long lastTipsTime) {
        // Has no zero shortcut, but a zero input maps to the epoch year, which is earlier than
        // now, so it still returns true.
        Calendar oldcal = Calendar.getInstance();
        oldcal.setTime(new Date(lastTipsTime));
        int oldYear = oldcal.get(Calendar.YEAR);
        int oldDay = oldcal.get(Calendar.DAY_OF_YEAR);

        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));
        int curYear = curCal.get(Calendar.YEAR);
        int curDay = curCal.get(Calendar.DAY_OF_YEAR);

        // Day boundaries follow the default time zone. A timestamp from yesterday at 23:59 returns
        // true a minute later; a time later today returns false.
        return oldYear < curYear || (oldYear == curYear && oldDay < curDay);
    }

    /**
     * 沉浸式状态栏
     */
    @WithTryCatchRuntime
    public static void setTranslucentStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int version = Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        int uiVisibility = decorView.getSystemUiVisibility();
        // ORs onto the existing flags, so other UI flags survive, and lets content lay out beneath
        // the status bar.
        uiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (version >= 28) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // On API 28 and above, the short-edges mode lets the window extend into a display
            // cutout along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        decorView.setSystemUiVisibility(uiVisibility);
        // A transparent status bar lets the full-screen content show through it.
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
