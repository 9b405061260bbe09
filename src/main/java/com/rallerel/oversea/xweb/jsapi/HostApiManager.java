/*
 * Routes named calls from a web page's JS bridge either to a local API found through ServiceLoader
 * or to a remote client, and sends each result back through the bridge. invoke stores a pending
 * event with its callback, and the callback removes that entry once it sends its reply. Replies
 * arrive on one of three paths: a local API calls the callback directly, onApiResult decodes a
 * remote reply, or dispatchActivityResult hands an activity result to every pending API. The
 * activity and fragment are held weakly, and release ends the lifecycle.
 */
package com.rallerel.oversea.xweb.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import app.xweb.remote.XWebRemoteClient;

import router.Router;

import com.rallerel.oversea.xweb.model.EventResult;
import com.rallerel.oversea.xweb.model.JsEvent;
import com.rallerel.oversea.xweb.web.XWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONObject;

import config.AppConfig;

import app.xweb.WebLogger;

import jsbridge.JsBridgeListener;

public class HostApiManager {
    public static final String TAG = "a";
    //无响应生产者
    public final IApi emptyApi = new EmptyApi();
    //Api 消费者
    public final Map<String, IApi> apiByName = new HashMap<>();
    /**
     * Maps each in-flight event to the API that owns it and its callback. invoke adds entries,
     * EventCallback's reply methods and onError remove them, and release clears them all; lookups
     * depend on JsEvent's equals and hashCode.
     */
    public final Map<JsEvent, Pair<IApi, ApiCallback>> pendingCallbacks = new HashMap<>();
    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;
    public XWebView webView;
    public AppConfig appInfo;
    public XWebRemoteClient remoteService;
    public ServiceLoader<IApi> loader;

    /**
     * Without a listener the remote client is still created when appInfo is non-null.
     */
    public HostApiManager(Activity activity, Fragment fragment, AppConfig appInfo) {
        this(activity, fragment, appInfo, null);
    }

    public HostApiManager(Activity activity, Fragment fragment, AppConfig appInfo, XWebRemoteClient.ConnectionListener listener) {
        WebLogger.infoWithTag(TAG, "HostApiManager create");
        setActivity(activity);
        setFragment(fragment);
        this.appInfo = appInfo;
        // The remote client exists only when appInfo was given, so later remote paths may call
        // appInfo.getAppId() without a null check.
        if (this.appInfo != null) {
            this.remoteService = new XWebRemoteClient(activity, this.appInfo, HostApiManager.this, listener);
        }
        // Runs after setActivity and setFragment, so APIs loaded here receive the current activity
        // and fragment.
        loadApis();
    }

    /**
     * Maps each non-empty name the API reports to the same instance; registering a name twice
     * keeps the later API.
     */
    public final void registerApi(IApi api) {
        if (api == null || api.apis() == null || api.apis().length <= 0) return;

        String[] apis = api.apis();
        for (String apiName : apis) {
            if (!TextUtils.isEmpty(apiName)) {
                apiByName.put(apiName, api);
            }
        }
    }

    public XWebRemoteClient getRemoteService() {
        return remoteService;
    }

    /**
     * Returns null if no activity was ever set or if it has been garbage collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    /**
     * Decodes a reply from the remote side: the event string is parsed back into a JsEvent to find
     * its pending callback, and the bundle's "extra" string holds the result.
     */
    public void onApiResult(String event, Bundle bundle) {
        JsEvent jsEvent = JsEvent.toJsonObject(event);
        EventResult result = EventResult.toJsonObject(bundle.getString("extra"));
        if (jsEvent == null || result == null) {
            WebLogger.infoWithTag(TAG, "extends api invoke result event is null");
            return;
        }
        Pair<IApi, ApiCallback> trackApis = pendingCallbacks.get(jsEvent);
        if (trackApis == null || trackApis.second == null) {
            WebLogger.infoWithTag(TAG, "extends api invoke result callback is null");
            return;
        }
        ApiCallback apiCallback = trackApis.second;
        // Error code 0 sends plain data, 1 parses the data as a JSON object, 2 passes the string
        // unchanged, 3 sends only a code, and 4 reports an error. Any other code, for example 7,
        // calls onError with an empty message.
        switch (result.getErrorCode()) {
            case 0:
                apiCallback.onSuccess(result.getData());
                break;
            case 1:
                try {
                    apiCallback.onJsonSuccess(new JSONObject(result.getData()));
                } catch (Exception e) {
                }
                break;
            case 2:
                apiCallback.onRawResult(result.getData());
                break;
            case 3:
                apiCallback.onErrorCode(result.getData());
                break;
            case 4:
                apiCallback.onError(result.getData());
                break;
            default:
                apiCallback.onError("");
                break;
        }
    }

