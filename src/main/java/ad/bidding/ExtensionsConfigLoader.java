/*
 * Reads the server, host, st and bind query parameters of a raw URL into static fields. When bind
 * is JSON with a path, it fires one ad request to the decoded host joined with that path. Each
 * parse overwrites the fields, so the getters return whatever the last parse left. init forwards
 * to parseConfig and drops its result.
 */
package ad.bidding;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.AdRequestConfig;

import org.json.JSONObject;

import ad.landing.AdContext;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;

public class ExtensionsConfigLoader {
    public static final String TAG = "AdExtensionsConfigUtil";
    public static final String SP_FILE_NAME = "ExtensionsConfigToSp";
    public static final String QR_CODE_KEY = "QRCodeExtensions";
    public static String server;
    public static String host;
    public static String sourceTag;
    public static String bindJson;

    public static String getBindJson() {
        return bindJson;
    }

    /**
     * Yields null instead of throwing when the parameter is missing or the URL can't be queried;
     * Android's Uri throws for opaque URIs such as mailto:x.
     */
    public static String getQueryParam(String url, String key) {
        String val = null;
        try {
            val = Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
        }
        return val;
    }

    public static String getHost() {
        return host;
    }

    public static String getServer() {
        return server;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    public static boolean parseConfig(Context context, String rawQuery) {
        try {
            if (TextUtils.isEmpty(rawQuery)) {
                return false;
            }
            server = getQueryParam(rawQuery, "server");
            host = getQueryParam(rawQuery, "host");
            sourceTag = getQueryParam(rawQuery, "st");
            bindJson = getQueryParam(rawQuery, "bind");
            // Bind errors such as invalid JSON are printed and swallowed, so parseConfig still
            // returns true once the fields are set.
            if (!TextUtils.isEmpty(bindJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(bindJson);
                    if (!jsonObject.isNull("path")) {
                        String path = jsonObject.getString("path");
                        if (!TextUtils.isEmpty(path)) {
                            // The host is percent-decoded (e.g. %2F becomes /) and the path is
                            // appended unchanged.
                            String host2 = getHost();
                            if (!TextUtils.isEmpty(host2)) {
                                host2 = Uri.decode(host2);
                            }
                            requestAdsFor(host2 + path);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (Throwable th) {
            // Any throwable resets all four fields together, so no partial config survives.
            server = null;
            host = null;
            sourceTag = null;
            bindJson = null;
            return false;
        }
    }

    /**
     * Empty URLs are ignored. One fresh UUID serves both as the request label and as the input to
     * generateAuthToken, tying the token to this request. Both callbacks only log the outcome.
     */
    public static void requestAdsFor(String url) {
        if (!TextUtils.isEmpty(url)) {
            NetTaskAdapter reportService = new NetTaskAdapter(AdContext.getContext().getApplicationContext());
            String dcToken = DeviceInfo.generateUuid();
            AdRequestConfig config = new AdRequestConfig().setSource(new AdRequest2()).setConfig(new AdTimeEntry(0)).setLabel(dcToken);
            reportService.fireRequest(url, AdParamBuilder.buildAdParams(AdContext.getContext().getApplicationContext(), config), 5000, 5000, "Keep-Alive", "AdExtensionsConfigUtil", 0, false, new ResponseHandler() {
                          @Override
                          public void onFailed(int i, String str, Throwable th, String str2, String text) {
                              SourceKitLogger.log("AdExtensionsConfigUtil", "requestAds error reason=" + i + ",errDesc:" + str);
                          }

                          @Override
                          public void onSuccess(String responData) {
                              SourceKitLogger.log("AdExtensionsConfigUtil", "onSucess ,responData: " + responData);
                          }
                      }.generateAuthToken(AdContext.getContext().getApplicationContext(), dcToken)
                    , true);
        }
    }

    public static void init(Context context, String rawQuery) {
        parseConfig(context, rawQuery);
    }
}
