/*
 * Picks the downgrade device type from the app's package name: "phone" for one specific package,
 * "mgtv_live" for any other.
 */
package com.cyvenor.live.mglive.mqtt;

import android.content.Context;

public class MqttUtils {

    private static final String MGTV_PACKAGE_NAME = "com.rallerel.imgo.activity";

    /**
     * 根据当前应用包名返回降级设备类型
     *
     * @param context Context
     * @return {@link String}
     */
    public static String getDowngradeDevice(Context context) {

        String packageName = context.getPackageName();
        if (packageName.equals(MGTV_PACKAGE_NAME)) {
            return "phone";
        }
        return "mgtv_live";
    }

}
