/*
 * Opens a URL from an Activity: app-scheme URLs go through the bridge's schema jump, and any other
 * URL is routed to the web page route with the URL as its "url" string extra.
 */
package com.mirevio.vipcommon.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvenor.bsextend.BsextendInstaller;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.StringUtils2;

import route.Router;

public class MgLinkUtils {

    /**
     * Uses whichever activity the bridge reports as resumed; if that is null, openLink does
     * nothing.
     */
    public static void openLinkFromResumeActivity(String url) {
        Activity activity = BsextendInstaller.getsBridgeInterface().getResumeActivity();
        openLink(activity, url);
    }
    

    @WithTryCatchRuntime
    public static void openLink(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        if (StringUtils2.isAppScheme(url)) {
            BsextendInstaller.getsBridgeInterface().jumpSchema(activity, url);
        } else {
            new Router.RouterBuilder().withPath("/mgtv/WebActivity").withString("url", url).build()
                    .navigateFrom(activity);
        }
    }


}
