/*
 * Exposes callNative to page script through a WebView JavaScript interface and relays each call to
 * a JsBridgeListener. Every call is logged, then posted to a main-looper Handler, so listener code
 * runs on the UI thread in order of arrival.
 */
package jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.xweb.WebLogger;

public class JsInterfaceBridge {
    public static final String TAG = "JSInterface";

    public JsBridgeListener listener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsInterfaceBridge(JsBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void callNative(final String event, final String params, final String callbackId) {
        WebLogger.infoWithTag(TAG, String.format("invokeHandler is called! event=%s, params=%s, callbackId=%s", event, params, callbackId));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, not when the call arrives, so a
                // listener cleared in between drops that call.
                if (listener != null) {
                    listener.onInvoke(event, params, callbackId);
                }
            }
        });
    }
}
