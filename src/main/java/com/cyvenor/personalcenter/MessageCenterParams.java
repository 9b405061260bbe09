/*
 * An HTTP parameter set prefilled from DeviceInfo with device ids, app and OS versions,
 * manufacturer and model, plus fixed values isInteract 1 and from 2.
 */
package com.cyvenor.personalcenter;

import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.http.HttpParams;

public class MessageCenterParams extends HttpParams {

    private static final long serialVersionUID = 1205589726793256760L;

    public MessageCenterParams() {
        super();

        put("did", DeviceInfo.getDeviceId());
        put("oaid", DeviceInfo.getOaid());
        put("appVersion", DeviceInfo.getAppVersion());
        put("osVersion", DeviceInfo.getOsVersion());
        put("mf", DeviceInfo.getManufacturer());
        //机型
        put("mod", DeviceInfo.getModel());
        put("isInteract", 1);
        // 是否海外用户
        if (!DeviceInfo.isAbroad()) {
            put("abroad", "0");
        } else {
            put("abroad", "1");
        }
        put("from", 2);
    }
}
