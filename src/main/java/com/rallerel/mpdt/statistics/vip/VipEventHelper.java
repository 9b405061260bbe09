package com.rallerel.mpdt.statistics.vip;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.NewCommonData;

import java.util.List;

import app.http.trace.HttpClient;
import app.util2.UrlChainLoader;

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
     * Sends a VIP promotion's tracking URLs (its show, click or close report urls) one after
     * another, as the VIP tab and trial pages send theirs.
     */
    public static void promotionViewReport(Context context, List<String> urls) {
        UrlChainLoader.loadAll(new HttpClient(context, null, null), urls);
    }

    /**
     * The page view of a VIP guide dialog (its object id, object type and event name). A behaviour
     * report to the analytics server, which can't be had here: it sends nothing.
     */
    public static void reportPv(Context context, String objectId, int objectType, String event) {
    }

    /**
     * Called when a VIP page closes. The helpers keep nothing between pages, so there is nothing
     * to clear.
     */
    public static void reset() {
    }

    /** How the user signs in (1: password) and the third party (2 QQ, 3 WeChat, 4 Weibo), for the VIP reports of a sign-in. */
    public static int loginMode;
    public static int loginSource;

    public static void setLoginMode(int mode) {
        loginMode = mode;
    }

    public static void setLoginSource(int source) {
        loginSource = source;
    }

    /** The VIP behaviour reports of the login page's opening and of a sign-in: like reportPv, they send nothing. */
    public static void onLoginPageCreate(Context context) {
    }

    public static void onLoginSuccess(Context context) {
    }
}
