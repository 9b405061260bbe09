/*
 * Stand-in for Huawei's com.huawei.hms.api.HuaweiApiAvailability (HMS Core SDK, served only by
 * Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.api;

import android.content.Context;

/** Tells whether Huawei Mobile Services can be used; they are not on this device. */
public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** {@link ConnectionResult#SUCCESS} when the services can be used; here they are missing. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
