/*
 * Keeps one process-wide OkHttpClient in static fields, along with the config it was built from, a
 * ConnectivityManager and a host list. initWithConfig must run on the main thread and builds the
 * client only once; it starts CronetEnv when retries are enabled and passes the config through
 * applyConfig. createClient rebuilds the client from the main thread each time it is called. Both
 * install BackendDns as the resolver. Plain URLConnection helpers and a network check are also
 * offered; the check returns false until init has set the ConnectivityManager.
 */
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

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.CronetEnv;
import okhttp3.CronetInterceptor;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestFinishedListener;
import okhttp3.Response;

/***
 * Holds the shared OkHttp client and its configuration. Its requests go to the backend host that
 * {@link BackendDns} reads from the settings.
 */
public class HttpManager {

  /**
   * Null until initWithConfig or createClient runs on the main thread.
   */
  public static OkHttpClient okHttpClient;
  public static ConnectivityManager connectivityManager;
  public static HttpClientConfig config;
  /**
   * Created on the first addHost call and kept free of duplicates; getHosts returns null before
   * that.
   */
  public static ArrayList<String> hostList;

  /**
   * @param host string param
   */
  public static void addHost(@NonNull String host) {
    if (hostList == null) {
      hostList = new ArrayList<>();
    }
    if (!hostList.contains(host)) {
      hostList.add(host);
    }
  }

  /**
   * Listeners are registered on the CronetEnv singleton, not on the OkHttpClient.
   */
  public static void registerHandler(RequestFinishedListener listener) {
    CronetEnv.INSTANCE.addListener(listener);
  }

  //将配置应用到builder

  public static void applyConfig(final OkHttpClient.Builder builder, final HttpClientConfig config) {
    // Sets the executor process-wide on CollectCallExecutor, even when the config's executor is
    // null.
    CollectCallExecutor.setExecutorService(HttpClientConfig.getExecutor(config));
    if (HttpClientConfig.getClient(config) != null) {
      builder.eventListener(HttpClientConfig.getClient(config));
    }
    if (HttpClientConfig.getClientFactory(config) != null) {
      builder.eventListenerFactory(HttpClientConfig.getClientFactory(config));
    }
    //application interceptor
    if (HttpClientConfig.getInterceptors(config) != null) {
      for (Interceptor interceptor : (ArrayList<Interceptor>) HttpClientConfig.getInterceptors(config)) {
        builder.addInterceptor(interceptor);
      }
    }
    if (HttpClientConfig.getCookieJar(config) != null) {
      builder.cookieJar(HttpClientConfig.getCookieJar(config));
    }
    //setting default user agent
    builder.addInterceptor(new Interceptor() {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Reads the captured config on every request, so a later setUserAgent on that same object
        // changes the header for later calls.
        String agent = HttpClientConfig.getUserAgent(config);
        // A User-Agent already set by the caller is kept, and an empty userAgent adds nothing.
        if (!TextUtils.isEmpty(agent) && TextUtils.isEmpty(request.header("User-Agent"))) {
          Request.Builder requestBuilder = request.newBuilder();
          requestBuilder.addHeader("User-Agent", agent);
          return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(request);
      }
    });
    if (HttpClientConfig.isRetryEnabled(config)) {
      builder.addInterceptor(new CronetInterceptor());
    }
    //network interceptor
    if (HttpClientConfig.getNetworkInterceptors(config) != null) {
      for (Interceptor networkInterceptor : (ArrayList<Interceptor>) HttpClientConfig.getNetworkInterceptors(config)) {
        builder.addNetworkInterceptor(networkInterceptor);
      }
    }
    // This is OkHttp's own response cache and is separate from HttpDiskCache.
    if (HttpClientConfig.getCache(config) != null) {
      builder.cache(HttpClientConfig.getCache(config));
    }
    // Only the config is stored here; the caller builds the client from the builder afterwards.
    HttpManager.config = config;
  }

  //创建client对象
  public static void createClient(HttpClientConfig config) {
    // Calls made off the main thread return without building a client.
    if (Looper.getMainLooper() != Looper.myLooper()) {
      return;
    }
    final OkHttpClient.Builder builder = new OkHttpClient.Builder().dns(BackendDns.INSTANCE);
    if (config != null) {
      applyConfig(builder, config);
    }
    // Replaces any existing client, whereas initWithConfig keeps the first one.
    okHttpClient = builder.build();
  }

