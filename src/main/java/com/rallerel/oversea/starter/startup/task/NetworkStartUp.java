/*
 * Configures the app's shared HTTP client during startup. init wraps runInit in a join point and
 * runs it through LibTryCatchRuntimeAspect by way of NetworkStartUpInvoker. runInit initializes
 * ApiCacheManager first, because initHttp reads the cached HostConfig from it. initHttp then picks
 * a host config, fills the static httpBuilder, passes it to HttpManager and registers a listener
 * that posts HTTP/3 timing events. AbNewCookieInterceptor keeps one piece of state: the previous
 * request id, which links each request to the one before it.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.HostCookieManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpAnalyzer;
import com.cyvenor.task.http.HttpManager;
import com.cyvenor.task.http.host.DefaultHostResolver;
import com.cyvenor.task.http.host.HostConfig;

import d80.JoinPointFactory;

import logging.LogPrinter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestFinishedData;
import okhttp3.RequestFinishedListener;

import org.aspectj.lang.JoinPoint;

import app.util7.DeviceInfo;
import app.util7.PrefsKeys;

import app.net.monitor.EventListenerWrap;

import app.startup.hooks.NetworkStartUpInvoker;

/**
 * 网络配置任务，初始化NetWorkClient
 */
public class NetworkStartUp {
    /**
     * Created lazily by getInstance on its first call.
     */
    public static NetworkStartUp instance;
    /**
     * Set by each initHttp call and returned by getHttpBuilder, so it is null until initHttp has
     * run.
     */
    public static HttpManager.HttpClientConfig httpBuilder;
    /**
     * Static description of init's execution. It is built once in the static block and passed to
     * makeJP on every init call.
     */
    public static JoinPoint.StaticPart initStaticPart;

    static {
        // Runs when the class loads, so initStaticPart is set before any init call reads it.
        initStaticParts();
    }

