/*
 * Wraps the download-related user settings as static getters and setters. Download resolution and
 * the mobile-data flag go through PlaySettings, the one-time mobile-data tip flag goes through
 * PrefsKeys, and showTrafficDownloadSetting opens the settings page.
 */
package com.rallerel.oversea.offline.provider;

import android.content.Context;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import route.Router;

import app.webconfig.PlaySettings;
import app.util7.PrefsKeys;

public class SettingProvider {

    /**
     * 获取用户设置的下载画质
     *
     * @return int
     */
    public static int getTrafficDownloadType() {
        return PlaySettings.getDownloadResolution();
    }

    /**
     * 是否使用流量下载，true是使用，false是不使用
     *
     * @return boolean
     */
    public static boolean isTrafficDownloadEnabled() {
        return PlaySettings.isPlayerFullScreen();
    }


    /**
     * 是否只wifi才能下载
     *
     * @return true为仅wifi下载，否则false
     */
    public static boolean isDownloadOnlyWifi() {
        // Inverts the stored allow-non-WiFi flag, so a user who allows non-WiFi downloads gets
        // false here.
        return !PlaySettings.isDownloadNonWifi();
    }

    /**
     * 设置流量下载画质
     *
     * @param trafficDownloadType int
     */
    public static void setTrafficDownloadType(int trafficDownloadType) {
        PlaySettings.setDownloadResolution(trafficDownloadType);
    }

    /**
     * 开启关闭流量下载
     * @param enable boolean
     */
    public static void setTrafficDownloadEnabled(boolean enable) {
        PlaySettings.setPlayerFullScreen(enable);
    }


    /**
     * 跳转到设置界面
     */
    @WithTryCatchRuntime
    public static void showTrafficDownloadSetting(Context context) {
        // A null context skips navigation; otherwise the settings page opens with a flag asking it
        // to highlight the traffic download option.
        if (context != null) {
            new Router.RouterBuilder()
                    .withPath("/mgtv/MeSettingActivity")
                    .withBoolean("extra_highlight_traffic_download", true)
                    .build().navigateFrom(context);
        }
    }

    /**
     * 是否已弹过非WiFi下载提示: the list page explains a download added over mobile data once, and
     * only toasts afterwards.
     */
    public static boolean isMobileTipShown() {
        // Defaults to false until setMobileTipShown stores a value, so the explanation is shown
        // the first time.
        return PrefsKeys.getBoolean("pref_key_download_mobile_tip_shown", false);
    }

    public static void setMobileTipShown(boolean shown) {
        PrefsKeys.putBoolean("pref_key_download_mobile_tip_shown", shown);
    }
}
