/*
 * Measures the whole display and stores it in static fields with the shorter side as width, so the
 * values do not depend on the current orientation. measureScreen must run before the fields are
 * read; until then both stay 0.
 */
package com.renvivel.mgutil;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class ScreenSize {
    public static int screenWidth;
    public static int screenHeight;

    public static void measureScreen(Context context) {
        int containerWidth = 0;
        int containerHeight = 0;

        try {
            WindowManager wm = (WindowManager)context.getSystemService("window");
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // From API 17, getRealSize reports the full display size; older versions reach the raw
            // size methods through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                containerWidth = point.x;
                containerHeight = point.y;
            } else {
                Method method1 = Display.class.getMethod("getRawWidth");
                Method method2 = Display.class.getMethod("getRawHeight");
                containerWidth = (Integer)method1.invoke(display);
                containerHeight = (Integer)method2.invoke(display);
            }
        } catch (Exception e) {
            // Any failure, including a missing reflected method, falls back to the app's display
            // metrics, which may be smaller than the full display.
            containerWidth = context.getResources().getDisplayMetrics().widthPixels;
            containerHeight = context.getResources().getDisplayMetrics().heightPixels;
        }

        // For example, a landscape reading of 1920x1080 stores width 1080 and height 1920.
        if (containerWidth > containerHeight) {
            screenWidth = containerHeight;
            screenHeight = containerWidth;
        } else {
            screenWidth = containerWidth;
            screenHeight = containerHeight;
        }

    }
}