    /**
     * Static bridge used by the anonymous RequestFinishedListener. A MalformedURLException from
     * reportHttp3Metrics passes through to that listener's catch.
     */
    public static void callReportHttp3Metrics(NetworkStartUp up, RequestFinishedData requestFinishedData) throws MalformedURLException {
        up.reportHttp3Metrics(requestFinishedData);
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("NetworkStartUp.java", NetworkStartUp.class);
        // Describes a public void init(Context context) declared on this class.
        initStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.rallerel.oversea.starter.startup.task.NetworkStartUp",
                        "android.content.Context", "context", "", "void"), 69);
    }

    public static HttpManager.HttpClientConfig getHttpBuilder() {
        return httpBuilder;
    }

    public static NetworkStartUp getInstance() {
        if (instance == null) {
            instance = new NetworkStartUp();
        }
        return instance;
    }

    // 切面包装后执行的 init 方法体
    public static final void runInit(NetworkStartUp up, Context context, JoinPoint joinPoint) {
        LogPrinter.log(0, "MgLogStartUp", "init() end");
        // Must come before initHttp, whose first step reads HostConfig from this cache.
        ApiCacheManager.getInstance().init(ImgoApplication.getApplication(), "apicache");
        up.initHttp();
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(initStaticPart, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            // The array order {this, context, joinPoint} matches runInit's parameter order, which
            // the invoker relies on when it unpacks it.
            aspect.excuteWithTryCatch(new NetworkStartUpInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged, even a checked one, without declaring it on
            // init.
            throw sneakyThrow(throwable);
        }
    }

    public final void initHttp() {

        // Looks up the cache by the HostConfig class name; null means nothing is stored, and then
        // the built-in default is used.
        HostConfig hostConfigLocal = (HostConfig) ApiCacheManager.getInstance().get(HostConfig.class.getName());
        if (hostConfigLocal != null) {
            DefaultHostResolver.setHostConfig(hostConfigLocal);
        } else {
            useDefaultHostConfig();
        }

        // Each call builds a fresh config and replaces the static field, so a second initHttp
        // discards earlier settings.
        httpBuilder = new HttpManager.HttpClientConfig();
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("_support", "10100001");
        httpBuilder.setExtraParams(extraParams);
        httpBuilder.setExecutor(ThreadManager.getNetWorkExecutorService());
        httpBuilder.setUserAgent(DeviceInfo.getUserAgent());
        // Capture logging is on only when this preference is true; when the key is absent it stays
        // off.
        httpBuilder.setLoggingEnabled(PrefsKeys.getBooleanOrFalse("allpw_net_capture"));
        httpBuilder.setRetryEnabled(true);

        // add the okhttp listener.
        try {
            // The switch defaults to true when unset. The listener factory and the network
            // interceptor are added together or not at all.
            if (PrefsKeys.getBoolean("SDK_UM_APM_SWITCH", true)) {
                EventListenerWrap.getDefaultInstance().addListenerFactory(OkHttpListener.get());
                httpBuilder.addNetworkInterceptor(new OkHttpInterceptor());
            }
        } catch (Throwable e) {
            // Any failure here is printed and setup continues without the monitoring hooks.
            e.printStackTrace();
        }

        // The factory comes from EventListenerWrap, which holds the listener factory added above
        // when the switch is on.
        httpBuilder.setClientFactory(EventListenerWrap.defaultFactory());

        // Application interceptor that attaches per-host cookies and chained request id headers.
        httpBuilder.addInterceptor(new AbNewCookieInterceptor());

        // Every setting has to be on httpBuilder before this call, because HttpManager is
        // initialized from it here.
        HttpManager.initWithConfig(ImgoApplication.getApplication(), httpBuilder);
        HttpAnalyzer.getInstance().setEnabled(false);

        HttpManager.registerHandler(new RequestFinishedListener() {
            @Override
            public void onRequestFinished(@NonNull RequestFinishedData requestFinishedData) {
                try {
                    // Exceptions from reporting, including a URL that cannot be parsed, are
                    // printed here and do not propagate out of onRequestFinished().
                    NetworkStartUp.callReportHttp3Metrics(NetworkStartUp.this, requestFinishedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 本地无缓存的 HostConfig 时，使用的默认host地址
     */
    public final void useDefaultHostConfig() {
        // Default has one retry entry whose master and host are the same address, plus one backup
        // address. All three status flags are set to 1.
        HostConfig hostConfig = new HostConfig();
        HostConfig.Entry entry = new HostConfig.Entry();
        entry.master = "https://primary.host.example";
        entry.host = "https://primary.host.example";
        entry.backup = new ArrayList<>();
        entry.backup.add("https://backup.host.example");
        hostConfig.retryHosts.add(entry);
        hostConfig.chemestatus = 1;
        hostConfig.masterStatus = 1;
        hostConfig.retryStatus = 1;

        DefaultHostResolver.setHostConfig(hostConfig);
    }

    /**
     * Reads the timing fields of a finished request into a map and posts it as an "http3" event.
     */
    public final void reportHttp3Metrics(RequestFinishedData requestFinishedData) throws MalformedURLException {
        String version = requestFinishedData.getProtocol();
        // Only requests whose protocol is "quic" or "h3" are posted; every other value is ignored.
        if ("quic".equals(version) || "h3".equals(version)) {
            //当前请求采用的协议为http3
            Map<String, Object> map = new HashMap<>();
            map.put("total_time", requestFinishedData.getTotalTime());
            map.put("dns_time", requestFinishedData.getDnsTime());
            map.put("connect_time", requestFinishedData.getConnectTime());
            map.put("ssl_time", requestFinishedData.getSslTime());
            map.put("send_time", requestFinishedData.getSendTime());
            map.put("response_time", requestFinishedData.getResponseTime());
            map.put("url", requestFinishedData.getUrl());
            // The host is parsed from the URL string. If that string is malformed the exception is
            // thrown here, before the post, so no event is sent for that request.
            map.put("host", new URL(requestFinishedData.getUrl()).getHost());
            map.put("success", requestFinishedData.getSuccess());
            MGDCManager.getInstance().postEventExtras("http3", map);
        }
    }

    /**
     * The unchecked cast to T lets callers throw any Throwable as if it were unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Each request gets the cookies stored for its host and a fresh id. The previous request's id
     * is sent too, so requests form a chain.
     */
    private static class AbNewCookieInterceptor implements Interceptor {

        /**
         * Id given to the most recent request through this interceptor; null before the first
         * request.
         */
        private String lastRequestId = null;
        /**
         * Guards lastRequestId so that reading the parent id and assigning the new id happen as
         * one step.
         */
        private final Object lock = new Object();

        public AbNewCookieInterceptor() {
        }

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();

            String host = request.url().host();
            HostCookieManager manager = HostCookieManager.getInstance();

            Request.Builder builder = request.newBuilder();

            // The key is the value from request.url().host(). A null cookie means no Cookie header is
            // added.
            String cookie = manager.getCookie(host);
            if (cookie != null) {
                builder.header("Cookie", cookie);
            }

            String parentId;
            String lastTmpId;

            // Example: the first request sees null, so parentId is "" and only x-r-i=U1 is sent.
            // The next request sends x-r-i-i=U1 and x-r-i=U2. Two concurrent requests never get
            // the same parent.
            synchronized (lock) {
                parentId = lastRequestId;
                if (parentId == null) {
                    parentId = "";
                }
                lastRequestId =  UUID.randomUUID().toString();
                // Copied inside the lock so that this request's header matches what the next
                // request will read as its parent.
                lastTmpId = lastRequestId;
            }

            if (!TextUtils.isEmpty(parentId)) {
                // 有父请求的id
                builder.header("x-r-i-i", parentId);
            }

            // 本次请求的id
            builder.header("x-r-i", lastTmpId);

            Response response = chain.proceed(builder.build());

            // Stores the response's cookies under the same host key used for the lookup above.
            manager.saveCookies(host, response.headers());

            return response;
        }
    }
}
