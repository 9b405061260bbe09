/*
 * Stand-in for Huawei's com.huawei.hms.support.hwid.HuaweiIdAuthManager (HMS Account SDK,
 * served only by Huawei's own repository, which is not reachable here).
 */
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Huawei ID sign-in. The sign-in screen belongs to HMS Core, which is not on this device, so a
 * sign-in result always reports that the services are missing.
 */
public class HuaweiIdAuthManager {

    /** The action of HMS Core's sign-in screen. */
    private static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    /** The package of HMS Core. */
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private HuaweiIdAuthManager() {
    }

    /** A sign-in service whose intent opens HMS Core's sign-in screen. */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return () -> new Intent(ACTION_SIGN_IN).setPackage(HMS_PACKAGE);
    }

    /** Reads a sign-in result: with HMS Core missing, it is a failure with that status. */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        return Task.failed(new ApiException(ConnectionResult.SERVICE_MISSING));
    }
}
