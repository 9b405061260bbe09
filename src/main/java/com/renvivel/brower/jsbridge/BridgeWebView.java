package com.renvivel.brower.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import jsbridge.JsCallback;
import jsbridge.JsHandler;

/**
 * The ad SDK's JS bridge web view. Native code registers named handlers that the page calls
 * ({@link #registerHandler}) and calls handlers that the page registers ({@link #callHandler});
 * each call may carry one answer back.
 * <p>
 * Messages are JSON objects: a call is {handlerName, data, callbackId}, an answer is
 * {responseId, responseData}. The page sends them through the JavaScript interface
 * {@link #INTERFACE_NAME} ({@code send(json)}); native code delivers them to
 * {@code window.WebViewJavascriptBridge._handleMessageFromNative(json)}, which {@link #BRIDGE_JS}
 * defines together with the page's {@code callHandler(name, data, callback)} and
 * {@code registerHandler(name, handler)}. The page side is installed after each page load.
 * <p>
 * Page events go to the overridable hooks (shouldOverrideUrl, onPageStarted, onPageFinished,
 * onReceivedLegacyError, onReceivedHttpError, onRenderProcessGone) through {@link BridgeWebClient}.
 */
public class BridgeWebView extends WebView {

    public static final String INTERFACE_NAME = "MgmiJsBridge";

    /**
     * The page side of the bridge.
     */
    public static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + INTERFACE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='js_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(r){if(m.callbackId){send({responseId:m.callbackId,responseData:r});}});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long callbackCounter;

    public BridgeWebView(Context context) {
        super(context);
        setup();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setup() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebClient(this));
    }

    /**
     * Handles the page's calls named handlerName; a later registration replaces an earlier one.
     */
    public void registerHandler(String handlerName, JsHandler handler) {
        if (!TextUtils.isEmpty(handlerName) && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler handlerName with data; callback, when given, gets its answer.
     */
    public void callHandler(String handlerName, String data, JsCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String id;
                synchronized (callbacks) {
                    id = "native_" + (++callbackCounter);
                    callbacks.put(id, callback);
                }
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            return;
        }
        sendToPage(message);
    }

    /**
     * Installs the page side of the bridge in the current page.
     */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void sendToPage(JSONObject message) {
        final String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Delivers one message from the page: an answer to an earlier call, or a call of a native
     * handler. Unknown handlers and answers are dropped.
     */
    public void dispatchMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (!TextUtils.isEmpty(responseId)) {
            JsCallback callback;
            synchronized (callbacks) {
                callback = callbacks.remove(responseId);
            }
            if (callback != null) {
                callback.onResult(message.optString("responseData", null));
            }
            return;
        }
        JsHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        JsCallback answer = TextUtils.isEmpty(callbackId) ? null : new JsCallback() {
            @Override
            public void onResult(String data) {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                sendToPage(response);
            }
        };
        handler.handle(message.optString("data", null), answer);
    }

    /**
     * Whether this view takes over the navigation to url instead of loading it.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * The renderer is gone: this view is dead and is taken out of its parent; true, so the app
     * keeps running.
     */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        return true;
    }

    /**
     * The JavaScript interface through which the page sends its messages; they are handled on the
     * main thread.
     */
    public final class PageInterface {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(json);
                }
            });
        }
    }
}
