/*
 * Reads the mobile network subtype, returning NETWORK_TYPE_UNKNOWN when the manager is null or the
 * platform throws SecurityException, so callers never see that exception.
 */
package com.rallerel.media.report.utils;

import android.telephony.TelephonyManager;

public abstract class TelephonyUtils {

    public static int getNetworkType(TelephonyManager mTelephonyManager) {
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        if (mTelephonyManager == null) {
            return networkType;
        }
        try {
            networkType = mTelephonyManager.getNetworkType();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return networkType;
    }
}
