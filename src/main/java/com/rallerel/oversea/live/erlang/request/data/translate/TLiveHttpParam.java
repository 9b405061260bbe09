/*
 * Builds the common parameter set for live-stream HTTP requests. The constructor fills it from
 * DeviceInfo, the age-mode setting and PlayerSettings, then adds the keys the live endpoints
 * expect. Every value is read once at construction, so a changed login ticket or user is only
 * picked up by a new instance.
 */
package com.rallerel.oversea.live.erlang.request.data.translate;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceInfo;
import app.util7.HashUtils;

public class TLiveHttpParam extends ImgoHttpParams {

    /**
     * 直播平台类型
     */
    private static final int PLATFORM_TYPE = 12;
    private static final long serialVersionUID = -6421464513290289158L;

    public TLiveHttpParam() {
        this(false);
    }

    /**
     * isHeader only changes how src is sent: with HEADER type when true and with a null type
     * otherwise, while every other key uses the two-argument put.
     */
    public TLiveHttpParam(boolean isHeader) {
        put("src", DeviceInfo.getSrc(), isHeader ? HttpParams.Type.HEADER : null);
        put("device", DeviceInfo.getDeviceModel());
        put("osVersion", DeviceInfo.getOsVersion());
        put("appVersion", DeviceInfo.getAppVersion());
        put("androidPatch", DeviceInfo.getAndroidPatch());
        put("ticket", DeviceInfo.getTicket());
        put("userId", String.valueOf(DeviceInfo.getUserId()));
        put("did", DeviceInfo.getDid());
        put("mac", DeviceInfo.getDid());
        put("osType", "android");
        put("channel", DeviceInfo.getChannel());
        put("uuid", DeviceInfo.getUuid());
        put("endType", "mgtvapp");
        put("oaid", DeviceInfo.getOaid());
        put("ageMode",AgeDataModel.getInstance().getAgeMode().ordinal());
        // seqId is the MD5 of the device id, a dot and the current millisecond time, so instances
        // built in different milliseconds get different ids; for example, did "d1" at 1000 ms
        // hashes "d1.1000".
        put("seqId", HashUtils.md5HexCharset(DeviceInfo.getDid() + "." + System.currentTimeMillis()));
        put("version", DeviceInfo.getAppVersion());

        put("type", PlayerSettings.getTimeoutSeconds());
        put("abroad", PlayerSettings.getSoftLimitText());

        put("uid", DeviceInfo.getUuid());
        put("version", "5.2");
        put("phonetype", DeviceInfo.getDeviceModel());
        put("testversion", DeviceInfo.getTestVersion());
        if (ImgoHttpParams.VALUE_PRE > 0) {
            put("pre", ImgoHttpParams.VALUE_PRE);
        }

        //直播接口需要的公共请求参数
        put("did", DeviceInfo.getDid());
        put("platform", PLATFORM_TYPE);
        put("clientKey", "android");
        put("deviceId", DeviceInfo.getDid());
        put("uuid", DeviceInfo.getUuid());
        put("ticket", DeviceInfo.getTicket());
        put("token", DeviceInfo.getTicket());
    }
}
