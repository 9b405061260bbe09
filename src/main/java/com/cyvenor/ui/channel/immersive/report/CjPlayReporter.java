/*
 * Sends recommendation events to a fixed report URL through the inherited netConfig. Show and
 * click reports each build a fresh parameter set with device and app details, and click reports
 * are skipped when fdParams is empty. Heartbeats take two steps: prepareHeartbeat stores a
 * parameter set and resets the sequence. Each sendHeartbeat then adds timing fields to that same
 * stored set, posts it and advances the sequence, so it does nothing until a prepare with
 * non-empty fdParams has run.
 */
package com.cyvenor.ui.channel.immersive.report;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.NetworkUtils2;
import report6.EventReporter;

/**
 * @desc 用户推荐埋点上报
 */
public class CjPlayReporter extends EventReporter {

    /**
     * Sequence number sent as "idx". It starts at 0 and only rises after a heartbeat is sent.
     * Each prepareHeartbeat call with a non-empty fdParams resets it to 0.
     */
    private int heartbeatIndex = 0;

    /**
     * This set is reused across heartbeats, and sendHeartbeat writes its keys into it each time.
     * Its "time" entry therefore keeps the value captured at prepare time.
     */
    private RequestParams heartbeatParams;

    protected CjPlayReporter(Context context) {
        super(context);
    }

    /**
     * The constructor is protected, so code outside this package and its subclasses creates
     * instances through this factory.
     */
    public static CjPlayReporter create(Context context){
        return new CjPlayReporter(context);
    }

    /**
     * 展示上报
     */
    public void reportPlayShow(String videoId, String spreadId, String extraParams) {
        // Unlike the click and heartbeat paths, this report has no empty check on its arguments.
        RequestParams params = buildCommonParams();
        params.put("act","cjplayshow");
        params.put("fvid",videoId);
        params.put("plid",spreadId);
        params.put("rcdata",extraParams);

        netConfig.post(getReportUrl(),params);
    }

    /**
     * 点击上报，fdParams 为空时不上报
     */
    public void reportPlayClick(String hitId,String clickType,String fdParams) {
        if (TextUtils.isEmpty(fdParams)){
            return;
        }
        RequestParams params = buildCommonParams();

        params.put("act","cjplayclick");
        params.put("hitid",hitId);
        params.put("clicktype",clickType);
        params.put("fdparam",fdParams);

        netConfig.post(getReportUrl(),params);
    }

    /**
     * 准备心跳上报参数，fdParams 为空时不准备
     */
    public void prepareHeartbeat(int ap,String videoId,int isTry,int vts,String fdParams){
        if (TextUtils.isEmpty(fdParams)){
            return;
        }

        // Replaces any previous heartbeat set, so keys from an earlier prepare do not carry over.
        heartbeatParams = buildCommonParams();
        heartbeatIndex = 0;

        heartbeatParams.put("ap",ap);
        heartbeatParams.put("vid",videoId);
        heartbeatParams.put("istry",isTry);
        heartbeatParams.put("vts",vts);
        heartbeatParams.put("fdparam",fdParams);
    }

    /**
     * 发送心跳
     */
    public void sendHeartbeat(int videoTime,int timeStamp){
        if (heartbeatParams==null){
            return;
        }

        heartbeatParams.put("act","hb");
        heartbeatParams.put("pt",0);
        heartbeatParams.put("cpn",22);
        heartbeatParams.put("suuid",GlobalState.getInstance().suuid);
        heartbeatParams.put("ct",videoTime);
        heartbeatParams.put("ht",timeStamp);
        heartbeatParams.put("idx",heartbeatIndex);

        netConfig.post(getReportUrl(), heartbeatParams);

        // Incremented after posting, so after one prepare the heartbeats go out with idx 0, 1, 2
        // and so on.
        heartbeatIndex++;
    }

    private RequestParams buildCommonParams(){
        RequestParams commonParams = new RequestParams();

        // The time is captured when the parameter set is built, not when it is posted.
        commonParams.put("time", DateParseUtil.formatTime(System.currentTimeMillis()));
        commonParams.put("did", DeviceInfo.getDeviceId());
        commonParams.put("oaid", DeviceInfo.getOaid());
        commonParams.put("uuid", DeviceInfo.getUuid());
        commonParams.put("net", NetworkUtils2.getNetworkLevel());
        commonParams.put("platform", "android");
        commonParams.put("isdebug", AppConstants.IS_CACHE_ENABLED ? 1 : 0);
        commonParams.put("mf", DeviceInfo.getManufacturer());
        commonParams.put("mod", DeviceInfo.getModel());
        commonParams.put("sver", DeviceInfo.getOsVersion());
        commonParams.put("aver", DeviceInfo.getAppVersion());
        commonParams.put("ch", DeviceInfo.getChannel());

        return commonParams;
    }

    /**
     * One fixed endpoint serves all three report types.
     */
    @Override
    public String getReportUrl() {
        return "https://crd.api.example/report/user_rec";
    }
}
