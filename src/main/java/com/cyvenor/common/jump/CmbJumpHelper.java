/*
 * Opens a bank app payment page through a custom-scheme deep link. startCmbApp builds the URI with
 * buildCmbUrl from the bridge parameter's sdkData and fires an ACTION_VIEW Intent. Any exception
 * on the way, such as a null sdkData in the encoder or no app that handles the scheme, is caught
 * and logged instead of being thrown.
 */
package com.cyvenor.common.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rallerel.imgo.h5.callback.param.JsParameterIap;
import com.rallerel.imgo.util.Logger2;

import java.net.URLEncoder;

public class CmbJumpHelper {

    private static final String LOG_TAG = "CMBJumpHelper";

    public static void startCmbApp(Activity activity, JsParameterIap iapBean) {
        try {
            // Named sddata but holds the full deep-link URI string.
            String sddata = buildCmbUrl(iapBean);
            Logger2.info("jumpdebug", "startCMBApp: " + sddata);
            Intent paramIntent = new Intent();
            paramIntent.setData(Uri.parse(sddata));
            paramIntent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(paramIntent);
        } catch (Exception error) {
            Logger2.error(LOG_TAG, "Exception: " + error.toString());
        }
    }

    /**
     * 构造 url
     */
    private static String buildCmbUrl(JsParameterIap iapBean) {
        String param1 = "jsonRequestData";
        // Uses the one-argument URLEncoder.encode, so sdkData such as {"a":1} becomes
        // %7B%22a%22%3A1%7D; a null value throws and is caught by the caller.
        String param2 = URLEncoder.encode(iapBean.sdkData);
        String url = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200007&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here&charset=utf-8";
        final StringBuilder param = new StringBuilder();
        // The base URL already carries a query, so the payload is joined with & as
        // jsonRequestData=<encoded sdkData>.
        param.append(url)
                .append("&").append(param1).append("=").append(param2);
        Log.i("jumpdebug", "buildCMBParameters: " + param.toString());
        return param.toString();
    }
}
