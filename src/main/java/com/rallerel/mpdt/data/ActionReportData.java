/*
 * Builds one user action report: the no-argument constructor snapshots device identifiers, app
 * version, client IP and source from DeviceInfo, the two-argument one adds url and action, and
 * toRequestParams copies all eight values into a new RequestParams under short keys.
 */
package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DeviceInfo;

/**
 * @ClassName ActionReportData
 * @Description 行为上报数据
 */
public class ActionReportData {
    public final static String PV = "pv";
    public final static String CLICK_JOIN = "click_join";
    public final static String CLICK_REFUSE = "click_refuse";
    private String deviceUuid;
    private String deviceId;
    private String oaid;
    private String appVersion;
    private String userIp;
    private String url;
    private String action;
    private String source;

    public ActionReportData() {
        deviceUuid =  DeviceInfo.getUuid();
        deviceId = DeviceInfo.getDeviceId();
        oaid = DeviceInfo.getOaid();
        appVersion = DeviceInfo.getAppVersion();
        userIp = DeviceInfo.getClientIp();
        source = DeviceInfo.getSource();
    }

    public ActionReportData(String url, String action) {
        // Runs the device snapshot first; without it the six device fields would stay null.
        this();
        this.url = url;
        this.action = action;
    }

    public RequestParams toRequestParams(){
        RequestParams params = new RequestParams();
        params.put("uuid", deviceUuid);
        params.put("did", deviceId);
        params.put("oaid",oaid);
        params.put("uip",userIp);
        // url and act are null when the no-argument constructor was used, as nothing else sets
        // them.
        params.put("url",url);
        params.put("act",action);
        params.put("aver",appVersion);
        params.put("src",source);
        return params;
    }
}
