package com.rallerel.imgo.net;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.http.HttpParams;

/**
 * HttpParams for the app's own API: starts with the device parameters every API request carries,
 * as query parameters. Callers put their own parameters after them, and a key put again replaces
 * the common value.
 */
public class ImgoHttpParams extends HttpParams {

    private static final long serialVersionUID = 1L;

    /**
     * 1 while content is previewed on the pre-release backend (sent as "pre"), else 0.
     */
    public static int VALUE_PRE = 0;

    public ImgoHttpParams() {
        put("did", DeviceInfo.getDeviceId());
        put("uuid", DeviceInfo.getUuid());
        put("oaid", DeviceInfo.getOaid());
        put("osType", "android");
        put("osVersion", DeviceInfo.getOsVersion());
        put("appVersion", DeviceInfo.getAppVersion());
        put("mf", DeviceInfo.getManufacturer());
        put("mod", DeviceInfo.getModel());
        put("ticket", DeviceInfo.getTicket());
        put("channel", DeviceInfo.getChannel());
        if (VALUE_PRE > 0) {
            put("pre", VALUE_PRE);
        }
    }
}
