/*
 * Remembers, per host, a server's request to back off after an HTTP 503, and answers whether new
 * requests to that host should be held back. shouldRetryAfter reads the Retry-After and
 * service-name headers from a traced response, caps the delay at five minutes and stores an entry
 * keyed by the URL's host. shouldIntercept later looks the host up and returns true until the
 * delay has passed, then drops the entry. Both checks return false while the static sEnabled flag
 * is off. The map is created lazily and read and written inside synchronized methods.
 */
package app.http.trace;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.task.http.HttpTraceObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class RetryAfterInterceptor {

    public static boolean sEnabled;

    public static final int RETRY_ERROR_CODE = 100503;

    public static final String HEADER_RETRY_AFTER = "Retry-After";

    public static final String HEADER_SERVICE_NAME = "MGTV-Service-Name";

    /**
     * Upper bound on a stored delay, 300 seconds; a header value of 900 is stored as 300.
     */
    public static final int MAX_RETRY_AFTER_SECONDS = 60 * 5;

    /**
     * Keyed by host only, so one 503 holds back every path on that host; stays null until the
     * first saved entry.
     */
    public Map<String, RetryAfterEntry> retryMap;

    public static class InstanceHolder {
        public static RetryAfterInterceptor INSTANCE = new RetryAfterInterceptor();

        public static RetryAfterInterceptor getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the instance created when InstanceHolder is loaded.
     */
    public static RetryAfterInterceptor getInstance() {
        return InstanceHolder.getInstance();
    }

    public RetryAfterInterceptor() {
        retryMap = null;
    }

    public final synchronized void saveEntry(RetryAfterEntry entry) {
        if (entry == null)
            return;
        String domain = extractHost(entry.url);
        if (TextUtils.isEmpty(domain))
            return;
        if (retryMap == null)
            retryMap = new HashMap<>();
        if (retryMap.containsKey(domain))
            retryMap.remove(domain);
        // A newer entry for the same host replaces the older one.
        retryMap.put(domain, entry);
    }

    public final String extractHost(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            return uri.getHost();
        }
        return null;
    }

    public final synchronized RetryAfterEntry getEntry(String url) {
        String domain = extractHost(url);
        if (TextUtils.isEmpty(domain))
            return null;
        if (retryMap == null)
            return null;

        if (retryMap.containsKey(domain))
            return retryMap.get(domain);
        return null;
    }

    public final synchronized void removeEntry(String url) {
        String domain = extractHost(url);
        if (TextUtils.isEmpty(domain))
            return;
        if (retryMap == null)
            return;
        if (retryMap.containsKey(domain))
            retryMap.remove(domain);
    }

    public boolean shouldIntercept(String url) {
        if (!sEnabled)
            return false;

        RetryAfterEntry entry = getEntry(url);
        if (entry == null)
            return false;

        int retryAfter = entry.retryAfterSeconds;
        long timestamp = entry.timestamp;

        // Non-positive delay or time means no usable back-off was recorded.
        if (retryAfter <= 0 || timestamp <= 0)
            return false;

        // Elapsed time is truncated to whole seconds: with a delay of 30, a request 30.9 s after
        // the 503 gives 30 and is still held back, while at 31 s the entry is removed and the
        // request passes.
        long diff = System.currentTimeMillis() - timestamp;
        long seconds = diff / 1000;
        if (seconds > retryAfter) {
            removeEntry(url);
            return false;
        }

        Log.e("RetryAfterInterceptor", "shouldIntercept() = true, url = " + url);
        return true;
    }

    public boolean shouldRetryAfter(HttpTraceObject traceObject) {
        if (!sEnabled)
            return false;

        if (traceObject == null)
            return false;

        int code = traceObject.getHttpStatus();

        // Only a 503 status can create an entry.
        if (code != 503)
            return false;

        Headers headers = traceObject.getResponseHeader();
        if (headers == null)
            return false;

        int retryAfter = 0;
        // A missing or non-numeric Retry-After leaves the delay at 0, which makes the method
        // return false further down.
        try {
            if (!TextUtils.isEmpty(headers.get(HEADER_RETRY_AFTER)))
                retryAfter = Integer.parseInt(headers.get(HEADER_RETRY_AFTER));
            retryAfter = Math.min(retryAfter, MAX_RETRY_AFTER_SECONDS);
        } catch (Exception e) {}

        String serviceName = "";
        // The service name is URL-decoded as UTF-8; a decoding error leaves it empty without
        // stopping the save.
        try {
            if (!TextUtils.isEmpty(headers.get(HEADER_SERVICE_NAME))) {
                serviceName = URLDecoder.decode(headers.get(HEADER_SERVICE_NAME), "UTF-8");
            }
        } catch (Exception e) {}

        if (retryAfter <= 0)
            return false;

        RetryAfterEntry entry = new RetryAfterEntry();
        // Wall-clock milliseconds, which shouldIntercept compares against
        // System.currentTimeMillis.
        entry.timestamp = System.currentTimeMillis();
        entry.retryAfterSeconds = retryAfter;
        entry.url = traceObject.getUrl();
        entry.serviceName = serviceName;
        saveEntry(entry);

        Log.e("RetryAfterInterceptor", "shouldRetryAfter() = true, url = " + traceObject.getUrl());
        return true;
    }

}
