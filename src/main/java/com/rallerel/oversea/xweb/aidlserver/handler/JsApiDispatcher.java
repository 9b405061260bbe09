/*
 * Turns bridge requests into JS API calls. "call_js" parses a JsEvent and hands it to the IApi
 * registered under the event's name, while "pending_result" passes an activity result to every api
 * that still has a call outstanding. Apis are found with ServiceLoader when the dispatcher is
 * built; only BaseServerApi instances receive the context and are registered, after which each
 * registered api gets onCreate once. Each dispatched event gets an EventCallback, which sits in
 * pendingCalls until the call resolves, rejects or errors, and which sends results and activity
 * requests back through BridgeManager to the event's app id.
 */
package com.rallerel.oversea.xweb.aidlserver.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.model.EventResult;
import com.rallerel.oversea.xweb.model.JsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONObject;

import bridge.BridgeManager;

public class JsApiDispatcher implements RequestHandler {

    public static final String TAG = "a";
    /**
     * 所有的 Api, key 是 Api 的提供的方法名
     */
    public Map<String, IApi> apisByName;
    public ServiceLoader<IApi> apiLoader;
    /**
     * 正在处理的 js事件
     */
    public final Map<JsEvent, Pair<IApi, JsApiCallback>> pendingCalls = new HashMap<>();

    /**
     * @param context app context
     */
    public JsApiDispatcher(Context context) {
        // Loading happens here, so apisByName stays null when no BaseServerApi is found; every
        // later reader checks for null.
        loadApis(context);
    }

    @Override
    public String handle(String appId, String func, String params, Bundle extra) {
        // Any func other than these two is ignored, and every path returns "1", so the reply never
        // reports whether dispatch worked.
        switch (func){
            case "call_js":
                // When parsing gives null, no callback is ever sent, so the JS side receives no
                // reply for that call.
                JsEvent event = JsEvent.toJsonObject(params);
                if(event != null) {
                    dispatchEvent(event, appId);
                }
                break;
            case "pending_result":
                // For this func, extra must be non-null; a missing key reads as 0 through
                // Bundle.getInt.
                dispatchActivityResult(extra.getInt("requestCode"), extra.getInt("resultCode"), (Intent) extra.getParcelable("intent"));
                break;
        }
        return "1";
    }


    /**
     * 注册 Api 提供的所有方法
     *
     * @param api api
     */
    public final void registerApi(IApi api) {
        // The map is created before the argument checks, so even registerApi(null) leaves a
        // non-null map behind.
        if (apisByName == null) {
            apisByName = new HashMap<>();
        }
        if (api == null || api.apis() == null || api.apis().length <= 0) {
            return;
        }
        // A later api that uses the same name replaces the earlier one in the map, and empty names
        // are skipped.
        for (String name : api.apis()) {
            if (!TextUtils.isEmpty(name)) {
                apisByName.put(name, api);
            }
        }

    }

    /**
     * load apis
     *
     * @param context app context
     */
    public final void loadApis(Context context) {
        apiLoader = ServiceLoader.load(IApi.class);
        if (apiLoader != null) {
            for (IApi api : apiLoader) {
                if (api == null) {
                    continue;
                }
                // Loaded apis that are not BaseServerApi get no context and are never registered,
                // so no event can reach them.
                if (api instanceof BaseServerApi) {
                    ((BaseServerApi) api).setParam(context);
                    registerApi(api);
                }
            }
        }
        // This runs after the loop, so every api sees onCreate only once all names are registered.
        notifyApisCreated();
    }

    /**
     * 通知分发 js 事件给api
     *
     * @param event webview 传递过来的 jsEvent
     * @param appId 应用的 appId
     */
    public final void dispatchEvent(JsEvent event, String appId) {
        // The callback is built before the lookup, so an unknown name still gets a reply:
        // onError("") removes nothing and sends code 4.
        JsApiCallback callback = new EventCallback(event, appId);
        if (apisByName == null || apisByName.isEmpty() || apisByName.get(event.getName()) == null) {
            callback.onError("");
            return;
        }
        IApi api = apisByName.get(event.getName());
        // The entry is stored before invoke, so an api that resolves synchronously inside invoke
        // removes it again right away.
        pendingCalls.put(event, Pair.create(api, callback));
        Bundle extra = new Bundle();
        extra.putString("appid", appId);
        api.invoke(event.getName(), event.getParam(), callback, extra);
    }

