/*
 * Holds one eager singleton that sets up the Bugly crash reporter and forwards its crash callbacks
 * to an optional CrashListener. init builds a strategy carrying the app version and the callback,
 * sets the development flag, starts the reporter and then attaches the user id and uuid. When
 * Bugly handles a crash, the nested callback reads the listener from the singleton, maps the crash
 * type to an internal code and passes a CrashData to it. Most calls are wrapped so that any
 * Throwable is printed rather than thrown.
 */
package com.cyvenor.crashhandler;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.crashhandler.callback.CrashListener;
import com.cyvenor.crashhandler.data.CrashData;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * It is a wrapper of bugly to make it supports crash upload.
 */

public class CrashReportWrapper {

    public static final String UUID_KEY = "uuid";
    private static CrashReportWrapper INSTANCE = new CrashReportWrapper();
    /**
     * When this is null, crashes are still handled by the reporter but nothing is forwarded. It
     * may be set before or after init, because the callback reads it at crash time.
     */
    private CrashListener infoCallback;

    private CrashReportWrapper() {

    }

    public static CrashReportWrapper getInstance() {
        return INSTANCE;
    }

    public void setInfoCallback(CrashListener infoCallback) {
        this.infoCallback = infoCallback;
    }

    public void init(Context context, boolean isProduct, boolean isDev) {
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppVersion(DeviceInfo.getVersionName());
            // The version and the callback are placed in the strategy before initCrashReport
            // receives it; user id and uuid are set only afterwards.
            strategy.setCrashHandleCallback(new CrashHandleCallbackImpl());
            CrashReport.setIsDevelopmentDevice(context, isDev);
            CrashReport.initCrashReport(context, strategy);
            setupUserInfo(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupUserInfo(Context context) {
        setUserId(DeviceInfo.getUserId());
        putUserData(context, UUID_KEY, DeviceInfo.getUuid());
    }

    private void setUserId(String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                // A null or empty id is reported as "unknown" rather than left blank.
                userId = "unknown";
            }
            CrashReport.setUserId(userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setUserSceneTag(Context context, int tag) {
        // Unlike its neighbours, this call has no catch, so a failure here reaches the caller.
        CrashReport.setUserSceneTag(context, tag);
    }

    public void putUserData(Context context, String key, String value) {
        try {
            CrashReport.putUserData(context, key, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportCaughtException(Throwable throwable) {
        try {
            CrashReport.postCatchedException(throwable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void release() {

    }

    public void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    public void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    private static class CrashHandleCallbackImpl extends CrashReport.CrashHandleCallback {

        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                   String errorMessage, String errorStack) {
            try {
                CrashListener listener = CrashReportWrapper.getInstance().infoCallback;
                if (listener != null) {
                    // Bugly 崩溃类型映射为内部类型，其余类型记为 "2"
                    String typeStr = "2";
                    switch (crashType) {
                        // For example, Bugly type 2 is reported as "6", while an unlisted type
                        // such as 1 keeps the default "2".
                        case 0:
                            typeStr = "0";
                            break;
                        case 2:
                            typeStr = "6";
                            break;
                        case 4:
                            typeStr = "4";
                            break;
                    }
                    CrashData data = new CrashData(typeStr, errorMessage, errorStack, "");
                    listener.onCrash(data);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning null adds no extra key-value data to the report.
            return null;
        }

        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                    String errorMessage, String errorStack) {
            return null;
        }
    }
}
