package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.mpdt.data.NewStartUpData;

import com.cyvenor.data.aphone.callback.ReportCallback;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import common.DeviceInfo;
import app.util7.PrefsKeys;

/**
 * 安装激活打点
 * <p>
 * The install (activation) report of a new install: sent on the big-data start-up channel with
 * mod "ac"; once it went through, {@link PrefsKeys#install} is set so it is not sent again.
 */
public class AppInstallEvent {

    public static final String EVENT_NAME = "event_install";

    public final Context context;

    public AppInstallEvent(Context context) {
        this.context = context;
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().attachContext(context);
        }
    }

    public static AppInstallEvent create(Context context) {
        return new AppInstallEvent(context);
    }

    public void report() {
        NewStartUpData data = new NewStartUpData();
        data.setMod(NewStartUpReporter.TYPE_ACTIVE);
        String did = DeviceInfo.getDeviceId();
        data.setLob("did=" + (TextUtils.isEmpty(did) ? "0" : did));
        PlayerStatisticReporter.getInstance().reportCustomEvent(EVENT_NAME,
                data.createBaseRequestParams().getParamsMap(), new ReportCallback() {
                    @Override
                    public void onFailure(int type, int code, String message) {
                        // Not marked: the next start reports again.
                    }

                    @Override
                    public void onSuccess(Object result) {
                        PrefsKeys.putBoolean(PrefsKeys.install, true);
                    }
                });
    }
}
