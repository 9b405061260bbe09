/*
 * A request parameter set that fills itself in the constructor with device, app, account and
 * age-mode values taken from shared helpers. The no-argument constructor passes false. Passing
 * true gives the src entry the header type, while false gives it a null type. Every other entry
 * goes through the plain put. A new seqId is computed for each instance, and pre is added only
 * when a positive value is configured.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceInfo;
import app.util7.HashUtils;

public class LiveHttpParam extends HttpParams {
    private static final long serialVersionUID = -6421464513290289158L;
    private static final int PLATFORM_TYPE = 12;

    public LiveHttpParam() {
        this(false);
    }

    public LiveHttpParam(boolean isHeaderType) {

        put("src", DeviceInfo.getSrc(), isHeaderType ? Type.HEADER : null);
        put("device", DeviceInfo.getDevice());
        put("osVersion", DeviceInfo.getOsVersion());
        put("appVersion", DeviceInfo.getAppVersion());
        put("androidPatch", DeviceInfo.getAndroidPatch());
        put("ticket", DeviceInfo.getTicket());
        put("userId", String.valueOf(DeviceInfo.getUserId()));
        put("did", DeviceInfo.getDeviceId());
        put("mac", DeviceInfo.getDeviceId());
        put("osType", "android");
        put("channel", DeviceInfo.getChannel());

        put("uuid", DeviceInfo.getUuid());
        put("endType", "mgtvapp");
        put("oaid", DeviceInfo.getOaid());

        // ageMode is sent as the ordinal of the current age mode enum, so reordering that enum
        // changes the number sent.
        put("ageMode", AgeDataModel.getInstance().getAgeMode().ordinal());
        // seqId is the MD5 hex of the device id, a dot and the current time in milliseconds, so
        // two instances built in different milliseconds get different ids.
        put("seqId", HashUtils.md5HexCharset(DeviceInfo.getDeviceId() + "." + System.currentTimeMillis()));
        put("version", DeviceInfo.getAppVersion());
        put("type",  PlayerSettings.getTimeoutSeconds());
        put("abroad", PlayerSettings.getSoftLimitText());
        put("uid", DeviceInfo.getUuid());
        put("version","5.2");

        put("phonetype",DeviceInfo.getDevice());
        put("testversion",DeviceInfo.getTestVersion());
        // A zero or negative VALUE_PRE leaves the pre entry out entirely.
        if (ImgoHttpParams.VALUE_PRE > 0) {
            put("pre", ImgoHttpParams.VALUE_PRE);
        }
        put("did",DeviceInfo.getDeviceId());

         put("platform",12);
         put("clientKey","android");
         put("deviceId",DeviceInfo.getDeviceId());
         put("uuid",DeviceInfo.getUuid());
         put("ticket",DeviceInfo.getTicket());
         put("token",DeviceInfo.getTicket());

    }



}
