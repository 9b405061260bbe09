/*
 * Makes an activity draw its content behind a transparent status bar, choosing the mechanism by
 * API level: from Lollipop it adds the layout-fullscreen flag, lets the window extend into display
 * cutouts from Android P, and clears the status bar color; on KitKat it adds the
 * translucent-status flag; below KitKat nothing changes.
 */
package com.rallerel.oversea.main.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 将页面设为透明状态栏，内容绘制到状态栏下方
 */
public class StatusBarTranslucentHelper {

    @WithTryCatchRuntime
    public static void setTranslucentStatusBar(Activity activity) {
        // A null activity is ignored.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The new flag is ORed into the current visibility so flags already set on the decor
            // view are kept.
            View decorView = window.getDecorView();
            // 表示全屏的状态
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            //android 9适配异形屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
            decorView.setSystemUiVisibility(option);
            //设置状态栏为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
