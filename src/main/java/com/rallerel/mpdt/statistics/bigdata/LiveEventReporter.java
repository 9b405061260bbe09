/*
 * Reports live-stream play starts and heartbeats as JSON posted to a domestic or international
 * event endpoint. sendAPlay posts an "aplay" event and then resets heartbeatIndex to 0. Each
 * heartbeat method writes the current index into idx and increments it after posting, so the
 * heartbeats after a play are numbered 0, 1, 2 and so on. The three heartbeat methods fill the
 * same base fields (sid, device uuid and channel, act "heartbeat", ap 1). They differ in which
 * values are fixed or passed in, and in whether traffic counters and vid are set. The session svid
 * replaces the data's svid only when it is non-empty.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.mpdt.data.LiveAPlayData;
import com.rallerel.mpdt.data.LiveHeartbeatData;

import channel.AppSession;
import common.DeviceInfo;
import app.util7.ParseUtils;
import json.JsonUtils;
import report6.EventReporter;

public class LiveEventReporter extends EventReporter {

    public final String logTag = "LiveEvent";
    /**
     * This counter belongs to the reporter instance and is shared by the three heartbeat methods.
     * An instance from create starts at 0 and stays at 0 until the first heartbeat.
     */
    public int heartbeatIndex;
    public static final String APLAY_ACT = "aplay";

    public LiveEventReporter(Context context) {
        super(context);
        heartbeatIndex = 0;
    }

    public static LiveEventReporter create(Context context) {
        return new LiveEventReporter(context);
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
     * Null data is ignored, and act is always overwritten with "aplay". If the session svid is
     * empty, the data keeps whatever svid the caller set. The index is reset after posting, so the
     * next heartbeat carries idx 0.
     */
    public void sendAPlay(LiveAPlayData data) {
        if (data == null) {
            return;
        }
        data.setAct(APLAY_ACT);
        String fpid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(fpid)) {
            data.setSvid(fpid);
        }
        String json = JsonUtils.toJson(data);
        netConfig.postJson(getReportUrl(), json, null);
        heartbeatIndex = 0;
    }

    /**
     * Uses fixed values pver "arcsoft", pt 4 and activeid "0". lid is converted from the string
     * with ParseUtils.parseInt before it is set.
     */
    public void sendHeartbeat(int paid,
                              String lid, String liveid, String suuid, String fpn, String fpid, int definition) {
        LiveHeartbeatData data = new LiveHeartbeatData();
        data.setFpn(fpn);
        data.setFpid(fpid);
        data.setSid(PVSourceEvent.getSid());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("heartbeat");
        data.setPver("arcsoft");
        data.setSuuid(suuid);
        data.setPt(4);
        data.setPay(paid);
        data.setLid(ParseUtils.parseInt(lid));
        data.setLiveid(liveid);
        data.setActiveid("0");
        // idx is read before the increment at the end. After sendAPlay, the first heartbeat sends
        // idx 0, the second sends 1, and the counter then holds 2.
        data.setIdx(heartbeatIndex);
        data.setAp(1);
        data.setDef(definition);
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }
        String json = JsonUtils.toJson(data, LiveHeartbeatData.class);
        netConfig.postJson(getReportUrl(), json, null);
        heartbeatIndex++;
    }

    /**
     * Instead of the fixed values in sendHeartbeat, the caller supplies activeid, pver and pt. The
     * caller also supplies ht, cpn and the traffic counters pflow, dflow and tflow.
     */
    public void sendDetailedHeartbeat(int paid,
                                      String lid, String liveid, String suuid, String fpn,
                                      String fpid, int definition,
                                      String activeid, String pver,int pt,
                                      int ht, int cpn, long pflow, long dflow, long tflow) {
        LiveHeartbeatData data = new LiveHeartbeatData();

        data.setFpn(fpn);
        data.setFpid(fpid);
        data.setSid(PVSourceEvent.getSid());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("heartbeat");
        data.setPver(pver);
        data.setSuuid(suuid);
        data.setPt(pt);
        data.setPay(paid);
        data.setLid(ParseUtils.parseInt(lid));
        data.setLiveid(liveid);
        data.setActiveid(activeid);
        data.setIdx(heartbeatIndex);
        data.setAp(1);
        data.setDef(definition);
        data.ht = ht;
        data.cpn = cpn;
        data.pflow = pflow;
        // The dflow argument is stored in the cflow field of the data.
        data.cflow = dflow;
        data.tflow = tflow;
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }

        String json = JsonUtils.toJson(data, LiveHeartbeatData.class);
        netConfig.postJson(getReportUrl(), json, null);
        heartbeatIndex++;
    }

    /**
     * Sends the same fields as sendDetailedHeartbeat plus vid; a null or empty vid is sent as "".
     */
    public void sendHeartbeatWithVid(int paid,
                                      String lid, String liveid, String suuid, String fpn,
                                      String fpid, int definition,
                                      String activeid, String pver,int pt,
                                      int ht, int cpn, long pflow, long dflow, long tflow, String vid) {
        LiveHeartbeatData data = new LiveHeartbeatData();

        data.setFpn(fpn);
        data.setFpid(fpid);
        data.setSid(PVSourceEvent.getSid());
        data.setUuid(DeviceInfo.getUuid());
        data.setCh(DeviceInfo.getChannel());
        data.setAct("heartbeat");
        data.setPver(pver);
        data.setSuuid(suuid);
        data.setPt(pt);
        data.setPay(paid);
        data.setLid(ParseUtils.parseInt(lid));
        data.setLiveid(liveid);
        data.setActiveid(activeid);
        data.setIdx(heartbeatIndex);
        data.setAp(1);
        data.setDef(definition);
        data.ht = ht;
        data.cpn = cpn;
        data.pflow = pflow;
        data.cflow = dflow;
        data.tflow = tflow;
        data.vid = TextUtils.isEmpty(vid) ? "" : vid;
        String svid = AppSession.getInstance().getSvid();
        if (!TextUtils.isEmpty(svid)) {
            data.setSvid(svid);
        }

        String json = JsonUtils.toJson(data, LiveHeartbeatData.class);
        netConfig.postJson(getReportUrl(), json, null);
        heartbeatIndex++;
    }
}
