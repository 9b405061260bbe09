/*
 * Builds and sends recommendation reports for the immersive feed. reportVideo stores a parameter
 * set made of device fields plus the current video's fields. Each later reportHeartBeat adds
 * heartbeat fields to that stored set and posts it to the report URL. Heartbeats therefore do
 * nothing until reportVideo has run with a non-empty fdParams, because params stays null until
 * then.
 */
package com.rallerel.oversea.immersive.report;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

import channel.AppSession;

import report6.EventReporter;

public class ImmersiveRecommendReporter extends EventReporter {

    public RequestParams params;

    public static ImmersiveRecommendReporter create(Context context) {
        return new ImmersiveRecommendReporter(context);
    }

    public ImmersiveRecommendReporter(Context context) {
        super(context);
    }

    /**
     * A null or empty fdParams returns before params is touched, so later heartbeats keep using
     * the previous video's set, or stay silent if params is still null. Otherwise params is
     * replaced with a fresh set, which drops the keys earlier heartbeats added.
     */
    public void reportVideo(int ap, String relVideoVid, int relVideoTry, int duration, String fdParams) {
        if (TextUtils.isEmpty(fdParams)) {
            return;
        }

        params = createBaseParams();
        params.put("ap", ap);
        params.put("vid", relVideoVid);
        params.put("istry", relVideoTry);
        params.put("vts", duration);
        params.put("fdparam", fdParams);
    }

    public final RequestParams createBaseParams() {
        RequestParams params = new RequestParams();
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("did", DeviceInfo.getDeviceId());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("net", NetworkUtils.getCurrentNetworkType());
        params.put("platform", "android");
        params.put("isdebug", AppConstants.sIsPlaying ? 1 : 0);
        params.put("mf", DeviceInfo.getManufacturer());
        params.put("mod", DeviceInfo.getModel());
        params.put("sver", DeviceInfo.getOsVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("ch", DeviceInfo.getChannel());

        return params;
    }

    /**
     * This counter is not reset by reportVideo, so idx keeps rising across videos for the life of
     * this reporter.
     */
    public int heartBeatCount = 0;

    @Override
    public String getReportUrl() {
        return "https://crd.api.cyvenor.com/report/user_rec";
    }

    @WithTryCatchRuntime
    public void reportHeartBeat(int clientTs, int heartBeatTs) {
        if (params == null) {
            return;
        }
        // The same map is reused on each call, so these keys overwrite the previous heartbeat's
        // values instead of adding new entries.
        params.put("act", "hb");
        params.put("pt", 0);
        params.put("cpn", 22);
        params.put("suuid", AppSession.getInstance().deviceUuid);
        params.put("ct", clientTs);
        params.put("ht", heartBeatTs);
        // idx is sent before the increment, so the first heartbeat reports 0, the second 1, and so
        // on.
        params.put("idx", heartBeatCount);
        netConfig.post(getReportUrl(), params);
        heartBeatCount++;
    }
}
