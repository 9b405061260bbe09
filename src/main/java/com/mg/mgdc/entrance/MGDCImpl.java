/*
 * Facade that sends page, event, property and app-state calls into one MGDCInternal, which is
 * built lazily. init2 must run first with a non-null config. It creates internal, supplies a
 * default thread pool when the config has none, and passes the config, data source and callback to
 * internal.init. Every entry point except onStateChanged checks isReady first, so calls made while
 * internal is still null are logged and dropped.
 */
package com.mg.mgdc.entrance;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import app.tracking.TrackerConfig;
import app.tracking2.EventCallback;
import app.tracking2.EventTracker;
import app.tracking2.MgdcDataSource;
import prilelor.thread.NamedThreadFactory;
import logutil.Logger2;
import app.upload.UploadConfig;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * mg bi 外观
 */
public class MGDCImpl implements MgdcFacade, EventTracker, OnStateChangeListener {
    public static final String TAG = "MGDCImpl";
    /**
     * Size of the fixed pool built in init2, used only when the config carries no executor of its
     * own.
     */
    public static final int THREAD_COUNT = 3;
    /**
     * Null until init2 gets a non-null config; isReady treats null as not initialised.
     */
    public MGDCInternal internal;

    @Override
    public void onPageStart(String pageName) {
        if (!isReady()) {
            return;
        }

        internal.setCurrentPage(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        if (!isReady()) {
            return;
        }

        internal.clearPage(pageName);
    }

    @Override
    public void init2(EventCallback callback, TrackerConfig config, MgdcDataSource dataSource) {
        // A null config returns before internal is created, so isReady keeps returning false.
        if (config == null) {
            return;
        }

        // A repeated init2 call reuses the existing instance and calls init on it again.
        if (null == internal) {
            internal = new MGDCInternal();
        }

        if (null == config.getExecutor()) {
            // Threads are named after the app name, or "mgtv" when that is null or empty; the pool
            // is written back into the config so internal.init always sees an executor.
            String name = TextUtils.isEmpty(config.getAppName()) ? "mgtv" : config.getAppName();
            ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_COUNT,
                    new NamedThreadFactory(name));
            config.withExecutor(threadPool);
        }
        internal.init(config, dataSource, callback);
    }

    @Override
    public void recordEvent(String scene, String subPage, String eventName, @Nullable Map<String, Object> prams) {
        if (!isReady()) {
            return;
        }

        internal.trackSubpageEvent(scene, subPage, eventName, prams);
    }

    @Override
    public void setProperty(String key, Object value) {
        if (!isReady()) {
            return;
        }

        internal.setProperty(key, value);
    }

    @Override
    public void setPropertyOf(String pageName, String key, Object value) {
        if (!isReady()) {
            return;
        }

        internal.setPropertyOf(pageName, key, value);
    }

    @Override
    public void recordPage(String page, @Nullable Map<String, Object> pars) {
        if (!isReady()) {
            return;
        }

        internal.trackCurrentPageEvent(page, pars);
    }

    @Override
    public void bindListener(UploadConfig config, EventCallback callback) {
        if (!isReady()) {
            return;
        }

        // Forwards the upload config and callback to internal.trackEvent; nothing is stored in
        // this class.
        internal.trackEvent(config, callback);
    }

    @Override
    public void setPage(String page) {
        // Delegates with a null owner; the isReady check happens in setViewModelPage.
        setViewModelPage(page, null);
    }

    @Override
    public void recordError(String page, String eventId, @Nullable Map<String, Object> prams) {
        if (!isReady()) {
            return;
        }

        // recordError uses the custom-event path, while recordAction below uses the page-event
        // path.
        internal.trackCustomEvent(page, eventId, prams);
    }

    @Override
    public void setViewModelPage(String page, ViewModelStoreOwner owner) {
        if (!isReady()) {
            return;
        }

        internal.setViewModelPage(page, owner);
    }

    @Override
    public void recordAction(String pageName, String eventId, @Nullable Map<String, Object> prams) {
        if (!isReady()) {
            return;
        }

        internal.trackPageEvent(pageName, eventId, prams);
    }

    @Override
    public void setContext(Object context) {
        if (!isReady()) {
            return;
        }

        // A null context is ignored. Otherwise the context is stored as a property keyed by the
        // full name of its runtime class, so two contexts of the same class share one key.
        if (null != context) {
            String name = context.getClass().getName();
            if (!TextUtils.isEmpty(name)) {
                internal.setProperty(name, context);
            }
        }
    }

    @Override
    public void onStateChanged(int oldState) {
        // Codes 1, 2 and 3 map to launch, foreground and background, and any other value is
        // ignored. This callback does not call isReady, so it depends on init2 having created
        // internal first.
        switch (oldState) {
            case 1:
                internal.onAppLaunch();
                break;
            case 2:
                internal.onAppForeground();
                break;
            case 3:
                internal.onAppBackground();
                break;
            default:
        }
    }

    @Override
    public void setChannel(String h5Url) {
        if (!isReady()) {
            return;
        }

        internal.updateH5Url(h5Url);
    }

    public final boolean isReady() {
        if (internal == null) {
            Logger2.error(TAG, "you may call #init(MGDCConfig, MGDCBehaviorCallback) first!!!");
            return false;
        }
        return true;
    }
}
