/*
 * Shows string toasts through BaseToast using the context held by AppInfoManager, so callers need
 * no Context of their own; MGLiveUtil.init passes the Application to AppInfoManager.init.
 */
package com.cyvenor.live.tools.widget.toast;

import android.widget.Toast;

import com.cyvenor.live.tools.common.AppInfoManager;

public class MaxToast {
    public static void makeText(String msg, int duration) {
        BaseToast.makeText(AppInfoManager.getInstance().getApp(), msg, duration);
    }


    public static void makeShortText(String msg) {
        BaseToast.makeText(AppInfoManager.getInstance().getApp(), msg, Toast.LENGTH_SHORT);
    }


    public static void makeLongText(String msg) {
        BaseToast.makeText(AppInfoManager.getInstance().getApp(), msg, Toast.LENGTH_LONG);
    }
}
