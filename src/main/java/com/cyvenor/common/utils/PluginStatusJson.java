/*
 * Parses a JSON string into ApkInstaller and sorts each entry of its names list into an enable or
 * a disable array, according to whether that plugin is usable on the given activity. It returns
 * the text of a JSON object holding both arrays.
 */
package com.cyvenor.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import json.JsonUtils;
import com.cyvenor.ui.browser.bean.ApkInstaller;
import com.rallerel.imgo.h5.utils.AlipayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PluginStatusJson {
    public PluginStatusJson() {
    }

    public static String buildPluginStatus(Activity activity, String mJson) {
        ApkInstaller apkInstaller = null;

        try {
            apkInstaller = JsonUtils.fromJson(mJson, ApkInstaller.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays empty, and is returned as is, when parsing throws, yields null, or names is null
        // or empty.
        String pluginStatus = "";
        if (apkInstaller != null && apkInstaller.names != null && !apkInstaller.names.isEmpty()) {
            JSONObject pluginObject = new JSONObject();
            JSONArray enableArray = new JSONArray();
            JSONArray disableArray = new JSONArray();

            try {
                Iterator iterator = apkInstaller.names.iterator();

                while(iterator.hasNext()) {
                    String name = (String)iterator.next();
                    // Each occurrence is appended, so a duplicate name appears twice in its array.
                    if (isPluginAvailable(activity, name)) {
                        enableArray.put(name);
                    } else {
                        disableArray.put(name);
                    }
                }

                pluginObject.put("enable", enableArray);
                pluginObject.put("disable", disableArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: names [alipay, foo] with Alipay installed gives
            // {"enable":["alipay"],"disable":["foo"]}.
            pluginStatus = pluginObject.toString();
        }

        return pluginStatus;
    }

    /**
     * Alipay maps to AlipayUtils.isAlipayInstalled, googleplay to
     * GooglePlayUtils.isGooglePlayAvailable, and any other name to false. Matching is
     * case-sensitive, so Alipay counts as disabled.
     */
    private static boolean isPluginAvailable(Activity activity, String pluginName) {
        return TextUtils.equals("alipay", pluginName)?AlipayUtils.isAlipayInstalled(activity):(TextUtils.equals("googleplay", pluginName)?GooglePlayUtils.isGooglePlayAvailable(activity):false);
    }
}
