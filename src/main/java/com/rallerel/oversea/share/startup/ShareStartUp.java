/*
 * Lazily created singleton whose init hands the application context to ShareUtils.initSdks.
 */
package com.rallerel.oversea.share.startup;

import android.app.Application;
import android.content.Context;

import com.rallerel.oversea.share.ShareUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ShareStartUp {

    public static ShareStartUp instance;

    public static ShareStartUp getInstance() {
        if (instance == null) {
            instance = new ShareStartUp();
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        // Any app Context works here, an Activity included, because its application context is
        // what gets cast and passed on.
        ShareUtils.initSdks((Application) context.getApplicationContext());
    }
}
