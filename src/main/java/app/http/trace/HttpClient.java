package app.http.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpDiskCache;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestFactory;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTask;
import com.cyvenor.task.http.OkHttpTask;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;

/**
 * Starts HTTP requests and delivers their results to HttpCallBacks on the main thread. Each
 * request becomes one task node (built by HttpRequestFactory, run by OkHttpTask) that the
 * client's CollectCallExecutor runs.
 *
 * <p>The setters configure the requests made after them and return the client, so they chain:
 * {@code client.setSilent(true).setTimeout(5000).post(url, params, callback)}. Requests run at
 * once, beside the client's other requests.
 */
public class HttpClient {

    public static final int DEFAULT_TIMEOUT = OkHttpTask.DEFAULT_TIMEOUT;

    /**
     * One background-priority thread for the requests made after {@link #setLowPriority()}.
     */
    private static final ExecutorService LOW_PRIORITY_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull final Runnable r) {
            return new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            }, "HttpClient_low_priority");
        }
    });

    @Nullable
    private final Context context;
    private final CollectCallExecutor executor;
    @Nullable
    private final ProgressIndicator indicator;
    @Nullable
    private CollectCallExecutor lowPriorityExecutor;

    private boolean showLoading;
    private boolean silent;
    private boolean cacheEnabled;
    private boolean wholeResponse;
    private boolean lowPriority;
    private boolean antiLeech;
    private int connectTimeout;
    private int readTimeout;
    /**
     * Retries left after a failure, -1 for OkHttpTask's own limit.
     */
    private int retryCount = -1;
    private boolean retryPolicySet;
    @Nullable
    private RetryPolicy retryPolicy;
    @Nullable
    private HttpDiskCache diskCache;
    /**
     * Parameters left out of the disk cache's key, so answers that differ only in them share it.
     */
    @Nullable
    private Collection<String> ignoreKeys;
    @Nullable
    private OkHttpClient okHttpClient;

    /**
     * A client on the shared network executor, without a progress indicator.
     */
    public HttpClient(@Nullable Context context) {
        this(context, null, null);
    }

    /**
     * @param executor runs the requests; null for the shared network executor
     * @param indicator shown while a request runs, after {@link #setShowLoading(boolean)}
     */
    public HttpClient(@Nullable Context context, @Nullable CollectCallExecutor executor, @Nullable ProgressIndicator indicator) {
        this.context = context == null ? null : context.getApplicationContext();
        this.executor = executor != null ? executor : CollectCallExecutor.createDefault();
        this.indicator = indicator;
    }

    /**
     * The form most callers give {@link #setHttpWholeResponse(boolean)}: true hands the whole
     * JSON answer of the next request to the callback, whose entity models it (code, msg, data; or
     * a CDN answer's status and info; or a bare list).
     */
    public HttpClient setFlag(boolean wholeResponse) {
        return setHttpWholeResponse(wholeResponse);
    }

    /**
     * Readies the client for the next request, with its settings as they are.
     */
    public HttpClient prepare() {
        return this;
    }

    /**
     * Readies the client for the next request; the whole answer as in {@link #setFlag(boolean)}.
     */
    public HttpClient prepare(boolean wholeResponse) {
        return setFlag(wholeResponse);
    }

    /**
     * Shows the client's progress indicator while its requests run, unless silent.
     */
    public HttpClient setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    /**
     * A silent request never shows the progress indicator.
     */
    public HttpClient setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * Keeps successful answers in the disk cache, and hands a cached answer to previewCache before
     * the request goes out. Needs a context.
     */
    public HttpClient setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    /**
     * Parameters that the disk cache leaves out of its key (see setCacheEnabled).
     */
    public HttpClient setIgnoreKeys(@Nullable Collection<String> ignoreKeys) {
        this.ignoreKeys = ignoreKeys;
        return this;
    }

    /**
     * True hands the whole JSON answer of the next request to the callback as its data, instead of
     * its "data" member; the request after it gets the member again unless this is set anew.
     */
    public HttpClient setHttpWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
        return this;
    }

    /**
     * Runs the next requests on one shared background-priority thread.
     */
    public HttpClient setLowPriority() {
        this.lowPriority = true;
        return this;
    }

    /**
     * For URLs the caller has signed against hot-linking: the global extra parameters are then
     * left out, since adding them would break the signature.
     *
     * @deprecated sign the URL before the request and pass it as it is
     */
    @Deprecated
    public HttpClient setAntiLeech(boolean antiLeech) {
        this.antiLeech = antiLeech;
        return this;
    }

    /**
     * Connect and read timeout, in ms; 0 or less keeps the default.
     */
    public HttpClient setTimeout(int timeout) {
        this.connectTimeout = timeout;
        this.readTimeout = timeout;
        return this;
    }

    /**
     * The OkHttp client whose configuration (connection pool, dispatcher) the next requests start
     * from; null for the shared client. Its hosts still resolve as the shared client's do.
     */
    public HttpClient setHttpClient(@Nullable OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public HttpClient setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public HttpClient setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * How many times a failed request is sent again without a new host (at most
     * OkHttpTask.MAX_RETRIES).
     */
    public HttpClient setRetryCount(int retryCount) {
        this.retryCount = Math.max(retryCount, 0);
        return this;
    }

    /**
     * False sends each request once; true restores the default retries.
     */
    public HttpClient setRetryEnabled(boolean enabled) {
        this.retryCount = enabled ? -1 : 0;
        return this;
    }

    /**
     * The policy of the next requests; null for none. Without a call, each request gets its own
     * DefaultHostResolver.
     */
    public HttpClient setRetryPolicy(@Nullable RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        this.retryPolicySet = true;
        return this;
    }

    /**
     * Sends the request: GET unless the params name a method or carry a body.
     *
     * @return the handle for {@link #cancel} and {@link #isRunning}
     */
    @NonNull
    public <T> ReservedStub request(@NonNull String url, @Nullable HttpParams params, @Nullable HttpCallBack<T> callback) {
        return start(url, params, callback, null);
    }

    /**
     * Sends the request as a POST unless the params name another method.
     */
    @NonNull
    public <T> ReservedStub post(@NonNull String url, @Nullable HttpParams params, @Nullable HttpCallBack<T> callback) {
        return start(url, params, callback, HttpRequestFactory.METHOD_POST);
    }

    /**
     * Sends the request as a GET unless the params name another method.
     */
    @NonNull
    public <T> ReservedStub get(@NonNull String url, @Nullable HttpParams params, @Nullable HttpCallBack<T> callback) {
        return start(url, params, callback, HttpRequestFactory.METHOD_GET);
    }

    /**
     * Cancels the request of the handle: a running one ends with onCancelled instead of its
     * result. A null handle cancels every request of the client's executor.
     */
    public void cancel(@Nullable ReservedStub stub) {
        executor.cancel(stub);
        if (lowPriorityExecutor != null) {
            lowPriorityExecutor.cancel(stub);
        }
    }

    /**
     * Whether the request of the handle is running.
     *
     * @param ignoreCancelled when true, a request already cancelled but not yet ended does not
     *                        count
     */
    public boolean isRunning(@Nullable ReservedStub stub, boolean ignoreCancelled) {
        if (stub == null) {
            return false;
        }
        return executor.isRunning(stub, ignoreCancelled)
                || (lowPriorityExecutor != null && lowPriorityExecutor.isRunning(stub, ignoreCancelled));
    }

    private <T> ReservedStub start(String url, @Nullable HttpParams params, @Nullable HttpCallBack<T> callback, @Nullable String defaultMethod) {
        if (params == null) {
            params = new HttpParams();
        }
        if (defaultMethod != null && params.getMethod() == null) {
            params.setMethod(defaultMethod);
        }
        HttpTask node = HttpRequestFactory.newRequest(context, url, params, callback);
        node.getRequest().wholeResponse = wholeResponse;
        wholeResponse = false;
        node.getRequest().removeSupportParam = antiLeech;
        OkHttpTask network = node.getNetworkHandler();
        network.setConnectTimeout(connectTimeout);
        network.setReadTimeout(readTimeout);
        network.baseClient = okHttpClient;
        if (retryPolicySet) {
            network.setRetryPolicy(retryPolicy);
        }
        if (retryCount >= 0) {
            // OkHttpTask counts retries up from 0 to MAX_RETRIES; starting higher leaves fewer.
            network.retryCount = OkHttpTask.MAX_RETRIES - Math.min(retryCount, OkHttpTask.MAX_RETRIES);
        }
        if (cacheEnabled && context != null) {
            if (diskCache == null) {
                diskCache = new HttpDiskCache(context);
            }
            diskCache.addExcludedParams(ignoreKeys);
            node.callback = diskCache;
        }

        CollectCallExecutor target = executor;
        if (lowPriority) {
            if (lowPriorityExecutor == null) {
                lowPriorityExecutor = new CollectCallExecutor(LOW_PRIORITY_EXECUTOR, false);
            }
            target = lowPriorityExecutor;
        }
        ProgressIndicator shown = showLoading && !silent ? indicator : null;
        Pending pending = new Pending(new ReservedStub(), node, target, shown);
        run(pending);
        return pending.stub;
    }

    private void run(final Pending pending) {
        if (pending.indicator != null) {
            pending.indicator.show();
        }
        if (pending.node.callback instanceof HttpDiskCache) {
            HttpDiskCache cache = (HttpDiskCache) pending.node.callback;
            pending.node.owner = new CachePreviewTask(pending.node.owner, cache, pending.node.getCallback());
        }
        pending.executor.execute(pending.stub, pending.node, pending.indicator);
    }

    private static final class Pending {
        final ReservedStub stub;
        final HttpTask node;
        final CollectCallExecutor executor;
        @Nullable
        final ProgressIndicator indicator;

        Pending(ReservedStub stub, HttpTask node, CollectCallExecutor executor, @Nullable ProgressIndicator indicator) {
            this.stub = stub;
            this.node = node;
            this.executor = executor;
            this.indicator = indicator;
        }
    }

    /**
     * Reads the cached answer first, on the worker thread, and hands it to the callback's
     * previewCache on the main thread; then runs the network request.
     */
    private static final class CachePreviewTask implements Task2<HttpRequestObject, HttpResponseObject> {
        private final Task2<HttpRequestObject, HttpResponseObject> network;
        private final HttpDiskCache cache;
        @Nullable
        private final HttpCallBack callback;

        CachePreviewTask(Task2<HttpRequestObject, HttpResponseObject> network, HttpDiskCache cache, @Nullable HttpCallBack callback) {
            this.network = network;
            this.cache = cache;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public TaskResult<HttpResponseObject> execute2(@Nullable ProgressCallback progressCallback, HttpRequestObject request) {
            if (callback != null && cache.isReady(request)) {
                try {
                    HttpResponseObject cached = cache.process(request);
                    final Object data = cached == null ? null : callback.getResultData(cached.data);
                    if (data != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.previewCache(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // an unreadable cache entry is skipped; the network answer follows
                    e.printStackTrace();
                }
            }
            return network.execute2(progressCallback, request);
        }
    }
}
