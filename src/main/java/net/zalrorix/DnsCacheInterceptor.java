/*
 * Rewrites OkHttp requests according to a CdnConfig. When the config is enabled, it swaps the
 * request's scheme and host for a mapped one and sends the request through primaryClient. On
 * failure it retries the same path across a list of alternative hosts with fallbackClient.
 * updateConfig sets config and builds both clients, and while config is null intercept passes
 * requests straight through. Host mappings and host lists are memoised per scheme-plus-host in LRU
 * caches of 50 entries. retryIndexCache records, per full URL, the next list position while a
 * retry loop is running.
 */
package net.zalrorix;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.imagelib.ImageLibSource;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cdn.CdnConfig;
import httpclient.RequestBuilderFactory;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DnsCacheInterceptor implements Interceptor {
    public static final String SCHEME_SEPARATOR = "://";
    /**
     * While null, intercept forwards every request unchanged and each timeout getter returns
     * DEFAULT_TIMEOUT_MS.
     */
    public CdnConfig config;

    public static final int DEFAULT_TIMEOUT_MS = 3000;
    /**
     * Both overrides use DEFAULT_TIMEOUT_MS as their "unset" marker, so an override of exactly
     * 3000 ms cannot be told apart from none and the CDN config value is used instead.
     */
    public int connectTimeoutOverride = DEFAULT_TIMEOUT_MS;
    public int readTimeoutOverride = DEFAULT_TIMEOUT_MS;

    public static class InstanceHolder {
        public static DnsCacheInterceptor INSTANCE = new DnsCacheInterceptor();

        public static DnsCacheInterceptor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Feeds fallbackClient. Example: no override and config.connectTimeoutSec = 5 gives 5000 ms; 0
     * or a negative value gives 3000 ms.
     */
    public int getConnectTimeout() {
        // connectTimeout 取 readTimeoutOverride 或 CDN 配置值
        if (readTimeoutOverride != DEFAULT_TIMEOUT_MS) return readTimeoutOverride;
        if (config == null) return DEFAULT_TIMEOUT_MS;
        return config.connectTimeoutSec > 0 ? config.connectTimeoutSec * 1000 : DEFAULT_TIMEOUT_MS;
    }

    /**
     * Second timeout of fallbackClient, with the same seconds-to-milliseconds conversion as
     * getConnectTimeout but keyed on connectTimeoutOverride.
     */
    public int getConnectTimeoutDefault() {
        // 如果 connectTimeoutOverride 被单独配置则用它，否则取配置值
        if (connectTimeoutOverride != DEFAULT_TIMEOUT_MS) return connectTimeoutOverride;
        if (config == null) return DEFAULT_TIMEOUT_MS;
        return config.connectTimeoutSec > 0 ? config.connectTimeoutSec * 1000 : DEFAULT_TIMEOUT_MS;
    }

    /**
     * Feeds primaryClient; config.requestTimeoutSec = 2 gives 2000 ms, and a non-positive value
     * gives 3000 ms.
     */
    public int getRequestTimeout() {
        // requestTimeout 取 readTimeoutOverride 或 CDN 配置值
        if (readTimeoutOverride != DEFAULT_TIMEOUT_MS) return readTimeoutOverride;
        if (config == null) return DEFAULT_TIMEOUT_MS;
        return config.requestTimeoutSec > 0 ? config.requestTimeoutSec * 1000 : DEFAULT_TIMEOUT_MS;
    }

    public int getRequestTimeoutDefault() {
        // 如果 connectTimeoutOverride 被单独配置则用它，否则取配置值
        if (connectTimeoutOverride != DEFAULT_TIMEOUT_MS) return connectTimeoutOverride;
        if (config == null) return DEFAULT_TIMEOUT_MS;
        return config.requestTimeoutSec > 0 ? config.requestTimeoutSec * 1000 : DEFAULT_TIMEOUT_MS;
    }

    public DnsCacheInterceptor() {
    }

    /**
     * Returns the InstanceHolder's shared instance; the public constructor still allows separate
     * instances.
     */
    @NonNull
    public static DnsCacheInterceptor getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Null until updateConfig runs; while null, intercept sends the first attempt down the chain
     * and skips the host-list retries.
     */
    public OkHttpClient primaryClient;   // 主请求客户端
    public OkHttpClient fallbackClient;  // 降级客户端：按 IP 列表轮询重试时使用

    /**
     * 根据 CDN 配置重建两个 OkHttpClient：
     * - primaryClient：首次请求使用
     * - fallbackClient：首次请求失败后按 IP 列表轮询重试使用
     */
    public void updateConfig(@Nullable CdnConfig config) {
        ImageLibSource.SourceProvider source = ImageLibSource.source;
        // Falls back to an empty host when the image library has no source provider registered.
        String cdnHost = source != null ? source.getCdnHost() : "";
        // Assigned before the clients are built because the timeout getters called below read
        // this.config.
        this.config = config;

        // 主客户端，超时取 getRequestTimeout / getRequestTimeoutDefault
        primaryClient = RequestBuilderFactory.createBuilder(config != null && config.useHttpDns, cdnHost)
                .g(getRequestTimeout(), TimeUnit.MILLISECONDS)
                .y(getRequestTimeoutDefault(), TimeUnit.MILLISECONDS)
                .build();

        // 备用客户端，超时取 getConnectTimeout / getConnectTimeoutDefault
        fallbackClient = RequestBuilderFactory.createBuilder(config != null && config.useHttpDns, cdnHost)
                .g(getConnectTimeout(), TimeUnit.MILLISECONDS)
                .y(getConnectTimeoutDefault(), TimeUnit.MILLISECONDS)
                .build();
    }


    // retry index cache
    public LruCache<String, Integer> retryIndexCache = new LruCache<>(50);

    @Override
    public Response intercept(Chain chain) throws IOException {

        // 1. 获取 request 和 url
        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url();
        // Pass-through path; any Throwable, not only IOException, is rethrown as an IOException
        // carrying its toString text.
        if (httpUrl == null || config == null || !config.isEnabled()) {
            try {
                return chain.proceed(originalRequest);
            } catch (Throwable e) {
                throw new IOException(e.toString());
            }
        }

        // 2. 构建域名（scheme://host），如 "https://img.cdn.example.com"
        String domain = httpUrl.scheme() + SCHEME_SEPARATOR + httpUrl.host();

        // 3. 从缓存或配置中查找 IP 列表
        List<String> list = lookupIps(domain, config);
        // 4. 从缓存或配置中查找域名映射
        String url = resolveHost(domain, config);
        // 5. 构建完整 URL 字符串（用作缓存 key）
        String defaultUrl = httpUrl.url().toString();

        // 6. 构建实际请求（走 IP 或原始 URL）
        Request request;
        if (!TextUtils.isEmpty(url)) {
            // A mapped value that is not a valid URL throws MalformedURLException from here,
            // before any request is made.
            URL ipAddr = new URL(url);
            String host = ipAddr.getHost();
            String s = ipAddr.getProtocol();
            HttpUrl.Builder newBuilder = originalRequest.url().newBuilder().scheme(s).host(host);
            Request.Builder builder = originalRequest.newBuilder().url(newBuilder.build());
            request = builder.build();
        } else {
            request = originalRequest;
        }

        // 7. 第一次请求
        Response response = null;
        boolean success;
        IOException ioException = null;
        try {
            // Unmapped requests continue down the chain; mapped ones use primaryClient and its own
            // timeouts when it exists.
            if (TextUtils.isEmpty(url)) {
                response = chain.proceed(request);
            } else {
                if (primaryClient != null) {
                    response = primaryClient.newCall(request).execute();
                } else {
                    response = chain.proceed(request);
                }

            }
            // isSuccessful means a 2xx status; any other code counts as failure and can start the
            // retry below.
            success = response.isSuccessful();
        } catch (Throwable e) {
            if (e instanceof IOException) {
                ioException = (IOException) e;
                // An IOException whose text contains "Canceled" is marked successful so no retry
                // starts, yet it is kept and still thrown at the end.
                success = e.toString().contains("Canceled");
            } else {
                success = false;
                ioException = new IOException(e.toString());
            }
        }

        // 8. 第一次请求失败，尝试 IP 轮询重试
        if (fallbackClient != null && !success && list != null && !list.isEmpty()) {
            // Retries run only when fallbackClient is built, the first attempt failed and the host
            // list is non-empty.
            int tries = list.size();
            int idx = 0;

            // 从 retryIndexCache 读取之前尝试过的 index
            Integer retryIndex = retryIndexCache.get(defaultUrl);
            // Resumes from the position stored by another call for the same full URL that is still
            // retrying; each call that reaches the end removes the entry, so it lives only while a
            // retry loop runs.
            if (retryIndex != null) {
                idx = retryIndex;
            }

            try {
                // One delay here and another before each attempt, so with a retry delay of d ms
                // the first retry starts 2d ms after the failure.
                Thread.sleep(config.getRetryDelay());
            } catch (InterruptedException e) {
                // An interrupted sleep is only printed, and the retry goes on.
                e.printStackTrace();
            }

            // Walks the list from idx until an attempt succeeds or the list runs out; e.g. with 3
            // hosts where the second succeeds, positions 0 and 1 are tried and 2 never is.
            while (!success && idx < tries && idx >= 0) {
                int current = idx;
                idx++;
                // 记录下一个 index，缓存起来
                retryIndexCache.put(defaultUrl, idx);

                if (current >= 0 && current < tries) {
                    String ipUrl = list.get(current);
                    // Empty entries are skipped with no delay and no request.
                    if (!TextUtils.isEmpty(ipUrl)) {
                        URL ipAddr = new URL(ipUrl);
                        String host = ipAddr.getHost();
                        String s = ipAddr.getProtocol();
                        HttpUrl.Builder newBuilder = originalRequest.url().newBuilder().scheme(s).host(host);
                        Request.Builder builder = originalRequest.newBuilder().url(newBuilder.build());
                        request = builder.build();

                        try {
                            Thread.sleep(config.getRetryDelay());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        try {
                            // 使用 fallbackClient 重试
                            if (response != null) {
                                // The previous response is closed before it is replaced, so only
                                // the final response stays open for the caller.
                                response.close();
                                response = null;
                            }
                            response = fallbackClient.newCall(request).execute();
                            success = response.isSuccessful();
                            // Any response clears an earlier exception, so the last attempt alone
                            // decides whether intercept throws or returns.
                            ioException = null;
                        } catch (Throwable e) {
                            if (e instanceof IOException) {
                                ioException = (IOException) e;
                                success = e.toString().contains("Canceled");
                            } else {
                                success = false;
                                ioException = new IOException(e.toString());
                            }
                        }
                    }
                }
            }
        }

        // 9. 清除 retryIndexCache 中当前 url 的记录
        if (!TextUtils.isEmpty(defaultUrl)) {
            retryIndexCache.remove(defaultUrl);
        }

        // A non-2xx response is returned as is; when every retry gets a status code, the caller
        // receives the last host's response.
        if (ioException != null) {
            throw ioException;
        } else {
            return response;
        }
    }

    // ip cache
    public LruCache<String, List<String>> ipCache = new LruCache<>(50);
    // host mapping cache
    public LruCache<String, String> hostMappingCache = new LruCache<>(50);

    /**
     * Keyed by scheme-plus-host; a null answer from config is not cached and is asked for again
     * next time, while an empty list is cached.
     */
    @Nullable
    public List<String> lookupIps(@Nullable String url, @Nullable CdnConfig config) {
        List<String> list = null;
        if (!TextUtils.isEmpty(url)) {
            list = ipCache.get(url);
            if (list == null) {
                if (config != null) {
                    list = config.lookupIps(url);
                    if (list != null) ipCache.put(url, list);
                }
            }
        }
        return list;
    }

    /**
     * A cached empty string counts as a miss, so config is queried again; a null result is never
     * cached.
     */
    @Nullable
    public String resolveHost(@Nullable String url, @Nullable CdnConfig config) {
        String host = null;
        if (!TextUtils.isEmpty(url)) {
            host = hostMappingCache.get(url);
            if (TextUtils.isEmpty(host)) {
                if (config != null) {
                    host = config.lookupHost(url);
                    if (host != null) hostMappingCache.put(url, host);
                }
            }
        }
        return host;
    }

}
