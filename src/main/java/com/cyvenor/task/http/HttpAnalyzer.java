package com.cyvenor.task.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.data.NetworkTraceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the network trace of each analysed call, keyed by the call id of its TraceEventListener.
 * OkHttpTask attaches a listener only to calls whose URL {@link #isTrackedUrl(String) is tracked},
 * which is every http(s) URL while the analyzer is enabled.
 */
public class HttpAnalyzer {

    private static final HttpAnalyzer INSTANCE = new HttpAnalyzer();

    private final Map<String, NetworkTraceBean> traceBeans = new ConcurrentHashMap<>();
    private volatile boolean enabled = true;

    public static HttpAnalyzer getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            traceBeans.clear();
        }
    }

    public boolean isTrackedUrl(@Nullable String url) {
        return enabled && !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The bean of the call, created on first use.
     */
    @NonNull
    public NetworkTraceBean getTraceBean(@NonNull String callId) {
        NetworkTraceBean bean = traceBeans.get(callId);
        if (bean == null) {
            bean = new NetworkTraceBean();
            NetworkTraceBean previous = ((ConcurrentHashMap<String, NetworkTraceBean>) traceBeans).putIfAbsent(callId, bean);
            if (previous != null) {
                bean = previous;
            }
        }
        return bean;
    }
}
