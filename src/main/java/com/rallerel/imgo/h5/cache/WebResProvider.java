/*
 * Serves web resources to a WebView from a file cache or a fresh download, and can preload pages
 * in the background. getWebRes checks each URL with needIntercepted2 and looks up a FileCache
 * entry by CacheIndex. On a miss it calls innerRequest, which downloads the resource over
 * HttpURLConnection and stores it through saveWebCache; the entry is then wrapped in a
 * WebResourceResponse. tryLoadWebURLs loads a list of URLs into a throwaway ImgoWebView, one
 * second apart, then destroys it. The static isWebAcc flag is shared by every instance and gates
 * both paths: while it is false nothing is preloaded and getWebRes returns null.
 */
package com.rallerel.imgo.h5.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;

import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * url拦截类，处理文件缓存
 */
public class WebResProvider {
    public static final String TAG = "WebResProvider";

    /**
     * Holds the CacheStrategy that needIntercepted2 consults; it is set once in the constructor
     * and never reassigned, so setCacheConfig only swaps the strategy inside it.
     */
    private FileCache cache;

    public WebResProvider(){
        this(new CacheStrategy());
    }

    public WebResProvider(CacheStrategy strategy){
        cache = new FileCache(strategy);
    }

    /**
     * Compares case-insensitively against one fixed host prefix under http or https; an empty URL,
     * another host, or the bare host without its trailing slash gives false.
     */
    public boolean isZlUrl(String webURL) {
        if (TextUtils.isEmpty(webURL)) {
            return false;
        }
        if (webURL.toLowerCase().startsWith("https://zl.cyvenor.com/") || webURL.toLowerCase().startsWith("http://zl.cyvenor.com/")){
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public void tryLoadWebURLs(Context context, List<String> webURLs) {
        if (context == null || webURLs == null || webURLs.isEmpty()) {
            return;
        }

        MLog.d("270", TAG, "tryLoadWebURLs() ,isWebAcc="+isWebAcc);

        if(isWebAcc){
            // The view is built on the application context, and new Handler() binds to the calling
            // thread's Looper, so this must be called on a thread that has one.
            final ImgoWebView view = new ImgoWebView(context.getApplicationContext(), (AttributeSet) null);
            final Handler callHandler = new Handler();
            // Only the newest call's handler is kept in the field; an earlier call's cleanup
            // leaves the field alone once a later call has replaced it.
            handler = callHandler;
            int index = 0;
            for (final String url : webURLs) {
                if (TextUtils.isEmpty(url)){
                    continue;
                }
                // Each URL gets its own 1000 ms step, so one load does not replace the previous one
                // on the one view.
                callHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl(url);
                        MLog.d("270", TAG, "tryLoadWebURLs() isWebAcc="+isWebAcc+",webURL ="+url);
                    }
                }, 1000 * (++index));
            }

            //超时移除queue,释放资源
            callHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delay is (size+1)×1000 ms, so 3 URLs give 4000 ms, 1000 ms after the
                    // last load. Skipped empty entries still count. Only this call's handler and
                    // view are released.
                    callHandler.removeCallbacksAndMessages(null);
                    view.destroy();
                    if (handler == callHandler) {
                        handler = null;
                    }
                }
            },(webURLs.size() + 1) * 1000);

        }

    }

    public void setCacheConfig(CacheStrategy strategy) {
        if (cache != null) {
            cache.setStrategy(strategy);
        }
    }

    /**
     * Handler of the most recent preloading call, cleared by that call's own cleanup.
     */
    Handler handler;
    /**
     * Static, so changing it switches caching and preloading for every WebResProvider at once.
     */
    public static boolean isWebAcc = false;

    /**
     * Returns null for an empty URL, while isWebAcc is off, for a URL needIntercepted2 rejects,
     * and when both the cache lookup and the download come back empty; otherwise the entry's
     * stream becomes the response body.
     */
    @WithTryCatchRuntime
    public WebResourceResponse getWebRes(String webURL, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(webURL)) {
            return null;
        }

        // Computed before the isWebAcc check, so the decision is made and logged even when the
        // flag is off.
        boolean shouldIntercepted = needIntercepted2(webURL);
        MLog.d("270", TAG, "getWebRes() shouldIntercepted shouldIntercepted ="+shouldIntercepted+ ",isWebAcc="+isWebAcc+",webURL ="+webURL);
        FileCache.WebCacheEntity cacheEntity = null;
        WebResourceResponse webResourceResponse = null;
        if(isWebAcc){
            if (shouldIntercepted) {
                cacheEntity = cache.getWebCache(new FileCache.CacheIndex(webURL));
                if (cacheEntity != null) {
                    onCacheHit(webURL);
                    MLog.d("270", TAG, "getWebRes() 从缓存获取,webURL ="+webURL);
                } else {
                    cacheEntity = innerRequest(webURL, requestHeaders);
                    MLog.d("270", TAG, "getWebRes() 从网络获取,webURL ="+webURL);
                }
            }
            if (cacheEntity != null) {
                // API 21 and above also pass the cached headers and a fixed 200 "ok" status; older
                // levels accept only MIME type, charset and stream. utf-8 is given for every
                // resource type.
                if (Build.VERSION.SDK_INT >= 21) {
                    webResourceResponse = new WebResourceResponse(cacheEntity.getContentType(), "utf-8", 200, "ok", cacheEntity.headers, cacheEntity.inputStream);
                } else {
                    webResourceResponse = new WebResourceResponse(cacheEntity.getContentType(), "utf-8", cacheEntity.inputStream);
                }
            }

        }



        MLog.d("270", TAG, "getWebRes() cacheEntity="+cacheEntity+",Build.VERSION.SDK_INT ="+Build.VERSION.SDK_INT+",webResourceResponse="+webResourceResponse+",webURL ="+webURL);

        return webResourceResponse;
    }

    /**
     * Empty hook, called on each cache hit before the response is built; subclasses can override
     * it.
     */
    protected void onCacheHit(String webURL) {

    }

    protected boolean needIntercepted2(String webURL) {
        if (TextUtils.isEmpty(webURL)) {
            return false;
        }
        if (!webURL.startsWith("http")) {
            return false;
        }
        String extension = UrlUtil.getExtension(webURL);

        MLog.d("270", TAG, "needIntercepted() extension="+extension+",webURL="+webURL);

        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        if (cache == null || cache.getStrategy() == null) {
            return false;
        }

        if(cache.getStrategy().isExcluded(extension)){
            return false;
        }

        return cache.getStrategy().canCache(extension);
    }

    /**
     * Downloads one URL with 2000 ms connect and read timeouts, copying the request headers but
     * skipping any with an empty key or value. Any exception is logged and gives null, and a
     * response code outside 200–299 saves nothing and also gives null.
     */
    @WithTryCatchRuntime
    protected FileCache.WebCacheEntity innerRequest(String webURL, Map<String, String> headers) {
        MLog.d("270", TAG, "innerRequest() webURL="+webURL);

        HttpURLConnection conn = null;
        BufferedInputStream bufIn = null;
        FileCache.WebCacheEntity cacheEntity = null;
        try {

            URL url = new URL(webURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);

            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        conn.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            conn.connect();

            bufIn = new BufferedInputStream(conn.getInputStream());
            //转换
            {
                FileCache.CacheIndex cacheIndex = new FileCache.CacheIndex(webURL);
                Map<String, List<String>> srcHeaders = conn.getHeaderFields();
                Map<String, String> targetHeaders = new HashMap<String, String>();
                StringBuilder builder = new StringBuilder(256);
                // Multi-valued headers are joined with commas, so values [a, b] become "a,b"; the
                // trailing comma is cut only when something was appended.
                for (Map.Entry<String, List<String>> entry : srcHeaders.entrySet()) {
                    builder.setLength(0);
                    List<String> list = entry.getValue();
                    if (list == null) {
                        continue;
                    }
                    for (String value : list) {
                        builder.append(value).append(",");
                    }
                    if (builder.length() != 0) {
                        builder.setLength(builder.length() - 1);
                    }
                    targetHeaders.put(entry.getKey(), builder.toString());
                }
                // Set after the copy, so it overrides any value of this header sent by the server.
                targetHeaders.put("Access-Control-Allow-Origin", "*");

                InputStream inputStream = conn.getInputStream();
                int responseCode = conn.getResponseCode();
                if (responseCode >= 200 && responseCode < 300 && inputStream != null) {
                    FileCache.WebCacheEntity srcCacheEntity = new FileCache.WebCacheEntity(targetHeaders, inputStream);
                    // The caller receives the entry that saveWebCache returns, not srcCacheEntity.
                    cacheEntity = cache.saveWebCache(cacheIndex, srcCacheEntity);
                }
            }
        }
        catch (Exception e) {

            MLog.e("270", TAG, e.getMessage());
        } finally {
            // Runs on success and failure alike: the buffered stream is closed and the connection
            // released after saveWebCache has returned.
            if (bufIn != null) {
                try {
                    bufIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return cacheEntity;
    }
}
