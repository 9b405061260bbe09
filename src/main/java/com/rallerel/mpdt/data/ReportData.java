/*
 * Carries a page report: field initializers read device values from DeviceInfo, the caller
 * supplies the page url and the user's action, and toRequestParams copies all nine fields into a
 * new RequestParams under short keys.
 */
package com.rallerel.mpdt.data;

import app.util7.DeviceInfo;
import com.rallerel.imgo.net.RequestParams;

public class ReportData {


    public String uuid = DeviceInfo.getUuid();

    /**
     * 设备号
     */
    public String did = DeviceInfo.getDid();
    /**
     * oaid
     */
    public String oaid = DeviceInfo.getOaid();

    /**
     * apk版本号
     */
    public String appVersion = DeviceInfo.getAppVersion();

    /**
     * 更新号
     */
    public String patchVersion = DeviceInfo.getPatchVersion();

    /**
     * 用户ip
     */
    public String userIp = DeviceInfo.getIp();

    /**
     * 投放渠道
     */
    public String source = DeviceInfo.getSource();

    /**
     * 页面url
     */
    public String url;

    /**
     * 用户点击的按钮  click_join  click_refuse
     */
    public String action;

    public static final String PV = "pv";
    public static final String CLICK_REFUSE = "click_refuse";
    public static final String CLICK_JOIN = "click_join";

    public ReportData() {
    }

    /**
     * Field initializers run for both constructors, so device values are captured when the object
     * is built, not when toRequestParams runs.
     */
    public ReportData(String url, String action) {
        this();
        this.url = url;
        this.action = action;
    }

    public RequestParams toRequestParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uuid", uuid);
        requestParams.put("did", did);
        requestParams.put("oaid", oaid);
        // The user ip goes out under uip here, while ActiveParams sends it as ip.
        requestParams.put("uip", userIp);
        // url and action remain null after the no-arg constructor unless assigned directly, and
        // are put as they are.
        requestParams.put("url", url);
        requestParams.put("act", action);
        requestParams.put("aver", appVersion);
        requestParams.put("patver", patchVersion);
        requestParams.put("src", source);
        return requestParams;
    }


}
