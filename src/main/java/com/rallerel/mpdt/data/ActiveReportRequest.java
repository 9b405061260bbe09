/*
 * Builds the parameters of an app activation report: each call reads channel, device id, OAID,
 * model, manufacturer, app and OS versions and client IP from DeviceInfo, fixes act to "active",
 * and tags the request with bid version 2.1.21.
 */
package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DeviceInfo;

public class ActiveReportRequest {

    public RequestParams buildRequestParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("ch", DeviceInfo.getChannel());             // 渠道值
        requestParams.put("did", DeviceInfo.getDeviceId());           // 当前设备id
        requestParams.put("oaid", DeviceInfo.getOaid());
        requestParams.put("mod", DeviceInfo.getModel());              // 手机型号
        requestParams.put("act", "active");
        requestParams.put("mf", DeviceInfo.getManufacturer());        // 厂商信息
        requestParams.put("aver", DeviceInfo.getAppVersionName());    // 当前app版本
        requestParams.put("sver", DeviceInfo.getOsVersion());         // 当前系统版本
        // idfa, udid and idfv have no Android source read here, so they go out as empty strings
        // rather than being left out.
        requestParams.put("idfa", "");                                // ios 的 IDFA 苹果广告标示
        requestParams.put("ip", DeviceInfo.getClientIp());            // 使用客户端IP传值
        requestParams.put("oaid", DeviceInfo.getOaid());
        requestParams.put("udid", "");                                // 设备唯一识别码
        requestParams.put("idfv", "");                                // 设备供应商标识符
        // The bid key picks the protocol version of the shared parameters; its values live in
        // BidVersions.
        requestParams.put(BidVersions.BID_KEY, BidVersions.VERSION_2_1_21);         // 公参的升级版本
        return requestParams;
    }
}
