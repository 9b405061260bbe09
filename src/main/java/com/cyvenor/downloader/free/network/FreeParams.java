/*
 * Builds the common request parameters sent with every call. The constructor takes device, app,
 * user and channel values at the moment of construction, adds a per-request seqId, and attaches a
 * stored session id when there is one. Because the values are read at construction, build a new
 * instance for each request to get a fresh seqId and the current session.
 */
package com.cyvenor.downloader.free.network;

import com.rallerel.imgo.global.PlayerSettings;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceFactory;
import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.util7.PrefsKeys;

public class FreeParams extends HttpParams {
    public FreeParams() {
        super();
        put("device", DeviceInfo.getDevice());
        put("osVersion", DeviceInfo.getOsVersion());
        put("appVersion", DeviceInfo.getAppVersion());
        put("ticket", DeviceInfo.getTicket());
        // String.valueOf turns the user id into text before it is stored.
        put("userId", String.valueOf(DeviceInfo.getUserId()));
        put("osType", "android");
        put("channel", DeviceInfo.getChannel());
        put("uuid", DeviceInfo.getUuid());
        put("endType", "mgtvapp");
        put("did", DeviceFactory.getInstance().getUniqueEncode());
        put("oaid", DeviceInfo.getOaid());
        put("macaddress", DeviceInfo.getMacAddress());
        // The sequence id is the MD5 of the prefix, a dot and the current milliseconds. For
        // example, prefix "abc" at 12345 ms hashes "abc.12345", so two instances built in the same
        // millisecond get the same value.
        put("seqId", HashUtils.md5HexCharset(DeviceInfo.getSequencePrefix() + "." + System.currentTimeMillis()));
        put("version", DeviceInfo.getAppVersion());
        put("type", PlayerSettings.getTimeoutSeconds());
        put("abroad", PlayerSettings.getSoftLimitText());
        put("src", DeviceInfo.getSource());
        // The same uuid value is also sent under "uuid" above.
        put("uid", DeviceInfo.getUuid());
        // "version" was already put with the app version; which of the two values goes out depends
        // on how HttpParams handles a repeated key.
        put("version", "5.2");
        String sessionId = PrefsKeys.getString("network_sessionId", null);
        // With no stored session id, no Cookie entry is added at all rather than an empty one.
        if (sessionId != null) {
            // Unlike every other entry, this one is passed with Type.HEADER.
            put("Cookie", sessionId, Type.HEADER);
        }
    }
}
