/*
 * Handles a caught exception by build channel: null is ignored, the "debug" and "inter_google"
 * channels rethrow it to the caller, and every other channel reports it through MgtvCrashHandler
 * as a custom error.
 */
package com.cyvenor.aop;

import androidx.annotation.Keep;

import com.cyvenor.crashhandler.MgtvCrashHandler;

import appinfo.DeviceInfo;

@Keep
public final class MgExceptionHandler {

    public static void handleException(Exception e) throws Exception {
        if (e == null) {
            return;
        }
        if (isDebugChannel()) {
            throw e;
        } else {
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    private static boolean isDebugChannel() {
        return "debug".equals(DeviceInfo.getChannel()) || "inter_google".equals(DeviceInfo.getChannel());
    }
}