    /**
     * 通知分发 onActivityResult
     *
     * @param requestCode jsapi send 过来的 requestCode
     * @param resultCode  applaction onActivityresult 的 resultCode
     * @param data        applaction onActivityresult 的 intent
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The loop walks a copy because callbacks fired from onActivityResult remove entries from
        // pendingCalls. Every pending api sees every result, and each api matches requestCode
        // itself.
        for (Map.Entry<JsEvent, Pair<IApi, JsApiCallback>> entry : new ArrayList<>(pendingCalls.entrySet())) {
            Pair<IApi, JsApiCallback> pair = entry.getValue();
            IApi api = pair.first;
            JsApiCallback callback = pair.second;
            if (api != null && callback != null) {
                api.onActivityResult(requestCode, resultCode, data, callback);
            }
        }
    }

    /**
     * 通知所有 api 创建
     */
    public final void notifyApisCreated() {
        if (apisByName != null && !apisByName.isEmpty()) {
            // The loop walks apis, not names: an api registered under three names gets onCreate
            // once.
            for (IApi api : new HashSet<>(apisByName.values())) {
                if (api != null) {
                    api.onCreate();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (apisByName != null && !apisByName.isEmpty()) {
            // As with onCreate, an api registered under several names is destroyed once.
            for (IApi api : new HashSet<>(apisByName.values())) {
                if (api != null) {
                    api.onDestroy();
                }
            }
        }
    }


    /**
     * js 事件的 Callback
     */
    public class EventCallback implements JsApiCallback {

        /**
         * js webview 触发的事件
         */
        public JsEvent event;

        /**
         * This is the app id that every message from this callback is sent back to.
         */
        public String appId;

        /**
         * @param event 事件对象
         * @param appId 应用的 appId
         */
        public EventCallback(JsEvent event, String appId) {
            this.event = event;
            this.appId = appId;
        }

        @Override
        public void resolveJson(JSONObject json) {
            pendingCalls.remove(event);
            if (json != null) {
                sendCallback(1, json.toString());
            }
        }

        @Override
        public void resolve(String result) {
            pendingCalls.remove(event);
            sendCallback(0, result);
        }

        @Override
        public void rejectWithCode(String result) {
            pendingCalls.remove(event);
            sendCallback(3, result);
        }

        @Override
        public void rejectRaw(String result) {
            pendingCalls.remove(event);
            sendCallback(2, result);
        }

        @Override
        public void openForResult(String path, Bundle bundle, int requestCode) {
            Bundle b = new Bundle();
            b.putString("path", path);
            b.putBundle("bundle", bundle);
            b.putInt("requestCode", requestCode);
            BridgeManager.getInstance().send(appId, "open_forresult_by_router", event.toJsonString(), b);
        }


        /**
         * 进程间通信结果方法
         *
         * @param code  event结果码
         * @param value event结果值
         */
        public final void sendCallback(int code, String value) {
            // The event's JSON identifies the call on the other side, and the bundle carries the
            // outcome.
            Bundle extra;
            extra = buildResultBundle(code, value);
            BridgeManager.getInstance().send(appId, "callback_call_js", event.toJsonString(), extra);
        }

        /**
         * 组装返回数据
         *
         * @param code  event结果码
         * @param value event结果值
         * @return 返回数据
         */
        public final Bundle buildResultBundle(final int code, final String value) {
            // For example, resolve("ok") stores EventResult(0, "ok") as JSON under the key
            // "extra".
            EventResult e = new EventResult(code, value);
            Bundle extra = new Bundle();
            extra.putString("extra", e.toJsonString());
            return extra;
        }

        public String getCallbackId() {
            return this.event.getCallbackId();
        }

        @Override
        public void onError(String result) {
            pendingCalls.remove(event);
            sendCallback(4, result);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Like openForResult, this keeps the call pending until a later "pending_result"
            // reaches the api.
            Bundle b = new Bundle();
            b.putParcelable("intent", intent);
            b.putInt("requestCode", requestCode);
            BridgeManager.getInstance().send(appId, "start_activity_for_result", event.toJsonString(), b);
        }
    }
}
