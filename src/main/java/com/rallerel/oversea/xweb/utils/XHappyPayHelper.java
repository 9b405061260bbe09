/*
 * Helpers for a pay flow, gated by a static switch. Result codes are mapped to an index or a
 * string, where 200 and -2 are distinct and every other code falls into the error bucket. The
 * init, register, logout and switch setters have empty bodies. pay only calls back when the switch
 * is not MODE_ENABLED.
 */
package com.rallerel.oversea.xweb.utils;

import android.app.Activity;
import android.app.Application;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class XHappyPayHelper {

    /**
     * Starts at MODE_DISABLED and is not assigned anywhere in this class.
     */
    public static int switchState = 0;
    public static final int MODE_DISABLED = 0;
    public static final int MODE_ENABLED = 1;

    public static final int HTTP_OK = 200;
    public static final int ERROR_CODE = -1;
    public static final int CANCEL_CODE = -2;

    /**
     * Returns 0 for 200 and 1 for -2; every other code, including -1 and e.g. 500, returns 2.
     */
    public static int toCodeIndex(int code) {
        if (code == HTTP_OK) {
            return 0;
        } else if (code == CANCEL_CODE) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Unknown codes collapse to "-1", e.g. 404 gives "-1".
     */
    public static String toCodeString(int code) {
        if (code == HTTP_OK) {
            return "200";
        } else if (code == CANCEL_CODE) {
            return "-2";
        } else {
            return "-1";
        }
    }

    // 空实现，不改变开关状态
    public static void setSdkSwitch(boolean state) {
    }

    @WithTryCatchRuntime
    public static void initPayApi(Application application, String applicationId) {
    }

    @WithTryCatchRuntime
    public static void registerApp(String ticket) {
    }

    @WithTryCatchRuntime
    public static void pay(String prepayId, Activity activity, HappyPayCallBack happyPayCallBack) {
        // The callback fires once with ERROR_CODE; a null callback is skipped.
        if (switchState != MODE_ENABLED) {
            if (happyPayCallBack != null) {
                happyPayCallBack.onPayResult(ERROR_CODE, "sdk switch off");
            }
        }
    }

    @WithTryCatchRuntime
    public static void userLogout(String ticket) {
    }

    public interface HappyPayCallBack {
        void onPayResult(int errCode, String info);
    }
}
