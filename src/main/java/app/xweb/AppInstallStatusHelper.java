/*
 * Turns a JSON list of channel names into a JSON object that splits them into enable and disable
 * arrays. Each name is checked with isChannelEnabled, which recognises only alipay, through the
 * scheme probe, and googleplay, through the com.android.vending package.
 */
package app.xweb;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oversea.xweb.entity.ApkInstaller;

import app.util7.AppInstallUtils;
import json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInstallStatusHelper {

    public static String getEnableStateJson(Context context, String json) {
        ApkInstaller apkInstaller = null;
        try {
            apkInstaller = JsonUtils.fromJson(json, ApkInstaller.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure, a null list or an empty list all return the empty string rather than a
        // JSON object. Example: names alipay and foo, with the alipays scheme resolvable, give
        // {"enable":["alipay"],"disable":["foo"]}.
        if (apkInstaller != null && apkInstaller.names != null && !apkInstaller.names.isEmpty()) {
            JSONObject object = new JSONObject();
            JSONArray enable = new JSONArray();
            JSONArray disable = new JSONArray();
            for (String name : apkInstaller.names) {
                if (isChannelEnabled(context, name)) {
                    enable.put(name);
                } else {
                    disable.put(name);
                }
            }
            try {
                object.put("enable", enable);
                object.put("disable", disable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }
        return "";
    }

    public static boolean isChannelEnabled(Context context, String channel) {
        if (TextUtils.equals("alipay", channel)) {
            return AlipayInstallChecker.isAlipayInstalled(context);
        } else if (TextUtils.equals("googleplay", channel)) {
            return AppInstallUtils.isPackageInstalled(context, "com.android.vending");
        }
        // Any other name, including null or a different letter case, counts as disabled.
        return false;
    }


}
