/*
 * Base request parameters for live-room HTTP calls. Each new instance is filled with device and
 * login values from DeviceUtil, a fixed platform code and the client key.
 */
package com.cyvenor.ui.liveroom.bean;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;

public class LiveHttpParam extends ImgoHttpParams {

    private static final int PLATFORM_TYPE = 10;

    private static final long serialVersionUID = -6421464513290289158L;

    public LiveHttpParam() {
        put("did", DeviceUtil.getDeviceId());
        put("platform", PLATFORM_TYPE);
        put("clientKey", "android");
        put("deviceId", DeviceUtil.getDeviceId());
        put("uuid", DeviceUtil.getUuid());
        put("ticket", DeviceUtil.getTicket());
        // Takes the same getTicket value as ticket, so both keys carry one value.
        put("token", DeviceUtil.getTicket());
    }
}
