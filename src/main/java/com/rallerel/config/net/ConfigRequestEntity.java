/*
 * Builds the device and player description sent with the config request in two forms: an
 * HttpParams map for the HttpClient path and a URL-encoded form string for the HttpURLConnection
 * path. Both forms carry the same seventeen field names in the same order. Several values come
 * from different helpers, though: the map reads DeviceInfo and PlayerSettings, while the string
 * reads SystemInfoUtil and ConfigConstants. Only the context is stored, and every value is read
 * again on each call.
 */
package com.rallerel.config.net;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.rallerel.config.ConfigConstants;
import com.rallerel.config.tool.DebugLog;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.config.util.SystemInfoUtil;
import com.rallerel.imgo.global.PlayerSettings;
import com.cyvenor.task.http.HttpParams;

import app.util7.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ConfigRequestEntity {

    private Context context;

    public ConfigRequestEntity(Context context) {
        this.context = context;
    }

    public HttpParams getHttpParams(){
        HttpParams params = new HttpParams();
        // Values go into the map unencoded; any escaping is left to HttpParams and the client.
        params.put("mf", DeviceInfo.getMf());
        params.put("os", "android");
        // SDK_INT is concatenated with an empty string so it can be passed as a string value.
        params.put("sdk_version", Build.VERSION.SDK_INT + "");
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("appVersion", DeviceInfo.getAppVersion());
        params.put("did", DeviceInfo.getDid());
        params.put("osType", ConfigConstants.osType);
        // ext is the config-ext object serialised to JSON with Gson, and the string form runs that
        // same JSON through encode.
        params.put("ext", new Gson().toJson(AndroidOSUtils.getConfigExt()));
        params.put("ticket", DeviceInfo.getTicket());
        params.put("channel", DeviceInfo.getChannel());
        params.put("terminal_code", ConfigConstants.initPlatType);
        params.put("mod", NetPlayConfigHelper.getMod());

        // apiVersion is the fixed literal v3 in both forms.
        params.put("apiVersion", "v3");
        params.put("cputy", NetPlayConfigHelper.getCputy());
        params.put("omxcn", NetPlayConfigHelper.getOmxcn());
        params.put("code", ConfigConstants.configRequestExtCode);

        params.put("abroad", PlayerSettings.getSoftLimitText());
        return params;
    }

    public String getStringParams() {
        StringBuilder paramBuilder = new StringBuilder();
        // Every value goes through encode except the fixed os and apiVersion literals and the
        // integer SDK level. The result has the shape
        // mf=...&os=android&sdk_version=...&...&abroad=....
        paramBuilder.append("mf=").append(encode(SystemInfoUtil.getMf()))
                .append("&os=").append("android")
                .append("&sdk_version=").append(Build.VERSION.SDK_INT)
                .append("&osVersion=").append(encode(SystemInfoUtil.getOsVersion()))
                .append("&appVersion=").append(encode(SystemInfoUtil.getVersionName(context)))
                .append("&did=").append(encode(ConfigConstants.did))
                .append("&osType=").append(encode(ConfigConstants.osType))
                .append("&ext=").append(encode(new Gson().toJson(AndroidOSUtils.getConfigExt())))
                .append("&ticket=").append(encode(ConfigConstants.ticket))
                .append("&channel=").append(encode(ConfigConstants.channel))
                .append("&terminal_code=").append(encode(ConfigConstants.initPlatType))
                .append("&mod=").append(encode(NetPlayConfigHelper.getMod()))
                .append("&apiVersion=").append("v3")
                .append("&cputy=").append(encode(NetPlayConfigHelper.getCputy()))
                .append("&omxcn=").append(encode(NetPlayConfigHelper.getOmxcn()))
                .append("&code=").append(encode(ConfigConstants.configRequestExtCode))
                .append("&abroad=").append(encode(ConfigConstants.abroad));
        String paramStr = paramBuilder.toString();
        // The full encoded string is logged under the ConfigManager tag before it is returned.
        DebugLog.i("ConfigManager","config/play request paramStr = " + paramStr);
        return paramStr;
    }

    /**
     * String.valueOf turns null into the text "null", so a missing value is sent as that word
     * rather than as an empty field. URLEncoder applies form rules, so "a b&c" becomes "a+b%26c".
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this raw, unencoded fallback is not reached in
            // practice.
            return String.valueOf(value);
        }
    }
}
