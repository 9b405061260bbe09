package com.cyvenor.task.http;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.trace.CollectCallExecutor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.a0_2;
import okhttp3.c0_2;
import okhttp3.e0_2;
import okhttp3.g0_2;
import okhttp3.h0_2;
import okhttp3.p_2;
import okhttp3.q_2;
import okhttp3.u_2;
import okhttp3.v_2;

/***
 * Holds the shared OkHttp client and its configuration.
 */
public class HttpManager {

  /**
   * Shared static state, written only from the main thread by createClient and initWithConfig.
   */
  public static c0_2 okHttpClient;
  public static ConnectivityManager connectivityManager;
  public static HttpClientConfig config;
  public static ArrayList<String> hostList;

  /**
   * @param host string param
   */
  public static void addHost(@NonNull String host) {
    // The list is created lazily. Duplicates are ignored, so each host keeps its first position.
    if (hostList == null) {
      hostList = new ArrayList<>();
    }
    if (!hostList.contains(host)) {
      hostList.add(host);
    }
  }

  public static void registerHandler(g0_2 listener) {
    p_2.a.d(listener);
  }

  //将配置应用到builder

  public static void applyConfig(final c0_2.b_2 builder, final HttpClientConfig config) {
    // The executor is passed on even when it is null.
    CollectCallExecutor.setExecutorService(HttpClientConfig.getExecutor(config));
    if (HttpClientConfig.getClient(config) != null) {
      builder.m(HttpClientConfig.getClient(config));
    }
    if (HttpClientConfig.getClientFactory(config) != null) {
      builder.n(HttpClientConfig.getClientFactory(config));
    }
    //application interceptor
    if (HttpClientConfig.getInterceptors(config) != null) {
      for (a0_2 interceptor : (ArrayList<a0_2>) HttpClientConfig.getInterceptors(config)) {
        builder.a(interceptor);
      }
    }
    if (HttpClientConfig.getCookieJar(config) != null) {
      builder.l(HttpClientConfig.getCookieJar(config));
    }
    //setting default user agent
    builder.a(new a0_2() {
      @Override
      public h0_2 intercept(a0_2.a_2 chain) throws IOException {
        e0_2 request = chain.request();
        String agent = HttpClientConfig.getUserAgent(config);
        // The agent is added only when the config has one and the request has none, so a request's
        // own User-Agent wins.
        if (!TextUtils.isEmpty(agent) && TextUtils.isEmpty(request.c("User-Agent"))) {
          e0_2.a_2 requestBuilder = request.h();
          requestBuilder.a("User-Agent", agent);
          return chain.c(requestBuilder.b());
        }
        return chain.c(request);
      }
    });
    if (HttpClientConfig.isRetryEnabled(config)) {
      builder.a(new q_2());
    }
    //network interceptor
    if (HttpClientConfig.getNetworkInterceptors(config) != null) {
      for (a0_2 networkInterceptor : (ArrayList<a0_2>) HttpClientConfig.getNetworkInterceptors(config)) {
        builder.b(networkInterceptor);
      }
    }
    if (HttpClientConfig.getCache(config) != null) {
      builder.j(HttpClientConfig.getCache(config));
    }
    HttpManager.config = config;
  }

