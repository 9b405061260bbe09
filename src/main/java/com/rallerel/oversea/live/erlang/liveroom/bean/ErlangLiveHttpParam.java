/*
 * Builds the base request parameters for live-room HTTP calls, filling device and login
 * identifiers from DeviceInfo when constructed.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.net.ImgoHttpParams;

import app.util7.DeviceInfo;

public class ErlangLiveHttpParam extends ImgoHttpParams {

    private static final long serialVersionUID = -6421464513290289158L;

    public ErlangLiveHttpParam() {
        put("did", DeviceInfo.getDeviceId());
        // PLATFORM_TYPE is a compile-time constant, so it is already 12 when the constructor reads
        // it.
        put("platform", PLATFORM_TYPE); // 平台定义
        put("clientKey", "android");
        put("deviceId", DeviceInfo.getDeviceId());
        put("uuid", DeviceInfo.getUuid());
        put("ticket", DeviceInfo.getTicket());
        // ticket and token receive the same DeviceInfo.getTicket() value, as did and deviceId
        // share the device id.
        put("token", DeviceInfo.getTicket());
    }


    public static final int PLATFORM_TYPE = 12;
}
