/*
 * Builds and sends the app's launch and activation statistics event through the shared
 * PlayerStatisticReporter. A lazily created singleton attaches the application context to that
 * reporter if the reporter is not yet initialized. reportStartUp then turns a mod, a duration and
 * a launch type into a NewStartUpData whose lob string carries the event details, and posts its
 * parameter map as a custom event. The method is synchronized, so concurrent reports are
 * serialized, and it records in firstLaunch whether a first-launch startup was reported.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.data.NewStartUpData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import hardware.CpuInfo;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import com.cyvenor.data.aphone.callback.ReportCallback;

/**
 * 启动/激活日志
 */
public class NewStartUpEvent {

    //应用启动
    public static final String MOD_STARTUP = "st";
    //激活
    public static final String MOD_ACTIVE = "ac";

    /**
     * Launch type values passed as type to reportStartUp and sent as stype; only TYPE_FIRST sets
     * firstLaunch.
     */
    public static final String TYPE_FIRST = "1";
    public static final String TYPE_NORMAL = "0";
    /**
     * Turns true once a first-launch startup is reported; nothing in this class sets it back to
     * false.
     */
    public boolean firstLaunch = false;

    private Context context;
    private static final String TAG = "NewStartUpEvent";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NewStartUpEvent instance;

    /**
     * Attaches the context only when the shared reporter is not yet initialized, so an earlier
     * attach is left in place.
     */
    private NewStartUpEvent(Context context) {
        this.context = context;
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().attachContext(context);
        }
    }

    public static NewStartUpEvent getInstance() {
        if (instance == null) {
            synchronized (NewStartUpEvent.class) {
                if (instance == null) {
                    instance = new NewStartUpEvent(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 上报启动相关日志
     *
     * @param mod  应用启动：st 激活：ac
     * @param time 耗时，mod为ac时作为rtime上报
     * @param type 启动类型 1：首次启动 0：非首次启动
     */
    @WithTryCatchRuntime
    public synchronized void reportStartUp(String mod, int time, String type) {

        Log.i(TAG, "reportStartUp mod:" + mod + " time:" + time + " type:" + type);
        if (TextUtils.isEmpty(mod)) {
            return;
        }
        NewStartUpData data = new NewStartUpData();
        data.setMod(mod);
        // Activation reports only the duration, e.g. time 250 gives lob rtime=250, and type is
        // ignored.
        if (TextUtils.equals(MOD_ACTIVE, mod)) {
            data.setLob("rtime=" + time);
        } else if (TextUtils.equals(MOD_STARTUP, mod) && !TextUtils.isEmpty(type)) {

            // Startup needs a non-empty type; e.g. did abc, ctype arm64 and type 1 give
            // did=abc&ctype=arm64&stype=1, while an empty device id becomes did=0 and an empty cpu
            // type drops the ctype pair.
            StringBuffer buffer = new StringBuffer();

            String ctype = CpuInfo.getCpuType();
            String did = DeviceInfo.getDeviceId();

            if (!TextUtils.isEmpty(did)) {
                buffer.append("did=" + did);
            } else {
                buffer.append("did=0");
            }

            if (!TextUtils.isEmpty(ctype)) {
                buffer.append("&ctype=" + ctype);
            }

            buffer.append("&stype=" + type);

            data.setLob(buffer.toString());

            if (TextUtils.equals(type, TYPE_FIRST)) {
                firstLaunch = true;
            }
        }

        Log.i(TAG, "  getParamsMap:" + data.createBaseRequestParams().getParamsMap());

        // Sends nothing when no lob is present, as happens for a mod that is neither st nor ac, or
        // for st with an empty type.
        if (TextUtils.isEmpty(data.getLob())) {
            return;
        }

        // Posted under the event name event_newst; both callbacks only log the outcome.
        PlayerStatisticReporter.getInstance()
                .setEnabled(false)
                .reportCustomEvent("event_newst", data.createBaseRequestParams().getParamsMap(), new ReportCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        Log.i(TAG, "onSuccess 111  mCpn:" + o);
                    }

                    @Override
                    public void onFailure(int i, int i1, String s) {
                        Log.i(TAG, "onFailure 11  i:" + i + " i1:" + i1 + " s:" + s);
                    }
                });
    }
}
