/*
 * Builds click and behaviour reports from EventClickData and posts them through the inherited
 * netConfig, to a report URL chosen by device type. Most senders take the request params from
 * clickData, then add pos, dc, cpn from the session play id, cpid with a fallback to the session
 * category id, and a fixed bid. The report helpers differ in which of these fields they add and in
 * the act string they create the data with. One lazily created instance wraps the application
 * context. Creating it also attaches that context to PlayerStatisticReporter if that reporter is
 * not yet initialized.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import report6.EventReporter;
import app.util7.DeviceInfo;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import channel.AppSession;

/**
 * 用户自定义行为上报
 */
public class ClickEventReporter2 extends EventReporter {

    public final static String TAG = "ClickEvent";
    public final static String ACTION_SHARE_SUCCESS = "com.rallerel.imgo.action.SHARE_SUCCESS";
    public final static String ACTION_ALL_SHARE_SUCCESS = "com.rallerel.imgo.action.all.SHARE_SUCCESS";
    public final static String EXTRA_SHARE_TARGET = "shareTarget";
    public final static String EXTRA_REPORT_SHARE_STATE = "reportShareState";

    public static boolean shareStateFlag;
    public static String lastShareSource;
    public static String lastShareTarget;
    public Context context2;
    public int shareState = -1;
    public String sourceTag;

    public static volatile ClickEventReporter2 instance;

