/*
 * Shared base for the error report classes, building the device, user and app fields that every
 * error report carries.
 */
package com.cyvenor.noah.pro_framework.service.report.params;

import android.content.Context;

import com.cyvenor.noah.compile.reportlib.params.IParams;
import com.cyvenor.noah.pro_framework.medium.user.UserSession;
import com.cyvenor.noah.toolslib.DateUtils2;
import com.cyvenor.noah.toolslib.DeviceUtils;
import com.cyvenor.noah.toolslib.NetworkUtils;
import com.cyvenor.noah.toolslib.ConstantFlags;

import java.util.HashMap;
import java.util.Map;

abstract class ErrorParams implements IParams {
    private static final long serialVersionUID = -5306234457563298042L;

    /**
     * Builds a new map on each call, with the values read at call time. Subclasses putAll it after
     * their own keys, so these fields replace any same-named extra parameters.
     */
    Map<String, Object> getPublicParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", UserSession.getInstance().getUid());
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("system_version", "android " + DeviceUtils.getSystemVersion());
        params.put("error_time", DateUtils2.getCurrentTime());
        params.put("os", "android");
        params.put("apk_version", DeviceUtils.getAppVersion(context) + "");
        // The platform label is chosen by ConstantFlags.alwaysFalse(), not by device data.
        params.put("platform", ConstantFlags.alwaysFalse() ? "qiezi" : "mgtv");
        params.put("network", NetworkUtils.getNetworkType(context));
        params.put("model", DeviceUtils.getModel());
        params.put("manufacturers", DeviceUtils.getManufacturer());
        return params;
    }
}
