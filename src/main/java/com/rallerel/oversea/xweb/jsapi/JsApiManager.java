/*
 * Routes JS bridge calls to API instances. loadApis finds IApi implementations through
 * ServiceLoader, keeps only BaseApi ones, injects the Activity and Fragment, and maps each name
 * from apis() to its instance. invoke calls a matching local instance directly and forwards a name
 * with no match to the remote service as a "call_js" message. In both cases the event and its
 * EventCallback wait in pendingCallbacks until a resolve, reject or onError method removes them.
 * handleResult matches remote replies against that map, onActivityResult passes activity results
 * to both sides, and onDestroy clears both maps and releases the remote client.
 */
package com.rallerel.oversea.xweb.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.rallerel.oversea.xweb.model.EventResult;
import com.rallerel.oversea.xweb.model.JsEvent;
import com.rallerel.oversea.xweb.web.XWebView;

import app.xweb3.XWebServiceClient;

import route.Router;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ServiceLoader;

import jsbridge.JsBridgeListener;

import org.json.JSONObject;

import app.xweb.WebLogger;

import presenter.WebPresenter;

/***
 * JS调用处理管理器<br/>
 * 加载并注册API实例，将JS调用分发给目标注册实例，并将实例返回的结果再返回给JS调用<br/>
 */
public class JsApiManager {
    public static final String TAG = "a";

    //插件服务
    public ServiceLoader<IApi> serviceLoader;
    //接口名称与API实例的映射关系
    public final Map<String, IApi> apiMap = new HashMap<>();
    //等待结果回调用到的activity引用
    public WeakReference<Activity> activityRef;

    /**
     * Weak like activityRef, so a pending call does not keep the Fragment from being
     * garbage-collected.
     */
    public WeakReference<Fragment> fragmentRef;
    //等待结果回调的接口列表
    public final Map<JsEvent, Pair<IApi, JsApiCallback>> pendingCallbacks = new HashMap<>();
    //用于跨进程调用接口时的空实例
    public final IApi emptyApi = new EmptyApi();
    /**
     * Null when no appConfig was given or after onDestroy; each use in this class checks for null
     * first.
     */
    public XWebServiceClient remoteService;
    public WebPresenter appConfig;

    public XWebView webView;

    public XWebServiceClient getRemoteService() {
        return remoteService;
    }

    /**
     * Delegates with a null connection listener.
     */
    public JsApiManager(Activity activity, Fragment fragment, WebPresenter appConfig) {
        this(activity, fragment, appConfig, null);
    }

    public JsApiManager(Activity activity, Fragment fragment, WebPresenter appConfig, XWebServiceClient.ConnectionListener remoteListener) {
        WebLogger.infoWithTag(TAG, "HostApiManager create");
        //设置Activity
        setActivity(activity);
        // Both references must be set before loadApis below, which passes them into each BaseApi;
        // otherwise every API would receive null.
        setFragment(fragment);
        //设置Apk配置信息
        this.appConfig = appConfig;
        //实例化跨进程服务连接实例
        if (this.appConfig != null) {
            // Without a config there is no remote client, so invoke logs and drops calls to
            // unregistered names.
            remoteService = new XWebServiceClient(activity, this.appConfig, this, remoteListener);
        }
        //加载开发者的API实例
        loadApis();
    }

