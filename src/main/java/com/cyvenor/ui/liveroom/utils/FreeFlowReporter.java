/*
 * Sends one order-style log record per call through the app-wide LogReporter. The record combines
 * the stored phone number, a status code, the caller's sign and timestamp, the device id and fixed
 * constant fields.
 */
package com.cyvenor.ui.liveroom.utils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.downloader.free.net.LogReporter;
import com.cyvenor.live.tools.common.AppInfoManager;

public class FreeFlowReporter {

    /** 上报免流动作
     * @param status 上报状态(0、成功,-1、失败)
     * */
    public static void reportFlow(@NonNull String ts, boolean status, @NonNull String sign) {
        FreePhoneInfo phoneInfo = FreeTrafficManager.loadPhoneInfo();
        // If no phone info is stored, the phone is an empty string, so the report is still sent.
        String phone = (phoneInfo == null) ? "" : phoneInfo.phone;

        // true becomes "0" and false becomes "-1"; all other literal arguments are fixed for every
        // report.
        logReporter().reportOrderInfo(
                phone,
                status ? "0" : "-1",
                sign,
                "1",
                "3",
                DeviceInfo.getDeviceId(),
                ts,
                "flow.example",
                "lephone",
                "20161022"
        );
    }

    @NonNull
    private static LogReporter logReporter() {
        return LogReporter.getInstance(AppInfoManager.getInstance().getApp());
    }
}