  //创建client对象
  public static void createClient(HttpClientConfig config) {
    // Off the main thread this returns silently and keeps the old client. On the main thread,
    // unlike initWithConfig, it replaces any existing client.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      return;
    }
    final c0_2.b_2 builder = new c0_2.b_2();
    // With a null config the client is built with builder defaults only.
    if (config != null) {
      applyConfig(builder, config);
    }
    okHttpClient = builder.d();
  }

  @Nullable
  public static HttpURLConnection openHttpConnection(final @NonNull String url) {
    try {
      return (HttpURLConnection) new URL(url).openConnection();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Nullable
  public static HttpURLConnection openUrlConnection(final @NonNull String url) {
    if (url.startsWith("http://")) {
      return openHttpConnection(url);
    } else if (url.startsWith("https://")) {
      return openHttpsConnection(url);
    }
    return null;
  }

  @Nullable
  public static HttpsURLConnection openHttpsConnection(final @NonNull String url) {
    try {
      return (HttpsURLConnection) new URL(url).openConnection();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static HttpClientConfig getConfig() {
    return config;
  }

  public static c0_2 getClient() {
    return okHttpClient;
  }

  @Nullable
  public static ArrayList<String> getHosts() {
    return hostList;
  }

  public static void init(Application application) {
    initWithConfig(application, new HttpClientConfig());
  }

  public static void initWithConfig(Application application, HttpClientConfig config) {
    // Runs only on the main thread and only once. Later calls return without applying the new
    // config.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      return;
    }
    if (okHttpClient != null) {
      return;
    }
    // connectivityManager is set only here, so isNetworkAvailable reports false until init has
    // run.
    connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
    final c0_2.b_2 builder = new c0_2.b_2();
    if (config != null) {
      if (HttpClientConfig.isRetryEnabled(config)) {
        p_2.a.h(application);
      }
      applyConfig(builder, config);
    }
    okHttpClient = builder.d();
  }

  /**
   * Returns false when init has not run, when there is no active network, or when it is not
   * connected.
   */
  public static boolean isNetworkAvailable() {
    boolean result = false;
    if (connectivityManager != null) {
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
        result = true;
      }
    }
    return result;
  }

  public static class HttpClientConfig {
    public v_2 client;
    public v_2.c_2 clientFactory;
    public u_2 cookieJar;
    public okhttp3.n_2 cache;
    public ExecutorService executor;
    public ArrayList<a0_2> interceptors = new ArrayList<>();
    public ArrayList<a0_2> networkInterceptors = new ArrayList<>();
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> extraParams = new HashMap<>();
    /**
     * Used only for requests that do not set their own User-Agent.
     */
    public String userAgent = "okhttp/imgotv";
    public boolean loggingEnabled = false;
    public boolean retryEnabled = false;

    /**
     * These static getters dereference config, so callers must pass a non-null config.
     */
    public static boolean isRetryEnabled(HttpClientConfig config) {
      return config.retryEnabled;
    }

    public static ExecutorService getExecutor(HttpClientConfig config) {
      return config.executor;
    }

    public static v_2 getClient(HttpClientConfig config) {
      return config.client;
    }

    public static v_2.c_2 getClientFactory(HttpClientConfig config) {
      return config.clientFactory;
    }

    public static ArrayList getInterceptors(HttpClientConfig config) {
      return config.interceptors;
    }

    public static u_2 getCookieJar(HttpClientConfig config) {
      return config.cookieJar;
    }

    public static String getUserAgent(HttpClientConfig config) {
      return config.userAgent;
    }

    public static ArrayList getNetworkInterceptors(HttpClientConfig config) {
      return config.networkInterceptors;
    }

    public static okhttp3.n_2 getCache(HttpClientConfig config) {
      return config.cache;
    }

    public HttpClientConfig addInterceptor(a0_2 interceptor) {
      interceptors.add(interceptor);
      return this;
    }

    public HttpClientConfig addNetworkInterceptor(a0_2 interceptor) {
      // Unlike addInterceptor, null is dropped here.
      if (interceptor != null) {
        networkInterceptors.add(interceptor);
      }
      return this;
    }

    public HttpClientConfig setExtraParams(HashMap<String, String> params) {
      extraParams = params;
      return this;
    }

    public HttpClientConfig setHeaders(HashMap<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public void setCache(okhttp3.n_2 cache) {
      this.cache = cache;
    }

    public void setUserAgent(String userAgent) {
      this.userAgent = userAgent;
    }

    public void setCookieJar(u_2 cookieJar) {
      this.cookieJar = cookieJar;
    }

    public HttpClientConfig setClient(v_2 client) {
      this.client = client;
      return this;
    }

    public HttpClientConfig setClientFactory(v_2.c_2 clientFactory) {
      this.clientFactory = clientFactory;
      return this;
    }

    public HttpClientConfig setExecutor(ExecutorService executor) {
      this.executor = executor;
      return this;
    }

    public HttpClientConfig setRetryEnabled(boolean enable) {
      retryEnabled = enable;
      return this;
    }

    public HttpClientConfig setLoggingEnabled(boolean enable) {
      loggingEnabled = enable;
      return this;
    }
  }
}