    /**
     * Uses double-checked locking on the class with a volatile field. Only the application context
     * is stored, so the singleton does not keep the caller's context.
     */
    public static ClickEventReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickEventReporter2.class) {
                if (instance == null) {
                    instance = new ClickEventReporter2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ClickEventReporter2(Context context) {
        super(context);
        this.context2 = context;
        // Runs only when PlayerStatisticReporter reports itself uninitialized, so an already
        // attached context is not replaced.
        if (!PlayerStatisticReporter.getInstance().initialized) {
            PlayerStatisticReporter.getInstance().attachContext(context);
        }
    }


    @Override
    public String getReportUrl() {
        // The device check runs on every call, so each post picks its endpoint at send time.
        return DeviceInfo.isHwDevice() ? "https://log-b.example/netConfig.do" : "https://log-a.example/netConfig.do";
    }

    public void reportTpoClick(String pos, String data) {
        // Routes through the singleton rather than this object, so the post uses the shared
        // instance's netConfig.
        ClickEventReporter2 eventReporter2 = getInstance(context);
        eventReporter2.sendClickParams(new EventClickData("tpo", pos, data));
    }

    public void reportRecommendClick(String pos, String rch) {
        sendClick(new EventClickData("crech", pos, rch));
    }

    /**
     * Builds the same parameters as sendClick, and a null clickData is ignored. Example: a null
     * pos and an empty cpid give pos "" and cpid set to the session catId.
     */
    public void sendClickParams(EventClickData clickData) {
        if (null == clickData) {
            return;
        }

        RequestParams params = clickData.createRequestParams();
        params.put("pos", TextUtils.isEmpty(clickData.getPos()) ? "" : clickData.getPos());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    public void sendClick(EventClickData clickData) {
        if (null == clickData) {
            return;
        }
        RequestParams params = clickData.createRequestParams();
        params.put("pos", TextUtils.isEmpty(clickData.getPos()) ? "" : clickData.getPos());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    /**
     * Builds the same parameter set as sendClick but posts through postWithCallback, so the
     * caller's LoggerAdapter receives the result.
     */
    public void sendClickWithCallback(EventClickData clickData, LoggerAdapter callback) {
        if (null == clickData) {
            return;
        }
        RequestParams params = clickData.createRequestParams();
        params.put("pos", TextUtils.isEmpty(clickData.getPos()) ? "" : clickData.getPos());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("bid", "55.5.5.5");
        netConfig.postWithCallback(getReportUrl(), params, callback);
    }

    /**
     * Adds the share object as sob ahead of the common fields and posts with a null callback.
     */
    public void sendShareClick(EventClickData clickData, String shareObject) {
        if (null == clickData) {
            return;
        }
        RequestParams params = clickData.createRequestParams();
        params.put("sob", shareObject);
        params.put("pos", TextUtils.isEmpty(clickData.getPos()) ? "" : clickData.getPos());
        params.put("dc", "");
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("bid", "55.5.5.5");
        netConfig.postWithCallback(getReportUrl(), params, null);
    }

    /**
     * Null or empty messages are dropped; any other message goes to netConfig.sendPing unchanged.
     */
    public void submitRawLog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            netConfig.sendPing(msg);
        }
    }

    //im上报
    public void reportImClick(String pos, String data) {
        sendClick(new EventClickData("im", pos, data));
    }

    //直播上报
    public void reportLiverClick(String pos, String data) {
        // Unlike sendClick, pos is not re-added here, and cpid always comes from the session,
        // ignoring any cpid on the data.
        EventClickData clickData = new EventClickData("liver", pos, data);

        RequestParams params = clickData.createRequestParams();
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", AppSession.getInstance().catId);
        params.put("dc", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    //我的页面上报
    public void reportMyClick(String pos, String data) {
        EventClickData clickData = new EventClickData("my", pos, data);

        RequestParams params = clickData.createRequestParams();
        params.put("cpn", AppSession.getInstance().playId);
        // Here cpid falls back to the session id only when clickData has none, and pos is left as
        // createRequestParams set it.
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("dc", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    public void reportMyNewClick(String pos, String data) {
        sendClick(new EventClickData("mynew", pos, data));
    }

    //导航排序上报
    public void reportNavSortClick(String pos, String data) {
        EventClickData clickData = new EventClickData("navsort", data, pos);

        // Only bid is added; no session cpn, cpid or dc is attached.
        RequestParams params = clickData.createRequestParams();
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    public void reportOnlineClick(String pos, String data) {
        // Uses the same parameter set as reportLiverClick, with the act "ol".
        EventClickData clickData = new EventClickData("ol", pos, data);

        RequestParams params = clickData.createRequestParams();
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", AppSession.getInstance().catId);
        params.put("dc", "");
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    //延时上报点击事件
    public void reportDcClick(EventClickData clickData) {
        if (null == clickData) {
            return;
        }

        RequestParams params = clickData.createRequestParams();
        params.put("pos", TextUtils.isEmpty(clickData.getPos()) ? "" : clickData.getPos());
        // This is the only sender that fills dc, using the session's getRdc value. ClickDebouncer
        // calls it after its delay.
        params.put("dc", AppSession.getInstance().getRdc());
        params.put("cpn", AppSession.getInstance().playId);
        params.put("cpid", TextUtils.isEmpty(clickData.getCpid()) ? AppSession.getInstance().catId : clickData.getCpid());
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    //直接上报点击事件，只追加bid
    public void sendRawClick(EventClickData clickData) {
        // Null is ignored; the params from clickData are sent with only bid added.
        if (null == clickData) {
            return;
        }

        RequestParams params = clickData.createRequestParams();
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }

    //分享
    public void reportShareClick(String data) {
        // Always uses the fixed pos "16" with the act "share", and goes through sendClick.
        sendClick(new EventClickData("share", "16", data));
    }

    public void reportVideoImpression(String cp2, String vloc, String vipdc, String vid, String roomid) {
        // Example: vloc "1", vipdc "0", vid "9" and roomid "r" give data
        // "vloc=1&vipdc=0&vid=9&roomid=r", which is sent with the act "vimp" and cp2 as pos.
        String data = "vloc=" + vloc + "&vipdc=" + vipdc + "&vid=" + vid + "&roomid=" + roomid;
        sendClick(new EventClickData("vimp", cp2, data));
    }

    public void reportVideoImpressionVip(String cp2, String vloc, String vipdc) {
        // Same as reportVideoImpression, but the data carries only vloc and vipdc.
        String data = "vloc=" + vloc + "&vipdc=" + vipdc;
        sendClick(new EventClickData("vimp", cp2, data));
    }

    public void reportPlayTime(EventClickData clickData) {
        if (null == clickData) {
            return;
        }

        RequestParams params = clickData.createRequestParams();
        // Adds rtime from the data plus the session cpn and bid; pos, dc and cpid are not added.
        params.put("rtime", clickData.getRtime());
        params.put("cpn", AppSession.getInstance().playId);
        params.put("bid", "55.5.5.5");
        netConfig.post(getReportUrl(), params);
    }
}
