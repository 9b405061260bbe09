/*
 * A WebView that carries a two-way JavaScript bridge and checks what it loads. init turns
 * JavaScript on and installs the bridge client. sendMessage and dispatchMessage build a
 * BridgeMessage, and sendToJs escapes it into a javascript: URL that runs the page's bridge on the
 * UI thread. setJsHandler exposes a native object for calls in the other direction. Every load
 * method first runs detectKeyWordBeforeLoad, which only logs when the device id key or value
 * appears. URL loads then pass through filterUrl, which strips the imei, gps and applist
 * parameters and headers from one payment page.
 */
package com.rallerel.oversea.xweb.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.log4.LogController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsbridge.BridgeWebViewClient;
import jsbridge.JsBridgeListener;
import jsbridge.JsInterfaceBridge;
import com.rallerel.imgo.h5.jsbridge.BridgeMessage;
import jsbridge.StringCallback;

import app.util7.DeviceFactory;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    public static final String TAG = "BridgeWebView";
    /**
     * Counts messages that asked for a reply. dispatchMessage pre-increments it, so the first id
     * carries 1, and it is shared across all sends of this view.
     */
    public long callbackCounter = 0L;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors. JavaScript must be on for the bridge to run at all. A text
     * zoom of 100 keeps page text from scaling with the system font setting. BridgeWebViewClient
     * replaces the default client, so a later setWebViewClient call would displace it.
     */
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setTextZoom(100);
        getSettings().setSavePassword(false);
        setWebViewClient(new BridgeWebViewClient());
    }

    public void sendMessage(String handleName, String text, StringCallback callback) {
        dispatchMessage(handleName, text, callback);
    }

    /**
     * Consumes no activity result: returning false tells the caller the request code was not
     * handled here.
     */
    public boolean handleActivityResult(int reqcode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The result of a permission request of the hosting page. The bridge view asks for no
     * permission itself, so there is nothing to hand on.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void sendToJs(BridgeMessage message) {
        // The JSON is placed inside a single-quoted JS string, so it is escaped in three passes. A
        // backslash not followed by u, t, r or n is doubled, a double quote not already after a
        // backslash gets one, and every single quote is escaped. For example a\b becomes a\\b,
        // while \n stays as it is.
        final String jsonMsg = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');",
                message.toJson().replaceAll("(\\\\)([^utrn])",
                        "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"").replace("'", "\\'"));

        // Off the UI thread the message is posted to it
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // This loadUrl is the overridden one, so the javascript: URL also goes through the
            // keyword check and filterUrl. It lacks the payment prefix and so passes through
            // unchanged.
            loadUrl(jsonMsg);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(jsonMsg);
                }
            });
        }
    }

    /**
     * Only whether callback is non-null matters here: it decides whether a reply id is attached.
     * Empty text and empty handler names are left unset rather than set to empty strings.
     */
    public final void dispatchMessage(String handleName, String text, StringCallback callback) {
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(text)) {
            message.setData(text);
        }
        if (callback != null) {
            // The id joins the counter and this thread's CPU time in milliseconds, e.g.
            // JAVA_CB_3_1520 for the third reply request. The counter keeps ids distinct even when
            // the time repeats.
            String callbackId = String.format("JAVA_CB_%s", ++callbackCounter + "_"
                    + SystemClock.currentThreadTimeMillis());
            message.setCallbackId(callbackId);
        }

        if (!TextUtils.isEmpty(handleName)) {
            message.setHandlerName(handleName);
        }
        sendToJs(message);
    }

    @Override
    public void loadUrl(String url) {
        // Logging is fed the raw URL, before any parameter is stripped.
        detectKeyWordBeforeLoad(url, null);
        super.loadUrl(filterUrl(url, null));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        detectKeyWordBeforeLoad(url, null);
        // The headers are copied because filterUrl removes keys from the map it gets; without the
        // copy the caller's map would lose them too.
        Map<String, String> headers = additionalHttpHeaders == null ? null : new HashMap<>(additionalHttpHeaders);
        super.loadUrl(filterUrl(url, headers), headers);
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        // No URL is involved, so only the keyword check runs and the data loads unchanged.
        detectKeyWordBeforeLoad(null, data);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType,
                                    @Nullable String encoding,
                                    @Nullable String historyUrl) {
        detectKeyWordBeforeLoad(baseUrl, data);
        // The base URL is filtered, but the data and the history URL are passed as given.
        super.loadDataWithBaseURL(filterUrl(baseUrl, null), data, mimeType, encoding, historyUrl);
    }

    /**
     * 需要过滤掉IMEI信息
     */
    public final String filterUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Only URLs with the fixed payment-page prefix are rewritten. Any other URL, null or empty
        // included, comes back as the same object.
        if (!TextUtils.isEmpty(url) && url.startsWith("https://pay.example/intel/pay/index.html")) {
            String finalUrl = url;
            if (additionalHttpHeaders != null && !additionalHttpHeaders.isEmpty()) {
                String[] targetKeys = {"imei", "gps", "applist"};
                for (String key : targetKeys) {
                    if (additionalHttpHeaders.containsKey(key)) {
                        // Header keys are matched exactly and case-sensitively, unlike the query
                        // filter below.
                        additionalHttpHeaders.remove(key);
                        LogController.logInfo("280", TAG,
                                "interceptURLBeforeLoad additionalHttpHeaders remove key:" + key);
                    }
                }
            }
            if (finalUrl.contains("?")) {
                int index = finalUrl.indexOf("?");
                if (index > 0) {
                    String preUrl = finalUrl.substring(0, index);
                    String paramUrl = finalUrl.substring(index + 1);
                    if (!TextUtils.isEmpty(paramUrl)) {
                        String[] values = paramUrl.split("&");
                        boolean isRemove = false;
                        List<String> filterValues = null;
                        if (values != null && values.length > 0) {
                            filterValues = new ArrayList<>(Arrays.asList(values));
                            Iterator<String> iterator = filterValues.iterator();
                            while (iterator.hasNext()) {
                                String object = iterator.next();
                                if (!TextUtils.isEmpty(object)) {
                                    // A parameter is dropped when its text contains the word
                                    // anywhere, in the name or the value. For example
                                    // a=1&imei=9&b=2 keeps a=1 and b=2.
                                    if (object.contains("imei")) {
                                        isRemove = true;
                                        iterator.remove();
                                        LogController.logInfo("280", TAG,
                                                "interceptURLBeforeLoad url remove key:" + "imei");
                                    } else if (object.contains("gps")) {
                                        isRemove = true;
                                        iterator.remove();
                                        LogController.logInfo("280", TAG,
                                                "interceptURLBeforeLoad url remove key:" + "gps");
                                    } else if (object.contains("applist")) {
                                        isRemove = true;
                                        iterator.remove();
                                        LogController.logInfo("280", TAG,
                                                "interceptURLBeforeLoad url remove key:" + "applist");
                                    }
                                } else {
                                    // Empty pieces, as from a&&b, are also dropped, but the URL is
                                    // only rebuilt when a keyword was found.
                                    iterator.remove();
                                }
                            }
                        }
                        // Rebuilds the URL from the prefix and the kept parameters. When none
                        // remain no ? is added, so base?imei=1 becomes base.
                        if (isRemove && filterValues != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(preUrl);
                            if (!filterValues.isEmpty()) {
                                sb.append("?");
                            }
                            for (int i = 0; i < filterValues.size(); i++) {
                                String item = filterValues.get(i);
                                if (!TextUtils.isEmpty(item)) {
                                    sb.append(item);
                                }
                                if (i != filterValues.size() - 1) {
                                    sb.append("&");
                                }
                            }
                            if (sb.length() > 0) {
                                finalUrl = sb.toString();
                            }
                            LogController.logInfo("280", TAG,
                                    "interceptURLBeforeLoad new url:" + finalUrl);
                        }
                    }
                }
            }
            return finalUrl;
        }
        return url;
    }

    /**
     * 加载前检测关键词
     */
    @WithTryCatchRuntime
    private void detectKeyWordBeforeLoad(@Nullable String url, @Nullable String data) {
        // Only logs; nothing is changed or blocked. Returns at once when there is neither a URL
        // nor data.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) return;
        String imei = "";
        try {
            // If the id lookup throws, imei stays empty and hasValue is false below, so only the
            // key can be reported.
            imei = DeviceFactory.getInstance().getUniqueId();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder();
            String urlLowerCases = url.toLowerCase();
            // The key search is case-insensitive because the URL is lower-cased first. The device
            // id itself is searched for in that lower-cased text.
            boolean hasKey = urlLowerCases.contains("imei");
            boolean hasValue = !TextUtils.isEmpty(imei) && urlLowerCases.contains(imei);
            if (hasKey && hasValue) {
                sb.append("hasKey:");
                sb.append("imei");
                sb.append(",hasValue:");
                sb.append("true");
                sb.append(" from url:");
                sb.append(url);
            } else if (hasKey) {
                sb.append("hasKey:");
                sb.append("imei");
                sb.append(" from url:");
                sb.append(url);
            } else if (hasValue) {
                sb.append(",hasValue:");
                sb.append("true");
                sb.append(" from url:");
                sb.append(url);
            }
            if (sb.length() > 0) {
                LogController.logInfo("280", TAG, sb.toString());
            }
        }
        if (!TextUtils.isEmpty(data)) {
            StringBuilder sb = new StringBuilder();
            String dataLowerCases = data.toLowerCase();
            boolean hasKey = dataLowerCases.contains("imei");
            boolean hasValue = !TextUtils.isEmpty(imei) && dataLowerCases.contains(imei);
            if (hasKey && hasValue) {
                sb.append("hasKey:");
                sb.append("imei");
                sb.append(",hasValue:");
                sb.append("true");
                sb.append(" from data:");
                sb.append(data);
                // Data hits also report the URL when there is one, as loadDataWithBaseURL passes
                // both.
                if (!TextUtils.isEmpty(url)) {
                    sb.append(" from url:");
                    sb.append(url);
                }
            } else if (hasKey) {
                sb.append("hasKey:");
                sb.append("imei");
                sb.append(" from data:");
                sb.append(data);
                if (!TextUtils.isEmpty(url)) {
                    sb.append(" from url:");
                    sb.append(url);
                }
            } else if (hasValue) {
                sb.append(",hasValue:");
                sb.append("true");
                sb.append(" from data:");
                sb.append(data);
                if (!TextUtils.isEmpty(url)) {
                    sb.append(" from url:");
                    sb.append(url);
                }
            }
            if (sb.length() > 0) {
                LogController.logInfo("280", TAG, sb.toString());
            }
        }
    }

    public void setJsHandler(JsBridgeListener jsHandler) {
        // The page reaches the listener through the global name jsobj. Calling this again
        // registers a new wrapper under the same name.
        addJavascriptInterface(new JsInterfaceBridge(jsHandler), "jsobj");
    }
}