    /**
     * Delivers one event's result to JS. Each reply method first removes the event from
     * pendingCallbacks, so only the first reply is tracked.
     */
    public class EventCallback implements ApiCallback {
        public JsEvent event;
        public JsBridgeListener responder;

        public EventCallback(JsEvent event, JsBridgeListener jsResponder) {
            this.event = event;
            this.responder = jsResponder;
        }

        /**
         * Data "ok" is sent as {"code":"200","data":"ok"} under the event's callback id.
         */
        @Override
        public void onSuccess(String data) {
            pendingCallbacks.remove(event);
            JSONObject result = new JSONObject();
            try {
                result.put("code", "200");
                result.put("data", data);
            } catch (Exception e) {
                // nerver happen
            }
            if (responder != null) {
                responder.onCallback(event.getCallbackId(), result.toString());
            }
        }

        @Override
        public void onJsonSuccess(JSONObject data) {
            pendingCallbacks.remove(event);
            JSONObject result = new JSONObject();
            try {
                result.put("code", "200");
                result.put("data", data);
            } catch (Exception e) {
                // nerver happen
            }
            if (responder != null) {
                responder.onCallback(event.getCallbackId(), result.toString());
            }
        }

        /**
         * The JSON holds only the code, for example {"code":"404"}, with no data field.
         */
        @Override
        public void onErrorCode(String errorCode) {
            pendingCallbacks.remove(event);
            JSONObject result = new JSONObject();
            try {
                result.put("code", errorCode);
            } catch (Exception e) {
            }
            if (responder != null) {
                responder.onCallback(event.getCallbackId(), result.toString());
            }
        }

        /**
         * The string goes to JS as is, without a code wrapper.
         */
        @Override
        public void onRawResult(String data) {
            pendingCallbacks.remove(event);
            if (responder != null) {
                responder.onCallback(event.getCallbackId(), data);
            }
        }

        /**
         * The event is not removed here; it stays pending so that dispatchActivityResult can later
         * pass the activity's result to its API.
         */
        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            PackageManager pm = getActivity().getPackageManager();
            try {
                if (intent.resolveActivity(pm) != null) {
                    getActivity().startActivityForResult(intent, requestCode);
                } else {
                    // No installed activity matches the intent, so the event is dropped from
                    // pendingCallbacks.
                    onError("Activity is not exist!!!");
                }
            } catch (Exception e) {
                WebLogger.errorWithTag(TAG, "startActivityForResult() Exception = " + e.toString());
                onError("startActivityForResult() Exception = " + e.toString());
            }
        }

        @Override
        public void openForResult(String param, Bundle bundle, int requestCode) {
            try {
                Router.RouteBuilder routeBuilder = new Router.RouteBuilder();
                routeBuilder.path(param).extras(bundle).build().navigateForResult(getActivity(), requestCode);
            } catch (Exception e) {
                onError("path is not exist!!!");
                WebLogger.errorWithTag(TAG, "openForResultByRouter() Exception = " + e.toString());
            }
        }

