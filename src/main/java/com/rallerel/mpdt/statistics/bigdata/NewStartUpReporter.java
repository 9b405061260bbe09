/*
 * Reports app start ("st") and activation ("ac") events to the shared PlayerStatisticReporter
 * under the event name "event_newst". A lazily created singleton holds the application context.
 * Its constructor attaches that context to PlayerStatisticReporter when that reporter is not yet
 * initialized. reportStartUp is synchronized, builds a lob string for the given mode, and sends
 * only when a lob was built; the callback only logs the outcome.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.mpdt.data.NewStartUpData;

import com.cyvenor.data.aphone.callback.ReportCallback;
import common.DeviceInfo;
import app.core.AppContext;
import hardware.CpuInfo;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

/**
 * 最新启动&app激活打点
 * <p>
 * 说明：此类中不做UI线程处理，请在外面调用时处理
 */
public class NewStartUpReporter {

    public static final String TYPE_START = "st";
    public static final String TYPE_ACTIVE = "ac";
    public static final String LOG_TAG = "NewStartUpEvent";

    public static final String STYPE_0 = "0";
    public static final String STYPE_1 = "1";

    // 上报过stype为"1"的启动事件后置为true
    public boolean startUpFlag = false;

    /**
     * The lock is taken only while instance is null. The instance is built from
     * AppContext.getContext().
     */
    public static NewStartUpReporter getInstance() {
        if (instance == null) {
            synchronized (ClickEventReporter2.class) {
                if (instance == null) {
                    instance = new NewStartUpReporter(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public Context context;

    public NewStartUpReporter(Context context) {
        this.context = context;
        //如果未初始化，应该主动初始化一次
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().attachContext(context);
        }
    }

    public static volatile NewStartUpReporter instance;

    synchronized public void reportStartUp(String mod, int time, String stype) {
        Log.i(LOG_TAG, "reportStartUp mod:" + mod + " time:" + time + " type:" + stype);
        // An empty or null mod is logged and then dropped.
        if (TextUtils.isEmpty(mod)) {
            return;
        }
        NewStartUpData newStartUpData = new NewStartUpData();
        newStartUpData.setMod(mod);
        // For "ac", lob is "rtime=<time>", so time 350 gives "rtime=350". For "st" with a
        // non-empty stype, lob is "did=<id or 0>", then "&ctype=<cpu>" if a CPU type is known,
        // then "&stype=<stype>". For example, did "abc", no CPU type and stype "1" give
        // "did=abc&stype=1". Any other mod, or "st" with an empty stype, leaves lob empty, and the
        // check below then returns without sending.
        if (TextUtils.equals(TYPE_ACTIVE, mod)) {
            newStartUpData.setLob("rtime=" + time);
        } else if (TextUtils.equals(TYPE_START, mod)) {
            if (!TextUtils.isEmpty(stype)) {
                StringBuffer sb = new StringBuffer();
                String ctype = CpuInfo.getCpuType();
                String did = DeviceInfo.getDeviceId();
                if (!TextUtils.isEmpty(did)) {
                    sb.append("did=").append(did);
                } else {
                    sb.append("did=").append("0");
                }
                if (!TextUtils.isEmpty(ctype)) {
                    sb.append("&").append("ctype=").append(ctype);
                }
                sb.append("&").append("stype=").append(stype);

                newStartUpData.setLob(sb.toString());
                if (TextUtils.equals(stype, STYPE_1)) {
                    startUpFlag = true;
                }
            }
        }
        // The params built here are used only for logging; the send below builds them again from
        // the same data.
        Log.i(LOG_TAG, "  getParamsMap:" + newStartUpData.createBaseRequestParams().getParamsMap());

        if (TextUtils.isEmpty(newStartUpData.getLob())) {
            return;
        }
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_newst", newStartUpData.createBaseRequestParams().getParamsMap(), new ReportCallback() {
            @Override
            public void onFailure(int i, int i1, String s) {
                Log.i(LOG_TAG, "onFailure 11  i:" + i + " i1:" + i1 + " s:" + s);
            }

            @Override
            public void onSuccess(Object mCpn) {
                Log.i(LOG_TAG, "onSuccess 111  mCpn:" + mCpn);
            }
        });
    }
}