  @Nullable
  public static HttpURLConnection openHttpConnection(final @NonNull String url) {
    try {
      // openConnection does not connect yet; a malformed URL or an IO error prints the trace and
      // returns null.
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

  public static OkHttpClient getClient() {
    return okHttpClient;
  }

  @Nullable
  public static ArrayList<String> getHosts() {
    return hostList;
  }

  public static void init(Application application) {
    // The default config has retries off, user agent "okhttp/imgotv" and empty interceptor lists.
    initWithConfig(application, new HttpClientConfig());
  }

  public static void initWithConfig(Application application, HttpClientConfig config) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      return;
    }
    // A second call is ignored, so the first config wins; createClient is the path that rebuilds.
    if (okHttpClient != null) {
      return;
    }
    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
    connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
    final OkHttpClient.Builder builder = new OkHttpClient.Builder().dns(BackendDns.INSTANCE);
    if (config != null) {
      if (HttpClientConfig.isRetryEnabled(config)) {
        // CronetEnv.init runs only on this path; createClient never calls it.
        CronetEnv.INSTANCE.init(application);
      }
      applyConfig(builder, config);
    }
    okHttpClient = builder.build();
  }

  /**
   * Returns false before initWithConfig has set connectivityManager, and also when there is no
   * active network or it is not connected.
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

  /**
   * Mutable options that applyConfig reads. The setters return this for chaining, except setCache,
   * setUserAgent and setCookieJar.
   */
  public static class HttpClientConfig {
    public EventListener client;
    public EventListener.Factory clientFactory;
    public CookieJar cookieJar;
    public Cache cache;
    public ExecutorService executor;
    /**
     * applyConfig copies these lists into the builder, so interceptors added after the client is
     * built have no effect on it.
     */
    public ArrayList<Interceptor> interceptors = new ArrayList<>();
    public ArrayList<Interceptor> networkInterceptors = new ArrayList<>();
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> extraParams = new HashMap<>();
    public String userAgent = "okhttp/imgotv";
    public boolean loggingEnabled = false;
    public boolean retryEnabled = false;
    /**
     * The resolver a subscriber asks for (the DNS config's {@code MGDns}); the client keeps
     * {@link BackendDns}, which sends every host to the backend host setting.
     */
    public Dns dns;

    /**
     * The static accessors read config directly, so they throw on a null config; the callers here
     * check for null first.
     */
    public static boolean isRetryEnabled(HttpClientConfig config) {
      return config.retryEnabled;
    }

    public static ExecutorService getExecutor(HttpClientConfig config) {
      return config.executor;
    }

    public static EventListener getClient(HttpClientConfig config) {
      return config.client;
    }

    public static EventListener.Factory getClientFactory(HttpClientConfig config) {
      return config.clientFactory;
    }

    public static ArrayList getInterceptors(HttpClientConfig config) {
      return config.interceptors;
    }

    public static CookieJar getCookieJar(HttpClientConfig config) {
      return config.cookieJar;
    }

    public static String getUserAgent(HttpClientConfig config) {
      return config.userAgent;
    }

    public static ArrayList getNetworkInterceptors(HttpClientConfig config) {
      return config.networkInterceptors;
    }

    public static Cache getCache(HttpClientConfig config) {
      return config.cache;
    }

    public HttpClientConfig addInterceptor(Interceptor interceptor) {
      // A null interceptor is stored as given, whereas addNetworkInterceptor drops nulls.
      interceptors.add(interceptor);
      return this;
    }

    public HttpClientConfig addNetworkInterceptor(Interceptor interceptor) {
      if (interceptor != null) {
        networkInterceptors.add(interceptor);
      }
      return this;
    }

    public HttpClientConfig setExtraParams(HashMap<String, String> params) {
      // Replaces the whole map rather than merging into it.
      extraParams = params;
      return this;
    }

    public HttpClientConfig setHeaders(HashMap<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public void setCache(Cache cache) {
      this.cache = cache;
    }

    public void setUserAgent(String userAgent) {
      this.userAgent = userAgent;
    }

    public void setCookieJar(CookieJar cookieJar) {
      this.cookieJar = cookieJar;
    }

    public HttpClientConfig setClient(EventListener client) {
      this.client = client;
      return this;
    }

    public HttpClientConfig setClientFactory(EventListener.Factory clientFactory) {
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

    public HttpClientConfig setDns(Dns dns) {
      this.dns = dns;
      return this;
    }

    public HttpClientConfig setLoggingEnabled(boolean enable) {
      loggingEnabled = enable;
      return this;
    }
  }
}
