/*
 * Launches a banking app by building a cmbmobilebank: deep link and firing it as a view intent.
 * The link's fixed query selects the function to run, and its last parameter, jsonRequestData,
 * carries the URL-encoded sdkData from the JS payment parameters.
 */
package app.xweb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rallerel.oversea.xweb.entity.JsParameterIap;

import java.net.URLEncoder;

import hook.ImgoContextManager;
import app.util7.Logger2;

public class CmbJumpHelper {
    public static final String LOG_TAG = "CMBJumpHelper2XWeb";

    public static String buildCmbParameters(JsParameterIap jsIap) {
        // The one-argument URLEncoder.encode uses the platform default charset; encoding keeps
        // characters such as & and = inside the JSON from splitting the query.
        String jsonRequestUrl = URLEncoder.encode(jsIap.sdkData);

        // 参数字符串
        StringBuilder strPara = new StringBuilder();
        strPara.append("cmbmobilebank://CMBLS/FunctionJump?" +
                "action=gofuncid&" +
                "funcid=200007&" +
                "serverid=CMBEUserPay&" +
                "requesttype=post&" +
                "cmb_app_trans_parms_start=here&" +
                "charset=utf-8");

        strPara.append("&jsonRequestData");
        strPara.append("=");
        strPara.append(jsonRequestUrl);

        String str = strPara.toString();
        Log.i("devuser", "buildCMBParameters: "+str);

        return str;
    }


    public static void startCmbApp(Context context, JsParameterIap iap) {
        try {
                String url = buildCmbParameters(iap);
                Logger2.info("devuser", "startCMBApp: " + url);
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction(Intent.ACTION_VIEW);
                // Any failure, such as no app handling the scheme, is caught below and only
                // logged, so callers get no signal.
                ImgoContextManager.startActivity2(intent);
                context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "Exception: " + e.toString());
        }
    }

}
