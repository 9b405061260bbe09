/*
 * Builds request parameters for answer-game calls from device and app details supplied by
 * DeviceUtil, plus the entrance passed in by the caller.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.task.http.HttpParams;

public class AnswerPlayerHttpParams extends HttpParams {
    private static final long serialVersionUID = -7833088632941038612L;

    public AnswerPlayerHttpParams(String entrance) {
        put("device", DeviceUtil.getDeviceId()); // 设备号
        put("osVersion", DeviceUtil.getOsVersion());
        put("appVersion", DeviceUtil.getAppVersion());
        put("ticket", DeviceUtil.getTicket());
        put("uuid", DeviceUtil.getUuid());
        put("src", DeviceUtil.getSrc());
        // The same device id is sent twice, under the device key and the did key.
        put("did", DeviceUtil.getDeviceId());
        put("oaid", DeviceUtil.getOaid());
        put("entrance", entrance);
    }
}
