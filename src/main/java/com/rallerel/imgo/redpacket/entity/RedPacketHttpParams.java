/*
 * Builds the shared request parameter map for red-packet HTTP calls, filling in device and app
 * identifiers from DeviceUtil and the abroad flag from GlobalConfig2 when it is constructed.
 */
package com.rallerel.imgo.redpacket.entity;

import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.task.http.HttpParams;

public class RedPacketHttpParams extends HttpParams {
    private static final int DEFAULT_ENTRANCE = -2;

    private static final long serialVersionUID = 1390912401717676167L;

    public RedPacketHttpParams(int entrance) {
        put("osVersion", DeviceUtil.getOsVersion());
        put("appVersion", DeviceUtil.getAppVersion());
        put("ticket", DeviceUtil.getTicket());
        put("uuid", DeviceUtil.getUuid());
        put("src", DeviceUtil.getSrc());
        put("abroad", GlobalConfig2.getAbroad());
        put("did", DeviceUtil.getDid());
        put("oaid", DeviceUtil.getOaid());
        put("callback", "");

        // -2 marks "no entrance", so the no-argument constructor leaves the entrance key out
        // rather than sending -2.
        if (entrance != DEFAULT_ENTRANCE) {
            put("entrance", entrance);
        }
        put("stamp", System.currentTimeMillis());
    }

    public RedPacketHttpParams() {
        this(DEFAULT_ENTRANCE);
    }
}
