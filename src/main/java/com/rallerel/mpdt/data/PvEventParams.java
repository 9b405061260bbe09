/*
 * Builds the parameters for a page-view style event. The no-argument constructor snapshots time,
 * device, version, session, VIP, source-event, location, region and network values. The
 * two-argument form runs it first and then records act and value. buildParams copies the snapshot
 * into a new RequestParams with no null handling except for value. Fields are public, so callers
 * may change them between construction and buildParams.
 */
package com.rallerel.mpdt.data;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

import app.util7.DeviceInfo;
import app.util7.LocationCache;
import app.util7.NetworkUtils;
import app.util7.StringUtils2;
import app.util7.TimeUtil;
import channel.AppSession;
import report2.ReportRouterProxy;

public class PvEventParams {

    /**
     * 时间
     */
    public String time;

    /**
     * uuid
     */
    public String uuid;

    /**
     * 渠道
     */
    public String ch;

    /**
     * 行为
     */
    public String act;

    /**
     * 具体信息
     */
    public String value;

    /**
     * 设备号
     */
    public String did;

    /**
     * 机型
     */
    public String mod;

    /**
     * 手机厂商
     */
    public String mf;

    /**
     * 应用版本
     */
    public String aver;

    /**
     * 补丁版本
     */
    public String patver;

    /**
     * system版本
     */
    public String sver;

    /**
     * oaid
     */
    public String oaid;

    public String rdc;
    public String rch;
    public int uvip;
    public String guid;
    public String sid;
    public int isDebug;
    public String messageText;
    public int abroad;
    public int net;
    public String src;

    public PvEventParams() {
        time = TimeUtil.formatTime(System.currentTimeMillis());
        uuid = DeviceInfo.getUuid();
        ch = DeviceInfo.getChannel();
        did = DeviceInfo.getDeviceId();
        mod = DeviceInfo.getModel();
        mf = DeviceInfo.getManufacturer();
        aver = DeviceInfo.getAppVersion();
        patver = DeviceInfo.getPatchVersion();
        sver = DeviceInfo.getSystemVersion();
        oaid = DeviceInfo.getOaid();
        rdc = AppSession.getInstance().getRdc();
        rch = AppSession.getInstance().getRch();
        uvip = ReportRouterProxy.getInstance().isUserVip() ? 1 : 0;
        guid = ""; // 目前为空
        sid = PVSourceEvent.getSid();
        // isDebug is 1 while AppConstants.sIsPlaying is set and 0 otherwise, and is sent under the
        // lowercase key isdebug.
        isDebug = AppConstants.sIsPlaying ? 1 : 0;
        messageText = LocationCache.getInstance().getMessageText();
        // Uses the numeric soft limit, whereas BaseRequestParams and PlayStatParams send the text
        // form.
        abroad = PlayerSettings.getSoftLimit();
        // Captured here, so the network type sent is the one at construction, unlike
        // PlayStatParams, which reads it at build time.
        net = NetworkUtils.getCurrentNetworkType();
        src = DeviceInfo.getSource();
    }

    public PvEventParams(String act, String value) {
        // Runs the full snapshot first, so act and value are the only fields this form sets beyond
        // it.
        this();
        this.value = value;
        this.act = act;
    }

    @NonNull
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("time", time);
        params.put("uuid", uuid);
        params.put("ch", ch);
        params.put("act", act);
        params.put("did", did);
        params.put("mod", mod);
        params.put("mf", mf);
        params.put("aver", aver);
        params.put("patver", patver);
        params.put("sver", sver);
        params.put("oaid", oaid);
        // value goes through StringUtils2.toStringSafe, the only stored field converted before it
        // is put.
        params.put("value", StringUtils2.toStringSafe(value));
        params.put("rdc", rdc);
        params.put("rch", rch);
        params.put("uvip", uvip);
        params.put("guid", guid);
        params.put("sid", sid);
        params.put("net", net);
        params.put("isdebug", isDebug);
        params.put("uvip", String.valueOf(ReportRouterProxy.getInstance().isUserVip() ? 1 : 0));
        params.put("abroad", abroad);
        params.put("src", src);
        return params;
    }

}