        /**
         * Only stops tracking the event; nothing is sent to the responder.
         */
        @Override
        public void onError(String errorMsg) {
            pendingCallbacks.remove(event);
        }
    }

    /**
     * Only implementations that extend BaseApi get the activity and fragment and are registered;
     * other IApi implementations are skipped.
     */
    public final void loadApis() {
        loader = ServiceLoader.load(IApi.class);
        if (loader != null) {
            Iterator<IApi> iterator = loader.iterator();
            while (iterator.hasNext()) {
                IApi api = iterator.next();
                if (api != null && api instanceof BaseApi) {
                    ((BaseApi) api).setParam(getActivity(), getActivity(), getFragment());
                    registerApi(api);
                }
            }
        }
    }

    /**
     * A name with a local API wins. Otherwise the event goes to the connected remote client, and
     * if neither exists it is only logged and nothing is left pending.
     */
    public void invoke(JsEvent event, JsBridgeListener jsResponder) {
        ApiCallback apiCallback = new EventCallback(event, jsResponder);
        IApi api = apiByName.get(event.getName());
        if (api != null) {
            // The entry is stored before api.invoke, because the API may answer synchronously and
            // its callback then removes the entry.
            pendingCallbacks.put(event, Pair.create(api, apiCallback));
            Bundle bundle = new Bundle();
            if (appInfo != null) {
                bundle.putString("appid", appInfo.getAppId());
            }
            api.invoke(event.getName(), event.getParam(), apiCallback, bundle);
        } else if (remoteService != null && remoteService.isConnected()) {
            // No local API owns a remote event, so emptyApi is paired with its callback and the
            // reply comes back through onApiResult.
            pendingCallbacks.put(event, Pair.create(emptyApi, apiCallback));
            remoteService.send2Server2(appInfo.getAppId(), "call_js", event.toJsonString(), null);
        } else {
            WebLogger.errorWithTag(TAG, String.format("invoke() fail to call ExtendsApi, mRemoteService is null, event:%s, params:%s", event.getName(), event.getParam()));
        }
    }

    /**
     * Gives the result first to every pending API that reports names, together with that event's
     * callback, and then forwards it to the remote side.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // iterate over a copy: callbacks remove their event from pendingCallbacks
        for (Map.Entry<JsEvent, Pair<IApi, ApiCallback>> entry : new HashMap<>(pendingCallbacks).entrySet()) {
            Pair<IApi, ApiCallback> pair = entry.getValue();
            IApi api = pair.first;
            if (api != null && api.apis() != null) {
                api.onActivityResult(requestCode, resultCode, data, pair.second);
            }
        }
        if (remoteService != null && remoteService.isConnected()) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            bundle.putInt("resultCode", resultCode);
            bundle.putParcelable("intent", data);
            // Sends requestCode, resultCode and the intent with an empty payload, so the remote
            // side can finish its own pending calls.
            remoteService.send2Server2(appInfo.getAppId(), "pending_result", "", bundle);
        } else {
            WebLogger.errorWithTag(TAG, String.format("onActivityResult() , mRemoteService is null, requestCode = " + requestCode));
        }
    }

    /**
     * An API registered under several names gets onCreate only once.
     */
    public void dispatchCreate() {
        for (IApi api : new HashSet<>(apiByName.values())) {
            if (api != null) {
                api.onCreate();
            }
        }
    }

    /**
     * An API under several names gets onDestroy only once. Both maps are cleared and the
     * remote client is released, so pending requests get no answer.
     */
    public void release() {
        for (IApi api : new HashSet<>(apiByName.values())) {
            if (api != null) {
                api.onDestroy();
            }
        }
        apiByName.clear();
        pendingCallbacks.clear();
        if (remoteService != null) {
            remoteService.release();
            remoteService = null;
        }
    }

    /**
     * Unlike EventCallback.openForResult, a failed route is only logged and no callback is told.
     */
    public void openForResult(String param, Bundle bundle, int requestCode) {
        try {
            Router.RouteBuilder routeBuilder = new Router.RouteBuilder();
            routeBuilder.path(param).extras(bundle).build().navigateForResult(getActivity(), requestCode);
        } catch (Exception e) {
            WebLogger.errorWithTag(TAG, "openForResultByRouter() Exception = " + e.toString());
        }
    }

    /**
     * Does nothing when no remote client exists.
     */
    public void setRemoteListener(XWebRemoteClient.ConnectionListener connectionListener) {
        if (remoteService != null) {
            remoteService.setListener(connectionListener);
        }
    }

    /**
     * A null activity is ignored and the previous reference is kept.
     */
    public void setActivity(Activity activity) {
        if (activity != null) activityRef = new WeakReference<>(activity);
    }

    public void setFragment(Fragment fragment) {
        if (fragment != null) fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * An API registered under several names receives setWebView once per name.
     */
    public void setWebView2(XWebView xWebView){
        this.webView = xWebView;
        for (Map.Entry<String, IApi> entry : apiByName.entrySet()) {
            IApi api = entry.getValue();
            if (api != null) {
                ((BaseApi)api).setWebView(webView);
            }
        }
    }
    /**
     * No callback is tracked: an intent that no activity handles is ignored, and exceptions are
     * only logged.
     */
    public void startActivityForResult2(Intent intent, int requestCode) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            if (intent.resolveActivity(pm) != null) {
                getActivity().startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            WebLogger.errorWithTag(TAG, "startActivityForResult() Exception = " + e.toString());
        }
    }
}
