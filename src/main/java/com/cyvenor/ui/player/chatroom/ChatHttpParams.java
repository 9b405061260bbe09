/*
 * Request parameter set filled at construction with the device id, OAID, user id and token from
 * DeviceUtil. It also adds several client, system, build and device details, the network type from
 * NetworkUtil, and a fixed source entry.
 */
package com.cyvenor.ui.player.chatroom;

import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.task.http.HttpParams;

public class ChatHttpParams extends HttpParams {
    private static final long serialVersionUID = 982546847637183320L;

    public ChatHttpParams() {
        put("did", DeviceUtil.getDeviceId());
        put("oaid", DeviceUtil.getOaid());
        put("uid", DeviceUtil.getUid());
        put("token", DeviceUtil.getToken());
        put("", DeviceUtil.getClientInfo());
        put("", DeviceUtil.getSystemInfo());
        put("", DeviceUtil.getBuildInfo());
        put("", DeviceUtil.getDeviceInfo());
        put("", String.valueOf(NetworkUtil.getNetworkType()));
        put("src", "");
    }

}
