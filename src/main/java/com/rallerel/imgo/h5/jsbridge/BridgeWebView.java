/*
 * Extends WebView into a two-way message bridge with the page's WebViewJavascriptBridge script.
 * Java sends go through sendInternal, which may tag a message with a generated callback id.
 * queueMessage then either buffers the message in startupMessages or hands it to dispatchToJs,
 * which escapes the JSON and runs it with loadUrl on the main thread. Page calls arrive through
 * the jsobj interface or fetchQueue and are routed to handlers by name. Replies go back as
 * messages whose responseId equals the caller's callbackId. Every load call first passes its url
 * and data to detectKeyWordBeforeLoad, and the three calls that take a URL also filter it through
 * interceptUrl.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ImgoUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the setJavaScriptEnabled(true) call in initWebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements JsBridge {
    private static final String TAG = "BridgeWebView_yinsi";

    /**
     * Pending Java-side reply callbacks, keyed by callback id. An entry is removed once its reply
     * is handled.
     */
    Map<String, JsCallback> callbacks = new HashMap<>();
    /**
     * Handlers for page requests, keyed by handler name. registerHandler replaces any existing
     * entry of the same name.
     */
    Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * Used only by fetchQueue, for page messages that carry no handler name. callNative has no
     * such fallback.
     */
    JsHandler defaultHandler = new DefaultJsHandler();
    /**
     * Only stored and exposed through isNewJsEnabled; nothing else in this class reads it.
     */
    private boolean newJsEnabled;
    /**
     * While this list is non-null, outgoing messages are buffered here instead of being sent.
     * Setting it to null through setStartupMessage switches to direct dispatch.
     */
    private List<JsMessage> startupMessages = new ArrayList<>();
    /**
     * Incremented before each use, so the first generated callback id carries 1.
     */
    private long callbackCounter = 0;

    /**
     * Returns the live buffer, so callers see the queued messages and can change them.
     */
    public List<JsMessage> getStartupMessage() {
        return startupMessages;
    }

    public void setStartupMessage(List<JsMessage> startupMessages) {
        this.startupMessages = startupMessages;
    }

    public void setNewJsEnable(boolean newJs) {
        newJsEnabled = newJs;
    }

    protected boolean isNewJsEnabled() {
        return newJsEnabled;
    }

    public BridgeWebView(Context context) {
        super(context);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Called from every constructor after the superclass is built.
     */
    private void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Bridge scripts run as javascript: URLs, which need JavaScript enabled.
        getSettings().setJavaScriptEnabled(true);
        // Text zoom is pinned at 100 percent, so system font scaling does not resize page text.
        getSettings().setTextZoom(100);
        getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the app carries the debuggable
            // flag.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // createWebViewClient is called from the constructor, so an override in a subclass runs
        // before that subclass's own field initializers.
        setWebViewClient(createWebViewClient());
        // The page reaches callNative through the global object name jsobj.
        addJavascriptInterface(new JsBridgeInterface(), "jsobj");
    }

    protected BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /**
     * Looks up the callback by the id that JsMessageUtil extracts from the raw response and passes
     * it the response data. It then drops the callback, so each one fires at most once. An unknown
     * id is ignored.
     */
    void handleResponse(String data) {
        String callbackId = JsMessageUtil.getCallbackId(data);
        JsCallback function = callbacks.get(callbackId);
        String responseData = JsMessageUtil.getResponseData(data);

        if (function != null) {
            function.onResult(responseData);
            callbacks.remove(callbackId);
        }
    }

    @Override
    public void send(String data) {
        sendWithCallback(data, null);
    }

    @Override
    public void sendWithCallback(String data, JsCallback responseCallback) {
        sendInternal(null, data, responseCallback);
    }

    private void sendInternal(String handlerName, String data, JsCallback responseCallback) {
        JsMessage jsMessage = new JsMessage();
        // Empty data, like an empty handler name below, is left unset on the message rather than
        // stored as an empty string.
        if (!TextUtils.isEmpty(data)) {
            jsMessage.setData(data);
        }
        if (responseCallback != null) {
            // The id has the form JAVA_CB_<counter>_<thread CPU time in ms>, for example
            // JAVA_CB_3_1520. The counter keeps ids distinct even when the time repeats.
            String callbackId = String.format("JAVA_CB_%s", ++callbackCounter + "_" + SystemClock.currentThreadTimeMillis());
            callbacks.put(callbackId, responseCallback);
            jsMessage.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            jsMessage.setHandlerName(handlerName);
        }
        queueMessage(jsMessage);
    }

    private void queueMessage(JsMessage jsMessage) {
        if (startupMessages != null) {
            startupMessages.add(jsMessage);
        } else {
            dispatchToJs(jsMessage);
        }
    }

    void dispatchToJs(JsMessage jsMessage) {
        String jsonMessage = jsMessage.toJson();
        final String jsstr = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", jsonMessage.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"").replace("'", "\\'"));
        Looper mainLooper = Looper.getMainLooper();
        Thread com = Thread.currentThread();
        // WebView calls must run on the main thread, so calls from other threads are posted to the
        // view's queue.
        if (com == mainLooper.getThread()) {
            loadUrl(jsstr);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(jsstr);
                }
            });
        }
    }

    /**
     * Asks the page script for its queued messages and processes them in the reply callback.
     * Called off the main thread, it does nothing at all.
     */
    void fetchQueue() {
        String js = "javascript:WebViewJavascriptBridge._fetchQueue();";

        Looper mainLooper = Looper.getMainLooper();
        Thread com = Thread.currentThread();
        if (com == mainLooper.getThread()) {
            // The reply reaches this callback through callbacks, under the id that
            // loadJsWithCallback derives from the script text.
            loadJsWithCallback(js, new JsCallback() {
                @Override
                public void onResult(String data) {
                    List<JsMessage> list;
                    // A reply that fails to parse is logged, and the whole batch is dropped.
                    try {
                        list = JsMessage.parseList(data);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }

                    if (list == null || list.size() == 0) {
                        return;
                    }

                    for (int i = 0; i < list.size(); i++) {
                        JsMessage msg = list.get(i);
                        String responseId = msg.getResponseId();
                        // A message with a responseId answers an earlier Java send. Its entry is
                        // removed even when no callback was found.
                        if (!TextUtils.isEmpty(responseId)) {
                            JsCallback function = callbacks.get(responseId);
                            String responseData = msg.getResponseData();
                            if (function != null) {
                                function.onResult(responseData);
                            }
                            callbacks.remove(responseId);
                        } else {
                            JsCallback responseFunction = null;
                            final String callbackId = msg.getCallbackId();
                            // When the page expects a reply, the handler's result is queued back
                            // with responseId set to the page's callbackId. Otherwise the handler
                            // gets a callback that discards its result.
                            if (!TextUtils.isEmpty(callbackId)) {
                                responseFunction = new JsCallback() {
                                    @Override
                                    public void onResult(String data) {
                                        JsMessage msg = new JsMessage();
                                        msg.setResponseId(callbackId);
                                        msg.setResponseData(data);
                                        queueMessage(msg);
                                    }
                                };
                            } else {
                                responseFunction = new JsCallback() {
                                    @Override
                                    public void onResult(String data) {

                                    }
                                };
                            }

                            JsHandler handler;
                            // A named message whose handler is not registered is dropped, so a
                            // page waiting on it never gets a reply.
                            if (!TextUtils.isEmpty(msg.getHandlerName())) {
                                handler = handlers.get(msg.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) {
                                handler.handle(msg.getData(), responseFunction);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The callback is stored after loadUrl returns, under an id that JsMessageUtil derives from
     * the script text. handleResponse later finds it by that id.
     */
    void loadJsWithCallback(String js, JsCallback function) {
        loadUrl(js);
        callbacks.put(JsMessageUtil.getCallbackIdFromUrl(js), function);
    }

    /**
     * A null handler is ignored.
     */
    public void registerHandler(String handlerName, JsHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Takes the same path as sendWithCallback, but the message is addressed to a named page
     * handler.
     */
    public void sendMessage(String handlerName, String data, JsCallback responseCallback) {
        sendInternal(handlerName, data, responseCallback);
    }

    /**
     * Packs this view, the url and the data with a join point for this method, then runs them
     * through LibTryCatchRuntimeAspect.excuteWithTryCatch. Any throwable from that call is
     * rethrown unchanged.
     */
    @WithTryCatchRuntime
    private void detectKeyWordBeforeLoad(@Nullable String url, @Nullable String data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(BridgeWebView.joinPoint, this, this, url, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objects = {this, url, data, joinPoint};
            aspect.excuteWithTryCatch(new AspectClosure(objects).linkClosureAndJoinPoint(69648));
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void loadUrl(String url) {
        // The check sees the url as given, before interceptUrl strips anything.
        detectKeyWordBeforeLoad(url, null);
        super.loadUrl(interceptUrl(url, null));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        detectKeyWordBeforeLoad(url, null);
        // The headers are copied so that interceptUrl can remove entries without changing the
        // caller's map. A null map stays null.
        Map<String, String> headers = additionalHttpHeaders == null ? null : new HashMap<>(additionalHttpHeaders);
        super.loadUrl(interceptUrl(url, headers), headers);
    }

    @Override
    public void loadData(String data, @Nullable String mimeType, @Nullable String encoding) {
        detectKeyWordBeforeLoad(null, data);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        // Only the base URL is filtered; the data and the history URL pass through as given.
        detectKeyWordBeforeLoad(baseUrl, data);
        super.loadDataWithBaseURL(interceptUrl(baseUrl, null), data, mimeType, encoding, historyUrl);
    }

    /**
     * Acts only on URLs that start with one fixed payment page address. It removes the imei, gps
     * and applist header keys, then drops each query item whose text contains one of those words
     * anywhere, in key or value. For example, a=1&imei=9&b=2 becomes a=1&b=2. Other URLs, and
     * null, come back unchanged.
     */
    private String interceptUrl(String url,Map<String, String> additionalHttpHeaders){
        if (!TextUtils.isEmpty(url) && url.startsWith("https://club.cyvenor.com/intelmgtv/pay/index.html")) {
            if (additionalHttpHeaders != null && !additionalHttpHeaders.isEmpty()) {
                if (additionalHttpHeaders.containsKey("imei")) {
                    additionalHttpHeaders.remove("imei");
                    MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad additionalHttpHeaders remove key:" + "imei");
                }
                if (additionalHttpHeaders.containsKey("gps")) {
                    additionalHttpHeaders.remove("gps");
                    MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad additionalHttpHeaders remove key:" + "gps");
                }
                if (additionalHttpHeaders.containsKey("applist")) {
                    additionalHttpHeaders.remove("applist");
                    MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad additionalHttpHeaders remove key:" + "applist");
                }
            }
            // Everything after the first ? is treated as the query, including any fragment.
            if (url.contains("?")) {
                int splitIndex = url.indexOf("?");
                if (splitIndex > 0) {
                    String urlPrefix = url.substring(0, splitIndex);
                    String urlSuffix = url.substring(splitIndex + 1);
                    if (!TextUtils.isEmpty(urlSuffix)) {
                        String[] split = urlSuffix.split("&");
                        List<String> list = null;
                        boolean hasRemove = false;
                        if (split != null && split.length > 0) {
                            list = new ArrayList<>(Arrays.asList(split));
                            Iterator<String> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String item = iterator.next();
                                if (!TextUtils.isEmpty(item)) {
                                    if (item.contains("imei")) {
                                        iterator.remove();
                                        MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad url remove key:" + "imei");
                                        hasRemove = true;
                                    } else if (item.contains("gps")) {
                                        iterator.remove();
                                        MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad url remove key:" + "gps");
                                        hasRemove = true;
                                    } else if (item.contains("applist")) {
                                        iterator.remove();
                                        MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad url remove key:" + "applist");
                                        hasRemove = true;
                                    }
                                } else {
                                    // Empty items from a doubled & are removed here, but on their
                                    // own they do not cause a rebuild.
                                    iterator.remove();
                                }
                            }
                        }
                        // The URL is rebuilt only when a sensitive item was removed. When no items
                        // remain, the ? is left out and only the prefix is kept.
                        if (hasRemove && list != null) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(urlPrefix);
                            if (!list.isEmpty()) {
                                builder.append("?");
                            }
                            for (int index = 0; index < list.size(); index++) {
                                String item = list.get(index);
                                if (!TextUtils.isEmpty(item)) {
                                    builder.append(item);
                                }
                                if (index != list.size() - 1) {
                                    builder.append("&");
                                }
                            }
                            if (builder.length() > 0) {
                                url = builder.toString();
                                MLog.i("280", "BridgeWebView_yinsi", "interceptURLBeforeLoad new url:" + url);
                            }
                        }
                    }
                }
            }
        }
        return url;
    }


    /**
     * Logs, separately for url and for data, whether the lowercased text contains the word imei,
     * the device IMEI value, or both; the data message also names the url. Nothing is logged when
     * neither appears or both inputs are empty. For example, url x?imei=123 with IMEI 123 logs
     * hasKey:imei,hasValue:true from url:x?imei=123.
     */
    static final void RE$logSensitiveKeys(BridgeWebView advice,String url,String data,JoinPoint joinPoint){
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            return;
        }
        final String sensitiveValue = ImgoUtil.getInstance().getImei();
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            String lowerCaseUrl = url.toLowerCase();
            final String sensitiveKey = "imei";
            boolean containKey = lowerCaseUrl.contains(sensitiveKey);
            // With no IMEI available, only the key check can match.
            boolean containValue =  !TextUtils.isEmpty(sensitiveValue)?lowerCaseUrl.contains(sensitiveValue):false;
            if (containKey && containValue) {
                builder.append("hasKey:").append(sensitiveKey).append(",hasValue:").append("true").append(" from url:").append(url);
            }else if (containKey) {
                builder.append("hasKey:").append(sensitiveKey).append(" from url:").append(url);
            } else if (containValue) {
                builder.append(",hasValue:").append("true").append(" from url:").append(url);
            }
            if (builder.length() > 0) {
                MLog.i("280", TAG, builder.toString());
            }
        }
        if (!TextUtils.isEmpty(data)) {
            StringBuilder builder = new StringBuilder();
            String lowerCaseData = data.toLowerCase();
            final String sensitiveKey = "imei";
            boolean containKey = lowerCaseData.contains(sensitiveKey);
            boolean containValue =  !TextUtils.isEmpty(sensitiveValue)?lowerCaseData.contains(sensitiveValue):false;
            if (containKey && containValue) {
                builder.append("hasKey:").append(sensitiveKey).append(",hasValue:").append( "true").append(" from data:").append(data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append(" from url:").append(url);
                }
            }else if (containKey) {
                builder.append("hasKey:").append(sensitiveKey).append(" from data:").append( data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append( " from url:").append(url);
                }
            } else if (containValue) {
                builder.append(",hasValue:").append("true").append(" from data:").append( data);
                if (!TextUtils.isEmpty(url)) {
                    builder.append( " from url:").append(url);
                }
            }
            if (builder.length() > 0) {
                MLog.i("280", TAG, builder.toString());
            }
        }
    }

    /**
     * Static description of detectKeyWordBeforeLoad, built once at class load. Each call pairs it
     * with this view and the arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BridgeWebView.java", BridgeWebView.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "detectKeyWordBeforeLoad", "com.rallerel.imgo.h5.jsbridge.BridgeWebView", "java.lang.String:java.lang.String","url:data", "", "void"), 430);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The generic cast is erased, so the original throwable escapes as is, checked or not. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) e;
    }

    /**
     * Exposed to page script as jsobj. Its methods run on a WebView background thread, not on the
     * main thread.
     */
    class JsBridgeInterface {

        @JavascriptInterface
        public String callNative(final String handlerName, final String data, final String callbackId) {
            // The work is posted to the main thread, so handlers and the maps are touched there.
            // The page gets an empty string at once and any result later as a queued message.
            BridgeWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    final JsHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        JsCallback responseFunction = new JsCallback() {
                            @Override
                            public void onResult(String data) {
                                // A null callbackId means the page wants no reply, so the result
                                // is dropped.
                                if (callbackId != null) {
                                    JsMessage msg = new JsMessage();
                                    msg.setResponseId(callbackId);
                                    msg.setResponseData(data);
                                    queueMessage(msg);
                                }
                            }
                        };
                        handler.handle(data, responseFunction);
                    }
                }
            });

            return "";
        }
    }

}
