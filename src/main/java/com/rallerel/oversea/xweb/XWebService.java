package com.rallerel.oversea.xweb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.rallerel.oversea.xweb.aidlserver.XWebRemoteService;

import app.core.AppContext;
import app.xweb.WebLogger;
import config.XWebOptions;

/**
 * Both ends of the ":xweb" process. In the main process {@link #init} starts it by starting
 * XWebRemoteService, the bound service that lives there (manifest: android:process=":xweb"); in
 * the xweb process {@link #initService} readies the WebView engine once the modules are set up.
 */
public class XWebService {
    private static final String TAG = XWebService.class.getSimpleName();

    /**
     * Starts the xweb process. Returns true once the service was found and started, false when
     * every attempt failed.
     */
    public static boolean init(Context context, XWebOptions options) {
        WebView.setWebContentsDebuggingEnabled(options.debug);
        int attempts = Math.max(1, options.maxCount);
        for (int i = 0; i < attempts; i++) {
            try {
                ComponentName started = context.startService(new Intent(context, XWebRemoteService.class));
                if (started != null) {
                    return true;
                }
            } catch (RuntimeException e) {
                WebLogger.errorWithTag(TAG, "init() attempt " + (i + 1) + " failed: " + e);
            }
        }
        return false;
    }

    /**
     * Runs in the xweb process: loads the WebView engine now, so that the first page opens without
     * that wait.
     */
    public static void initService() {
        String userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
        WebLogger.infoWithTag(TAG, "initService() webview ready: " + userAgent);
    }
}
