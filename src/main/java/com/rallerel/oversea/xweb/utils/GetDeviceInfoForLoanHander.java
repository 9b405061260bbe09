package com.rallerel.oversea.xweb.utils;

import android.content.Context;

/**
 * The web page's device-info collector for the loan partner (getDeviceInfoForLoan: the
 * installed-apps list and device data). A plain stand-in: it collects nothing and answers every
 * request with no info, which DeviceModule's LoanCallback hands the page as a rejection.
 */
public class GetDeviceInfoForLoanHander {

    public GetDeviceInfoForLoanHander(Context context) {
    }

    /** Loads the installed-apps list ahead of the first request; nothing is collected here. */
    public static void loadAppsIfNeeded() {
    }

    /** Answers the page's request (its JSON arguments) through the callback: no info. */
    public void execute(String json, UrlCallbackExecutor.StringCallback callback) {
        callback.onResult(null);
    }
}
