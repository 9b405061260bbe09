/*
 * Posts a live-stream "switch" event as JSON, carrying the new lid and liveid alongside the
 * previous ones (prelid, preliveid). The event goes to a domestic or international event endpoint
 * chosen on each call from DeviceInfo.isInternational().
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.LiveSwitchData;

import channel.AppSession;
import common.DeviceInfo;
import json.JsonUtils;
import report6.EventReporter;
import report2.ReportRouterProxy;

public class LiveSwitchReporter extends EventReporter {

    public LiveSwitchReporter(Context context) {
        super(context);
    }

    public static LiveSwitchReporter create(Context context) {
        return new LiveSwitchReporter(context);
    }

    @Override
    public String getReportUrl() {
        String url;
        if (!DeviceInfo.isInternational()) {
            url = "https://event-cn.example/netConfig.do";
        } else {
            url = "https://log-intl.example/netConfig.do";
        }
        return url;
    }

    /**
     * fpn is the session playId and fpid is the session catId. pt is fixed at 1 and sessionid is
     * empty. uvip is 1 when ReportRouterProxy reports a VIP user and 0 otherwise. Unlike the
     * heartbeats in LiveEventReporter, lid is set as the given string without parsing.
     */
    public void sendSwitch(Context context, int paid, String lid, String liveid,
                           String prelid, String preliveid, String activeid, String suuid) {
        LiveSwitchData data = new LiveSwitchData();
        data.setFpn(AppSession.getInstance().playId);
        data.setFpid(AppSession.getInstance().catId);
        data.setSid(PVSourceEvent.getSid());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("switch");
        data.setSuuid(suuid);
        data.setPt(1);
        data.setPay(paid);
        data.setLid(lid);
        data.setLiveid(liveid);
        data.setPrelid(prelid);
        data.setPreliveid(preliveid);
        data.setActiveid(activeid);
        data.setSessionid("");
        data.setUvip(ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
        String json = JsonUtils.toJson(data, LiveSwitchData.class);
        netConfig.postJson(getReportUrl(), json, null);
    }
}
