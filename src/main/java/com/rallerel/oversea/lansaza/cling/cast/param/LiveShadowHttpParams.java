/*
 * Builds the header set for a request when the object is constructed: device, app, account and
 * channel details are read from DeviceInfo, AgeDataModel and PlayerSettings, and each is stored as
 * a HEADER entry. A signature over the collected params is added last. Every value is captured
 * once, at creation, so a new instance is needed to pick up a changed login or setting.
 */
package com.rallerel.oversea.lansaza.cling.cast.param;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.PlayerSettings;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceInfo;
import app.util7.HashUtils;
import com.cyvenor.live.tools.utils.SignUtils;

public class LiveShadowHttpParams extends HttpParams {
    public LiveShadowHttpParams() {
        put("device", DeviceInfo.getDeviceModel(), Type.HEADER);
        put("osVersion", DeviceInfo.getOsVersion(), Type.HEADER);
        put("appVersion", DeviceInfo.getAppVersion(), Type.HEADER);
        put("androidPatch", DeviceInfo.getAndroidPatch(), Type.HEADER);
        put("ticket", DeviceInfo.getTicket(), Type.HEADER);
        put("userId", String.valueOf(DeviceInfo.getUserId()), Type.HEADER);
        put("did", DeviceInfo.getDeviceId(), Type.HEADER);
        put("mac", DeviceInfo.getDeviceId(), Type.HEADER);
        put("osType", "android", Type.HEADER);
        put("channel", DeviceInfo.getChannel(), Type.HEADER);
        put("uuid", DeviceInfo.getUuid(), Type.HEADER);
        put("endType", "mgtvapp", Type.HEADER);
        put("oaid", DeviceInfo.getOaid(), Type.HEADER);
        // The age mode is sent as its enum ordinal, which is an int.
        put("ageMode", AgeDataModel.getInstance().getAgeMode().ordinal(), Type.HEADER);
        // seqId hashes the device id joined to the current millisecond clock, so instances built
        // in different milliseconds get different ids; for device id abc at 1000 ms the hashed
        // input is abc.1000.
        put("seqId", HashUtils.md5HexCharset(DeviceInfo.getDeviceId() + "." + System.currentTimeMillis()), Type.HEADER);
        put("version", DeviceInfo.getAppVersion(), Type.HEADER);
        put("type", Integer.valueOf(PlayerSettings.getTimeoutSeconds()), Type.HEADER);
        put("abroad", PlayerSettings.getSoftLimitText(), Type.HEADER);
        put("src", DeviceInfo.getSrc(), Type.HEADER);
        put("uid", DeviceInfo.getUuid(), Type.HEADER);
        put("version", "5.2", Type.HEADER);
        put("phonetype", DeviceInfo.getDeviceModel(), Type.HEADER);
        put("testversion", DeviceInfo.getTestVersion(), Type.HEADER);
        put("did", DeviceInfo.getDeviceId(), Type.HEADER);
        put("platform", 12, Type.HEADER);
        put("clientKey", "android", Type.HEADER);
        put("deviceId", DeviceInfo.getDeviceId(), Type.HEADER);
        put("ticket", DeviceInfo.getTicket(), Type.HEADER);
        put("token", DeviceInfo.getTicket(), Type.HEADER);
        try {
            // This must stay after every other put, because the signature is computed from
            // getParams() as it stands here, and entries added later would not be covered by it.
            put("sign", SignUtils.signStringRequest(getParams(), "YOUR_SIGN_SECRET"), Type.HEADER);
        } catch (Exception e) {
            // If signing fails, the trace is printed and no sign header is added, but construction
            // still completes.
            e.printStackTrace();
        }
    }
}
