/*
 * Fetches a list of webview creative resources from the configured host and hands the result to a
 * background preload task, and also reads cached resource strings by key. A lazily created
 * singleton holds the initialized flag. loadCreativeList sets the flag before the request and the
 * failure callback clears it. So a call made while a request is running, or after a success,
 * returns at once.
 */
package com.teltenix.ads.api.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.ThreadPoolManager;
import com.renvivel.mgutil.NetUtils;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.cache.ResourceCache;
import com.teltenix.ads.api.loader.HtmlAdPreloadTask;
import com.teltenix.config.DeviceInfo;
import com.teltenix.config.UrlBuilder;
import com.teltenix.model.WebviewResourceBean;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.SdkConfigManager;
import com.teltenix.platform.loader.MgmiSdk;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreativePreloader {

    private static CreativePreloader instance;

    private CreativePreloader() {
    }

    /**
     * Double-checked creation locks on MgmiSdk.class rather than on this class.
     */
    public static CreativePreloader getInstance() {
        if (instance == null) {
            synchronized (MgmiSdk.class) {
                if (instance == null) {
                    instance = new CreativePreloader();
                }
            }
        }
        return instance;
    }

    private boolean initialized = false;

    /**
     * The flag is set before the network check. So when no network is available, no request is
     * sent and later calls still return without trying again.
     */
    public void loadCreativeList(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        final String path = SdkConfigManager.getInstance().getHost() + "/creative/list";
        if (NetUtils.isNetworkAvailable(context)) {
            HttpTask adConfigTask = new HttpTask(null);
            // Request parameters are built for a fixed ad id and ad type, not for a configuration
            // supplied by the caller.
            Map<String, String> params = UrlBuilder.buildRequestParams(context, new AdRequestParams().setAdId(9000031L).setAdType(100411), null, false);
            adConfigTask.setConnectTimeout(5000).setRetryTimes(1).setReadTimeout(5000);
            HttpParams requestParams = new HttpParams();
            requestParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            requestParams.put("Connection", "close", HttpParams.Type.HEADER);
            requestParams.put("User-Agent", DeviceInfo.getPlayerSessionId(), HttpParams.Type.HEADER);
            Iterator<Map.Entry<String, String>> iter;
            // Each entry is copied into the form body, with null or empty values sent as empty
            // strings. Each entry is also removed from the built map as it is copied, so the map
            // ends up empty.
            if (params != null) {
                iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String value = entry.getValue();
                    value = TextUtils.isEmpty(value) ? "" : value;
                    requestParams.put(entry.getKey(), value, HttpParams.Type.BODY);
                    iter.remove();
                }
            }

            // With caching enabled, previewCache delivers stored data, which onPreviewList
            // ignores; only success starts the preload.
            adConfigTask.setCacheEnabled(true).request(path, requestParams, new HttpCallBack<List<WebviewResourceBean>>() {
                @Override
                public void previewCache(List<WebviewResourceBean> previewData) {
                    onPreviewList(previewData);
                }
                @Override
                public void success(List<WebviewResourceBean> result) {
                    startPreload(result);
                }

                public void startPreload(List<WebviewResourceBean> httpResult) {
                    // The preload runs on the shared cached thread pool with the application
                    // context and a single argument of 0.
                    new HtmlAdPreloadTask(context.getApplicationContext(), httpResult)
                            .executeOnExecutor(ThreadPoolManager.getInstance().getCachedPool(), 0);
                }

                public void onPreviewList(List<WebviewResourceBean> lists){

                }
                @Override
                public void onFailure(int requestCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable thr) {
                    // Failure is logged and initialized is cleared, so a later call requests the
                    // list again.
                    initialized = false;
                    SourceKitLogger.log("janedoe","thow " + requestCode + " " + errorCode + " " + errorMessage);
                }
            });
        }
    }


    /**
     * Returns the cached string for the key only when StringUtils.isValid accepts it, otherwise
     * null.
     */
    public static String getCachedValue(String key){
        String temp = ResourceCache.getInstance().get(key);
        if(StringUtils.isValid(temp)){
            return temp;
        }
        return null;
    }
}
