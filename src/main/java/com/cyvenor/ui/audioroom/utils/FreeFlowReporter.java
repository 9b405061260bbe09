/*
 * Reports the outcome of a free-traffic operation on a url to the LogReporter bound to the current
 * app. The phone number comes from saved phone info and the device id from DeviceInfo.
 */
package com.cyvenor.ui.audioroom.utils;

import androidx.annotation.NonNull;

import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.downloader.free.net.LogReporter;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.live.tools.common.AppInfoManager;

public class FreeFlowReporter {

    public static void reportFreeFlow(@NonNull String url, boolean isSuccess, @NonNull String des) {
        FreePhoneInfo phoneInfo = FreeTrafficManager.loadPhoneInfo();
        // Success is sent as 0 and failure as -1. Missing phone info sends an empty phone rather
        // than failing. The last three string arguments and the two before the device id are the
        // same on every call.
        getFreeFlowClient().reportOrderInfo(
                phoneInfo == null ? "" : phoneInfo.phone,
                isSuccess ? "0" : "-1",
                des,
                "1", "3",
                DeviceInfo.getDeviceId(),
                url,
                "dflow.titan.example",
                "lephone",
                "20161022");
    }

    @NonNull
    private static LogReporter getFreeFlowClient() {
        return LogReporter.getInstance(AppInfoManager.getInstance().getApp());
    }
}
