/*
 * Serves static web resources from a disk cache, fetching and storing them over HTTP on a miss,
 * and warms that cache by preloading pages. getWebRes filters a URL through shouldIntercept, looks
 * it up in FileCache, falls back to innerRequest, and wraps the result in a WebResourceResponse.
 * tryLoadWebURLs creates one XWebView and a Handler, then posts a PreloadTask per URL and finally
 * a ClearHandlerTask. ClearHandlerTask reads and clears the handler field through the
 * package-private accessors. Both paths do nothing unless the static isWebAcc switch is on.
 */
package com.rallerel.oversea.xweb.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.rallerel.oversea.xweb.web.XWebView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebResProvider {
    public static final String TAG = "WebResProvider";//打印TAG
    /**
     * Shared by every instance; when false, getWebRes always returns null and tryLoadWebURLs posts
     * nothing.
     */
    public static boolean isWebAcc = false;//web加速开关

    private Context context;
    private FileCache fileCache;
    /**
     * Set by tryLoadWebURLs and reset to null by ClearHandlerTask after the last preload.
     */
    private Handler handler;//预加载使用的Handler

    public WebResProvider(Context context) {
        // Falls back to a default CacheConfig, whose extension lists then decide what
        // shouldIntercept accepts.
        this(context, new CacheConfig());
    }

    public WebResProvider(Context context, CacheConfig config) {
        this.context = context;
        fileCache = new FileCache(context, config);
    }

    Handler getHandler() {
        return handler;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * url 是否来自静态资源域名
     */
    public boolean isStaticResUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().startsWith("https://static.example/")
                || url.toLowerCase().startsWith("http://static.example/");
    }

    /**
     * 读取url对应的静态文件资源
     * 1. 如果本地已缓存则读取本地缓存
     * 2. 否则重新发起请求，存储到本地磁盘，并返回 stream
     *
     * @param webURL         网页
     * @param requestHeaders http request headers
     * @return http response
     */
    @WithTryCatchRuntime
    public WebResourceResponse getWebRes(String webURL, Map<String, String> requestHeaders) {
        if (TextUtils.isEmpty(webURL)) {
            return null;
        }
        WebResourceResponse webResourceResponse = null;
        FileCache.WebCacheEntity cacheEntity = null;
        boolean shouldIntercepted = shouldIntercept(webURL);
        LogController.debug("270", TAG, "getWebRes() shouldIntercepted shouldIntercepted =" + shouldIntercepted + ",isWebAcc=" + isWebAcc
                + ",webURL =" + webURL);
        if (isWebAcc) {
            //需要拦截的网页资源才走缓存加速
            if (shouldIntercepted) {
                cacheEntity = fileCache.getWebCache(new FileCache.CacheIndex(webURL));
                if (cacheEntity != null) {
                    //读取命中率
                    markCacheHit(webURL);
                    LogController.debug("270", TAG, "getWebRes() 从缓存获取,webURL =" + webURL);
                } else {
                    //重新发起请求，存储到本地磁盘
                    cacheEntity = innerRequest(webURL, requestHeaders);
                    LogController.debug("270", TAG, "getWebRes() 从网络获取,webURL =" + webURL);
                }
            }
            if (cacheEntity != null) {
                // The constructor taking status and headers exists only from API 21, so older
                // devices get a response without the cached headers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webResourceResponse = new WebResourceResponse(cacheEntity.getContentType(), "utf-8",
                            200, "ok", cacheEntity.headers, cacheEntity.content);
                } else {
                    webResourceResponse = new WebResourceResponse(cacheEntity.getContentType(), "utf-8", cacheEntity.content);
                }
            }
        }
        LogController.debug("270", TAG, "getWebRes() cacheEntity=" + cacheEntity + ",Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT
                + ",webResourceResponse=" + webResourceResponse + ",webURL =" + webURL);
        // Null covers a switch that is off, a URL that is not intercepted and a failed fetch.
        return webResourceResponse;
    }

    public void updateCacheConfig(CacheConfig config) {
        if (fileCache != null) {
            // shouldIntercept reads the config on each call, so the new extension lists apply from
            // the next request.
            fileCache.setConfig(config);
        }
    }

    /**
     * 命中率
     */
    public void markCacheHit(String webURL) {

    }

    /**
     * 是否需要拦击网页资源
     */
    public boolean shouldIntercept(String webURL) {
        if (TextUtils.isEmpty(webURL)) {
            return false;
        }
        // Also admits https, since only the prefix is checked; schemes such as data: or file: are
        // rejected.
        if (!webURL.startsWith("http")) {
            return false;
        }
        String fileExtension = MimeTypeUtils.getUrlExtension(webURL);
        LogController.debug("270", TAG, "needIntercepted() extension=" + fileExtension + ",webURL=" + webURL);
        if (TextUtils.isEmpty(fileExtension)) {
            return false;
        }
        if (fileCache == null || fileCache.getConfig() == null) {
            return false;
        }
        //过滤包含在文件拦截黑名单里的网页资源
        if (fileCache.getConfig().isMediaExtension(fileExtension)) {
            return false;
        }
        //命中拦截的公式，才需要拦截并优化
        return fileCache.getConfig().isStaticExtension(fileExtension);
    }

    /**
     * 同步阻塞请求，响应码为 2xx 时将响应存储到本地缓存并返回缓存对象
     *
     * @param webURL         网页
     * @param requestHeaders http request headers
     * @return 缓存对象
     */
    @WithTryCatchRuntime
    public FileCache.WebCacheEntity innerRequest(String webURL, Map<String, String> requestHeaders) {
        LogController.debug("270", TAG, "innerRequest() webURL=" + webURL);
        HttpURLConnection conn = null;
        FileCache.WebCacheEntity cacheEntity = null;
        BufferedInputStream bis = null;
        try {
            URL url = new URL(webURL);
            conn = (HttpURLConnection) url.openConnection();
            //设置超时间为2秒
            conn.setConnectTimeout(2000);
            //设置从主机读取数据超时
            conn.setReadTimeout(2000);
            if (requestHeaders != null && !requestHeaders.isEmpty()) {
                //写入请求头
                Set<Map.Entry<String, String>> entrySet = requestHeaders.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    // Entries with an empty key or value are skipped rather than sent as blank
                    // headers.
                    if (TextUtils.isEmpty(entry.getKey())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(entry.getValue())) {
                        continue;
                    }
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            conn.connect();
            // For a status of 400 or more, getInputStream throws an IOException, which the catch
            // below logs, so the method returns null.
            bis = new BufferedInputStream(conn.getInputStream());
            FileCache.CacheIndex cacheIndex = new FileCache.CacheIndex(webURL);
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            HashMap<String, String> headerHashMap = new HashMap<>();
            StringBuilder sb = new StringBuilder(256);//构建缓存StringBuilder 节约内存消耗
            // Multi-valued headers are joined with commas: values ["a", "b"] become "a,b" once the
            // trailing comma is cut.
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                // The one builder is reused across headers, so it must be emptied first.
                sb.setLength(0);
                List<String> headersValue = entry.getValue();
                if (headersValue == null) {
                    continue;
                }
                for (String value : headersValue) {
                    sb.append(value).append(",");
                }
                if (sb.length() != 0) {
                    sb.setLength(sb.length() - 1);//去掉末尾的逗号
                }
                headerHashMap.put(entry.getKey(), sb.toString());
            }
            // Overrides any value the server sent, so cached responses can be read cross-origin.
            headerHashMap.put("Access-Control-Allow-Origin", "*");
            InputStream inputStream = conn.getInputStream();
            int responseCode = conn.getResponseCode();
            //将响应内容保存到缓存目录
            if (responseCode >= 200 && responseCode < 300 && inputStream != null) {
                FileCache.WebCacheEntity responseEntity = new FileCache.WebCacheEntity(headerHashMap, inputStream);
                cacheEntity = fileCache.saveWebCache(cacheIndex, responseEntity);
            }
        } catch (Exception e) {
            // Any failure, such as a timeout or a malformed URL, ends here and yields null.
            LogController.error("270", TAG, e.getMessage());
        } finally {
            if (bis != null) {
                try {
                    bis.close();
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

    /**
     * 预加载网页资源
     */
    @WithTryCatchRuntime
    public void tryLoadWebURLs(Context context, List<String> webURLs) {
        if (context == null) {
            return;
        }
        if (webURLs == null) {
            return;
        }
        if (webURLs.isEmpty()) {
            return;
        }
        LogController.debug("270", TAG, "tryLoadWebURLs() ,isWebAcc=" + isWebAcc);
        if (isWebAcc) {
            XWebView webView = new XWebView(context.getApplicationContext(), null);//这个地方取context.getApplicationContext避免内存泄露
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, and every posted task runs there.
            handler = new Handler();
            int index = 0;
            for (String webURL : webURLs) {
                if (TextUtils.isEmpty(webURL)) {
                    continue;
                }
                //依次间隔1000毫秒加载
                handler.postDelayed(new PreloadTask(this, webView, webURL), 1000 * (++index));
            }
            //最后一个加载1000毫秒后清除handler中剩余的消息并释放handler和webView
            handler.postDelayed(new ClearHandlerTask(this, webView), 1000 * (webURLs.size() + 1));
        }
    }

}
