package com.rallerel.mpdt.statistics.vip;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.NewCommonData;

/**
 * Helpers of the VIP behaviour reports.
 */
public final class VipEventHelper {

    private VipEventHelper() {
    }

    /**
     * The parameters every VIP behaviour report starts with: the common report fields with the
     * session's rdc and rch, and an empty gps (the app reports no location). Reporters add their
     * event fields and drop the keys an event does not send.
     */
    public static RequestParams createParams(Context context) {
        RequestParams params = new NewCommonData().createBaseRequestParams();
        params.put("gps", "");
        return params;
    }

    /**
     * Called when a VIP page closes. The helpers keep nothing between pages, so there is nothing
     * to clear.
     */
    public static void reset() {
    }
}
