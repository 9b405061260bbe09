/*
 * Fetches a list of web-view creatives from the ad host at most once per instance, and hands the
 * returned beans to an HtmlResourceZipTask that runs on the shared cached executor. loadCreatives
 * copies the ad parameter map into form-encoded POST body fields, sends fixed headers, and only
 * logs on failure. getCachedValue is independent of the request: it maps a creative id to a local
 * file path through ResourceCache.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.model.WebviewResourceBean;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import ad.bidding.AdParamBuilder;
import ad.bidding.DeviceInfo;
import cache.ResourceCache;
import app.config6.BootConfigManager;
import app.http.trace.HttpClient;
import ads.loader.HtmlResourceZipTask;
import ads.sdk.MgmiSdk;
import app.util6.FileUtils2;
import app.util6.NetworkUtils;
import app.util6.ThreadPoolManager;
import ad.vast.AdRequest2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 素材缓存管理类
 */
public class CreativeListLoader {
    /**
     * Set to true before the network check and before the request, so a later call never sends the
     * request again, even if there was no network or the first request failed.
     */
    public boolean loaded = false;
    public static CreativeListLoader instance;

    public CreativeListLoader() {
    }

    /**
     * Lazy double-checked singleton; the lock is taken on MgmiSdk.class rather than on this class.
     */
    public static CreativeListLoader getInstance() {
        if (instance == null) {
            synchronized (MgmiSdk.class) {
                if (instance == null) {
                    instance = new CreativeListLoader();
                }
            }
        }
        return instance;
    }

    public void loadCreatives(final Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        String url = BootConfigManager.getInstance().getAdHost() + "/creative/list";

        if (NetworkUtils.isNetworkConnected(context)) {
            HttpClient httpClient = new HttpClient(null);
            // The parameter map is built for this request from an AdRequest2 carrying the fixed
            // values shown. If it is null, only the headers are sent.
            Map<String, String> params = AdParamBuilder.buildParamsMapNoCache(context, new AdRequest2().setSeekOffset(9000031L).setDefaultErrorCode(100411), null, 0);
            httpClient.setConnectTimeout(5000).setRetryCount(1).setReadTimeout(5000);
            HttpParams httpParams = new HttpParams();
            httpParams.put("Content-Type", "application/x-www-form-urlencoded", HttpParams.Type.HEADER);
            httpParams.put("Connection", "close", HttpParams.Type.HEADER);
            httpParams.put("User-Agent", DeviceInfo.getLocalIp(), HttpParams.Type.HEADER);
            if (params != null) {
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> param = it.next();
                    String value = param.getValue();
                    // Null or empty values are sent as empty strings, so every key from the map
                    // still appears in the body.
                    httpParams.put(param.getKey(), TextUtils.isEmpty(value) ? "" : value, HttpParams.Type.BODY);
                    // Each entry is removed from the source map after it is copied, so the map is
                    // empty once the loop ends.
                    it.remove();
                }
            }
            httpClient.setFlag(true).post(url, httpParams, new HttpCallBack<List<WebviewResourceBean>>() {

                @Override
                public void previewCache(List<WebviewResourceBean> webviewResourceBeen) {

                }

                @Override
                public void failed(int requestType, int errorNo, @Nullable String rawString, @Nullable Throwable err) {
                    SourceKitLogger.v("janedoe", "thow");
                }

                @Override
                public void success(List<WebviewResourceBean> webviewResourceBeen) {
                    // The task is given the application context, not the caller's context, because
                    // it runs after this method has returned.
                    HtmlResourceZipTask htmlResourceZipTask = new HtmlResourceZipTask(context.getApplicationContext(), webviewResourceBeen);
                    htmlResourceZipTask.executeOnExecutor(ThreadPoolManager.getInstance().getCachedExecutor(), 0);
                }

            });
        }
    }

    /**
     * Returns the cached path for vid only when FileUtils2 reports that the file exists; otherwise
     * returns null, so an entry whose file is gone counts as a miss.
     */
    public static String getCachedValue(String vid) {
        String cachedFile = ResourceCache.getInstance().get(vid);
        return FileUtils2.exists(cachedFile) ? cachedFile : null;
    }
}
