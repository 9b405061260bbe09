/*
 * Stand-in for com.tencent.tmselfupdatesdk.TMAssistantSDK (Tencent's app-store self-update SDK,
 * which no registry serves).
 */
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

/**
 * Checks the app store for a newer version of the app. The store can't be reached here, so
 * every check fails.
 */
public class TMAssistantSDK {

    /** Status of a check that failed. */
    private static final int STATUS_CHECK_FAILED = 1;

    private static final TMAssistantSDK INSTANCE = new TMAssistantSDK();

    private TMAssistantSDK() {
    }

    public static TMAssistantSDK get() {
        return INSTANCE;
    }

    /** Starts an update check; the listener hears that it failed. */
    public void initSelfUpdate(Context context, String appId, ITMSelfUpdateListener listener,
                               YYBDownloadListener downloadListener, Bundle extra) {
        if (listener != null) {
            listener.onUpdateInfoReceived(new TMSelfUpdateUpdateInfo(STATUS_CHECK_FAILED, 0));
        }
    }
}
