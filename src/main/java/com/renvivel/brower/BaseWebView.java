/*
 * Configures a bridge-enabled WebView with fixed settings at construction and tears it down
 * defensively. Every constructor calls initSettings after the superclass constructor. initSettings
 * runs the empty legacy hook and captures the user agent. It then points database and geolocation
 * storage at private app directories, turns on JavaScript, zoom and wide-viewport options, and
 * finally writes the captured user agent back. destroy detaches the view from its parent before
 * the platform destroy, and onPageReady is an empty hook that subclasses can override.
 */
package com.renvivel.brower;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.renvivel.brower.jsbridge.BridgeWebView;

public class BaseWebView extends BridgeWebView {
    public BaseWebView(@NonNull Context context) throws Exception {
        super(context);
        initSettings(context);
    }

    public BaseWebView(@NonNull Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        initSettings(context);
    }

    public BaseWebView(@NonNull Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    @Override
    public void destroy() {
        // Detaching first matters because the platform expects a WebView to be out of the view
        // hierarchy before it is destroyed. Each step has its own try, so a failure here still
        // lets super.destroy run.
        try {
            removeAllViews();
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            super.destroy();
        } catch (Throwable w) {
            w.printStackTrace();
        }
    }

    public void onPageReady() {
        // 默认空实现
    }

    @TargetApi(11)
    public final void setupLegacyFeatures() {
        // 默认空实现
    }

    public static final String APP_CACHE_DIR = "appcache";
    public static final String GEOLOCATION_DIR = "geolocation";
    public static final String DATABASES_DIR = "databases";
    /**
     * Holds the user agent string read at the start of initSettings; it is written back as the
     * last setting.
     */
    public String userAgent;

    public final void configureStorage(@NonNull WebSettings settings) {
        settings.setGeolocationEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Context.getDir creates each app_-prefixed private directory if it is absent. Only the
        // database and geolocation paths are handed to WebSettings; the appcache directory is just
        // created.
        final String databasePath = getContext().getDir(DATABASES_DIR, Context.MODE_PRIVATE).getPath();
        final String geoPath = getContext().getDir(GEOLOCATION_DIR, Context.MODE_PRIVATE).getPath();
        getContext().getDir(APP_CACHE_DIR, Context.MODE_PRIVATE).getPath();

        settings.setGeolocationDatabasePath(geoPath);
        settings.setDatabasePath(databasePath);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(@NonNull Context context) {

        setupLegacyFeatures();

        final WebSettings settings = getSettings();

        userAgent = settings.getUserAgentString();
        configureStorage(settings);

        settings.setSaveFormData(true);
        settings.setSavePassword(false);
        settings.setLightTouchEnabled(false);
        settings.setNeedInitialFocus(false);
        try {
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        // NoClassDefFoundError is caught separately, so construction still completes if the
        // PluginState type cannot be resolved at runtime.
        try {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        settings.setUserAgentString(userAgent);
    }
}