    /**
     * 设置Activity，以弱引用持有，用于后续启动页面和回调
     */
    public void setActivity(Activity activity) {
        // A null argument keeps the previous reference instead of clearing it.
        if (null != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 设置fragment，以弱引用持有
     */
    public void setFragment(Fragment fragment) {
        // Same rule as setActivity: null is ignored.
        if (null != fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * API注册，由loadApis()调用将API实例注册
     *
     * @param api 需要注册的API实例，该实例会通过apis()获取到apiName集合，通过apiName来作为路由，方便指定实例调用对应接口
     */
    public final void registerApi(IApi api) {
        // apis() is called three times here: twice for the check and once for the loop. A name
        // already in the map is overwritten, so the last registered instance wins. Null or empty
        // names are skipped.
        if (api != null && api.apis() != null && api.apis().length > 0) {
            for (String apiName : api.apis()) {
                if (!TextUtils.isEmpty(apiName)) {
                    apiMap.put(apiName, api);
                }
            }
        }
    }

    /**
     * 调用结果回调
     *
     * @param event API调用事件名称
     * @param bundle 回调Bundle
     */
    public void handleResult(String event, Bundle bundle){
        // bundle must not be null, since getString is called on it directly; the result JSON is
        // read from its "extra" key.
        JsEvent jsEvent = JsEvent.toJsonObject(event);
        EventResult result = EventResult.toJsonObject(bundle.getString("extra"));
        if (jsEvent == null || result == null) {
            WebLogger.infoWithTag(TAG, "extends api invoke result event is null");
            return;
        }
        // HashMap lookup succeeds only if the parsed JsEvent equals the key that invoke stored.
        Pair<IApi, JsApiCallback> item = pendingCallbacks.get(jsEvent);
        if (item == null || item.second == null) {
            WebLogger.infoWithTag(TAG, "extends api invoke result callback is null");
            return;
        }
        JsApiCallback callback = item.second;
        // The error code picks the callback: 0 resolve, 1 parse as JSON and resolveJson, 2
        // rejectRaw, 3 rejectWithCode, 4 onError with the data, any other value onError with "".
        // For example, code 1 with data {"a":1} reaches JS as {"code":"200","data":{"a":1}}.
        switch (result.getErrorCode()) {
            case 0:
                callback.resolve(result.getData());
                break;
            case 1:
                // If data is not valid JSON, no callback method runs, so the entry stays in
                // pendingCallbacks.
                try {
                    callback.resolveJson(new JSONObject(result.getData()));
                } catch (Exception e) {

                }
                break;
            case 2:
                callback.rejectRaw(result.getData());
                break;
            case 3:
                callback.rejectWithCode(result.getData());
                break;
            case 4:
                callback.onError(result.getData());
                break;
            default:
                callback.onError("");
                break;
        }
    }

    /**
     * 加载开发者的API实例，只注册BaseApi的实例
     */
    public final void loadApis() {
        // ServiceLoader reads the META-INF/services entries for IApi and creates each
        // implementation lazily while the loop iterates.
        serviceLoader = ServiceLoader.load(IApi.class);
        if (serviceLoader != null) {
            for (IApi api : serviceLoader) {
                // Only BaseApi subclasses are injected and registered; other IApi implementations
                // are ignored. The Activity is passed as both the Context and the Activity.
                if (api != null && api instanceof BaseApi) {
                    ((BaseApi) api).setParam(getActivity(), getActivity(), getFragment());
                    registerApi(api);
                }
            }
        }
    }

    /**
     * 当JS调用时，被桥接回调当前方法执行API分发
     *
     * @param event        事件
     * @param jsBridgeListener 回调
     */
    public void invoke(JsEvent event, JsBridgeListener jsBridgeListener) {
        // A new callback for each call carries the event, and so its callback id, back to the
        // bridge.
        EventCallback callback = new EventCallback(event, jsBridgeListener);
        IApi api = apiMap.get(event.getName());
        if (api == null) {//当常驻API实例内未找到指定注册，则通过远程服务跨进程调用，并通过数据回调的方式来进行结果交互
            //优先检测是否远程服务是否正常连接
            if (remoteService == null || !remoteService.isConnected()) {
                // The call is dropped after logging; no reply is sent to JS.
                WebLogger.errorWithTag(TAG, String.format("invoke() fail to call ExtendsApi, mRemoteService is null, event:%s, params:%s", event.getName(), event.getParam()));
                return;
            }
            // Stored before sending so handleResult can find the callback when the remote reply
            // arrives. emptyApi makes onActivityResult skip this entry.
            pendingCallbacks.put(event, Pair.create(emptyApi, callback));
            //跨进程调用接口
            remoteService.send2Server(appConfig.getAppId(), "call_js", event.toJsonString(), null);
        } else {//API实例存在，则进行调用，并将调用结果回调给JS
            // Stored before api.invoke so that a resolve made synchronously inside invoke can
            // remove it. In the reverse order, that resolve would find nothing to remove and a
            // stale entry would stay behind.
            pendingCallbacks.put(event, Pair.create(api, callback));
            // The extras hold "appid" only when appConfig exists; otherwise the Bundle is empty.
            Bundle bundle = new Bundle();
            if (appConfig != null) {
                bundle.putString("appid", appConfig.getAppId());
            }
            api.invoke(event.getName(), event.getParam(), callback, bundle);

        }
    }

    /**
     * 处理{@link Activity#startActivityForResult(Intent, int)}回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据Intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates over a copy because callbacks run here may remove entries from
        // pendingCallbacks, which would make iterating the live HashMap throw
        // ConcurrentModificationException.
        for (Map.Entry<JsEvent, Pair<IApi, JsApiCallback>> entry : new HashMap<>(pendingCallbacks).entrySet()) {
            Pair<IApi, JsApiCallback> pair = entry.getValue();
            IApi api = pair.first;
            // Remote entries hold emptyApi, whose apis() is null, so they are skipped. A local API
            // is called once per pending call it owns and must check requestCode itself.
            if (api != null && api.apis() != null) {
                api.onActivityResult(requestCode, resultCode, data, pair.second);
            }
        }
        //远程进程的结果回调通知
        if (remoteService != null && remoteService.isConnected()) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            bundle.putInt("resultCode", resultCode);
            bundle.putParcelable("intent", data);
            remoteService.send2Server(appConfig.getAppId(), "pending_result", "", bundle);
        } else {
            WebLogger.errorWithTag(TAG, String.format("onActivityResult() , mRemoteService is null, requestCode = " + requestCode));
        }
    }

    /**
     * Not called by the constructor. The HashSet means an API registered under several names
     * receives onCreate only once.
     */
    public void onCreate() {
        //通知所有的API实例
        for (IApi api : new HashSet<>(apiMap.values())) {
            if (api != null) {
                api.onCreate();
            }
        }
    }

    /**
     * 销毁当前列表的API相关的所有实例
     */
    public void onDestroy() {
        //尝试先关闭API实例相关内容
        for (IApi api : new HashSet<>(apiMap.values())) {
            // As in onCreate, an API with several names receives onDestroy only once.
            if (api != null) {
                api.onDestroy();
            }
        }
        //清除注册列表
        apiMap.clear();
        // Outstanding JS calls are dropped without a reply.
        pendingCallbacks.clear();
        //将远程进程状态置空
        if (remoteService != null) {
            // After this, invoke treats the remote side as unavailable.
            remoteService.release();
            remoteService = null;
        }
    }

    /**
     * 使用本进程的路由来开启页面
     *
     * @param path   路由路径
     * @param extras 附加参数
     */
    public void openForResult(String path, Bundle extras, int requestCode) {
        // The Activity comes from the weak reference and may be null. A router exception is logged
        // and swallowed, so the caller gets no signal.
        try {
            new Router.RouterBuilder()
                    .withPath(path)
                    .withExtras(extras)
                    .build()
                    .navigateForResult(getActivity(), requestCode);
        } catch (Exception exception) {
            WebLogger.errorWithTag(TAG, "openForResultByRouter() Exception = " + exception.toString());
        }
    }

    /**
     * 设置远程服务连接状态的事件监听
     *
     * @param listener 事件监听
     */
    public void setRemoteListener(XWebServiceClient.ConnectionListener listener) {
        // Does nothing when there is no remote client.
        if (remoteService != null) {
            remoteService.setListener(listener);
        }
    }

    /**
     * Returns null if no Activity was set or it has been garbage-collected.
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
     * 内部事件回调
     */
    public class EventCallback implements JsApiCallback {
        /**
         * The same object is the key in pendingCallbacks, so each completion method below removes
         * its own entry.
         */
        public JsEvent event;
        public JsBridgeListener channel;

        public EventCallback(JsEvent event, JsBridgeListener channel) {
            this.event = event;
            this.channel = channel;
        }

        /**
         * Removes the pending entry before replying, then wraps the object as
         * {"code":"200","data":...}. Without a channel the reply is dropped, but the entry is
         * still removed.
         */
        @Override
        public void resolveJson(JSONObject jsonObject) {
            pendingCallbacks.remove(event);
            JSONObject data = new JSONObject();
            try {
                data.put("code", "200");
                data.put("data", jsonObject);
            } catch (Exception e) {
            }
            if (channel != null) {
                channel.onCallback(event.getCallbackId(), data.toString());
            }
        }

        /**
         * Same envelope as resolveJson, but data is put as a string, so "{"a":1}" arrives as an
         * escaped JSON string rather than a nested object.
         */
        @Override
        public void resolve(String data) {
            pendingCallbacks.remove(event);
            JSONObject result = new JSONObject();
            try {
                result.put("code", "200");
                result.put("data", data);
            } catch (Exception e) {
            }
            if (channel != null) {
                channel.onCallback(event.getCallbackId(), result.toString());
            }
        }

        /**
         * Sends only {"code": code}, with no data field.
         */
        @Override
        public void rejectWithCode(String code) {
            pendingCallbacks.remove(event);
            JSONObject data = new JSONObject();
            try {
                data.put("code", code);
            } catch (Exception e) {
            }
            if (channel != null) {
                channel.onCallback(event.getCallbackId(), data.toString());
            }
        }

        /**
         * Passes errorData to the bridge unchanged, so the API chooses the whole payload.
         */
        @Override
        public void rejectRaw(String errorData) {
            pendingCallbacks.remove(event);
            if (channel != null) {
                channel.onCallback(event.getCallbackId(), errorData);
            }
        }

        /**
         * On success the pending entry is kept, so the call stays open until the API answers after
         * onActivityResult. On a router failure, onError removes the entry.
         */
        @Override
        public void openForResult(String path, Bundle extras, int activityRequestCode) {
            try {
                new Router.RouterBuilder()
                        .withPath(path)
                        .withExtras(extras)
                        .build()
                        .navigateForResult(JsApiManager.this.getActivity(),activityRequestCode);
            } catch (Exception exception) {
                onError("path is not exist!!!");
                WebLogger.errorWithTag(TAG, "openForResultByRouter() Exception = " + exception.toString());
            }
        }

        /**
         * Only removes the pending entry; nothing is sent to the bridge and message is not used.
         */
        @Override
        public void onError(String message) {
            pendingCallbacks.remove(event);
        }

        /**
         * getActivity() must be non-null here, since it is used before the try. resolveActivity
         * checks that some Activity can handle the intent; otherwise onError ends the pending
         * call.
         */
        @Override
        public void startActivityForResult(Intent intent, int activityResultCode) {
            PackageManager packageManager = JsApiManager.this.getActivity().getPackageManager();
            try {
                if (intent.resolveActivity(packageManager) != null) {
                    // 如果有Activity可以响应此Intent
                    JsApiManager.this.getActivity().startActivityForResult(intent, activityResultCode);
                }  else {
                    onError("Activity is not exist!!!");
                }
            } catch (Exception e) {
                WebLogger.errorWithTag(TAG, "startActivityForResult() Exception = " + e.toString());
                onError("startActivityForResult() Exception = " + e.toString());
            }
        }

    }

    /**
     * Pushes the web view into every registered API. The cast relies on every entry being a
     * BaseApi, as loadApis ensures. An API registered under several names is set once per name.
     */
    public void setWebView(XWebView webView) {
        this.webView = webView;
        for (Map.Entry<String, IApi> entry : apiMap.entrySet()) {
            IApi value = entry.getValue();
            if (value != null) {
                ((BaseApi) value).setWebView(this.webView);
            }
        }
    }

    /**
     * Same steps as EventCallback.startActivityForResult, but with no pending call to end, so an
     * intent no Activity can handle is simply not started.
     */
    public void startActivityForResult(Intent intent, int activityResultCode) {
        PackageManager packageManager = JsApiManager.this.getActivity().getPackageManager();
        try {
            if (intent.resolveActivity(packageManager) != null) {
                // 如果有Activity可以响应此Intent
                JsApiManager.this.getActivity().startActivityForResult(intent, activityResultCode);
            }
        } catch (Exception e) {
            WebLogger.errorWithTag(TAG, "startActivityForResult() Exception = " + e.toString());
        }
    }
}
