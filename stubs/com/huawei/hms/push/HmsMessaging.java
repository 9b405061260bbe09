/*
 * Stand-in for Huawei's com.huawei.hms.push.HmsMessaging (HMS Push SDK, served only by Huawei's
 * own repository, which is not reachable here).
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

/**
 * Huawei push messaging. Huawei Mobile Services are not on this device, so turning push on
 * fails; the auto-init switch is kept.
 */
public class HmsMessaging {

    private static volatile HmsMessaging instance;

    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        if (instance == null) {
            synchronized (HmsMessaging.class) {
                if (instance == null) {
                    instance = new HmsMessaging();
                }
            }
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Turns push on; the services are missing, so the task fails. */
    public Task<Void> turnOnPush() {
        return Task.failed(new ApiException(ConnectionResult.SERVICE_MISSING));
    }
}
