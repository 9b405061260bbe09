/*
 * Runs as a bound Android service that takes string-keyed requests from other processes through an
 * AIDL stub and routes each one to one of three RequestHandler instances held in handlerMap.
 * onCreate fills the map under the keys "api", "common" and "mgdc". onDestroy releases the bridge,
 * shuts down the api handler and drops the map. The asynchronous execute path posts its work to
 * the main looper and throws the result away, while invoke runs on the calling binder thread and
 * returns the handler's string. Callback registration links each remote callback to a death
 * recipient and stores it per app ID in BridgeManager.
 */
package com.rallerel.oversea.xweb.aidlserver;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.xweb.WebLogger;
import com.rallerel.oversea.xweb.IRemoteCallback;
import com.rallerel.oversea.xweb.RemoteService;
import com.rallerel.oversea.xweb.aidlserver.handler.CommonAIDLHandler;
import com.rallerel.oversea.xweb.aidlserver.handler.JsApiDispatcher;
import com.rallerel.oversea.xweb.aidlserver.handler.MgdcHandler;
import com.rallerel.oversea.xweb.aidlserver.handler.RequestHandler;

import java.util.HashMap;

import bridge.BinderDeathRecipient;
import bridge.BridgeManager;

public class XWebRemoteService extends Service {

    public static final String logTag = XWebRemoteService.class.getSimpleName();

    /**
     * Maps route keys to handlers. It is created in initHandlers and set to null in onDestroy, and
     * both execute and invoke check it before they dispatch.
     */
    public HashMap<String, RequestHandler> handlerMap;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        WebLogger.infoWithTag(logTag,"service onBind");
        // Every bind returns the same stub instance, so all clients share one handler map.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebLogger.infoWithTag(logTag,"service onCreate");
        // Android calls onCreate before onBind, so handlerMap is already filled before any client
        // can reach the stub.
        initHandlers();
    }

    /**
     * Creates the map on first use and then puts a fresh handler under each key. Calling it again
     * replaces the existing handlers instead of adding more, because HashMap.put overwrites by
     * key.
     */
    public final void initHandlers() {
        if (handlerMap == null) {
            handlerMap = new HashMap<>();
        }

        // 业务：官方自定义的api处理
        handlerMap.put(API_KEY, new JsApiDispatcher(AppContext.getContext()));
        // 业务：普通后台处理
        handlerMap.put(COMMON_KEY, new CommonAIDLHandler());
        // 业务：mgdc统计
        handlerMap.put(MGDC_KEY, new MgdcHandler());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        WebLogger.infoWithTag(logTag,"service onDestroy");
        //解绑
        BridgeManager.getInstance().release();
        // Shuts down the api handler before the map is nulled. Tasks still queued from execute
        // then find a null map and log an error instead of dispatching.
        handlerMap.get(API_KEY).onDestroy();
        handlerMap = null;
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so execute runs every handler call on the main thread whichever
     * binder thread received it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // 实现aidl的接口
    public RemoteService.RemoteServiceStub binder = new RemoteService.RemoteServiceStub() {
        @Override
        public void execute(final String appID, final String func, final String params, final Bundle extra) throws RemoteException {
            // Posting lets execute return to the caller at once; the handler's String result is
            // computed later on the main thread and discarded.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(func)) {
                        WebLogger.errorWithTag(logTag,"send2Server() null == func");
                        return;
                    }
                    if (null == handlerMap || handlerMap.isEmpty()) {
                        WebLogger.errorWithTag(logTag,"send2Server() null == mHandlerMap");
                        return;
                    }

                    WebLogger.infoWithTag(logTag,"send2Server() formAppID = " + appID + ",func = " + func + ", params = " + params + ", extra = " + extra);

                    // "call_js" and "pending_result" go to the api handler and the three mgdc_
                    // names go to the mgdc handler. Any other name, for example "get_uuid", falls
                    // through to the common handler.
                    switch (func) {
                        case "pending_result":
                        case "call_js":
                            handlerMap.get(API_KEY).handle(appID, func, params, extra);
                            break;
                        case "mgdc_set_url":
                        case "mgdc_enter_scene":
                        case "mgdc_on_event":
                            handlerMap.get(MGDC_KEY).handle(appID, func, params, extra);
                            break;
                        default:
                            handlerMap.get(COMMON_KEY).handle(appID, func, params, extra);
                            break;
                    }
                }
            });
        }

        @Override
        public void registerCallback(String appID, IRemoteCallback callback) throws RemoteException {
            WebLogger.infoWithTag(logTag, "register()");
            if (callback == null) {
                WebLogger.errorWithTag(logTag, "register() null == callback");
                return;
            }

            //给回调设置死亡通知监听
            callback.asBinder().linkToDeath(new BinderDeathRecipient(appID, callback), 0);

            //添加到相应的key
            BridgeManager.getInstance().addCallback(appID, callback);
        }

        @Override
        public void unregisterCallback(String appID) throws RemoteException {
            WebLogger.infoWithTag(logTag, "unRegister()");

            //删除相应的key
            BridgeManager.getInstance().removeCallback(appID);
        }

        @Override
        public String invoke(String appID, String func, String params, Bundle extra) throws RemoteException {
            String result = null;

            if (TextUtils.isEmpty(func)) {
                WebLogger.errorWithTag(logTag,"send2ServerSync() null == func");
                return "";
            }
            // Reads the field once into a local, so an onDestroy on the main thread that nulls
            // handlerMap cannot change the map between the check and the get calls below.
            final HashMap<String, RequestHandler> map = handlerMap;
            if (null == map || map.isEmpty()) {
                WebLogger.errorWithTag(logTag,"send2ServerSync() null == mHandlerMap");
                return "";
            }

            WebLogger.infoWithTag(logTag,"send2ServerSync() formAppID = " + appID + ",func = " + func + ", params = " + params + ", extra = " + extra);

            switch (func) {
                case "call_js":
                case "pending_result":
                    result = map.get(API_KEY).handle(appID, func, params, extra);
                    break;
                case "mgdc_set_url":
                case "mgdc_enter_scene":
                case "mgdc_on_event":
                    result = map.get(MGDC_KEY).handle(appID, func, params, extra);
                    break;
                default:
                    result = map.get(COMMON_KEY).handle(appID, func, params, extra);
                    break;
            }
            return result;
        }
    };

    /**
     * These keys are shared by initHandlers, both dispatch switches and onDestroy, so every lookup
     * stays consistent as long as the constants are used.
     */
    public static final String API_KEY = "api";
    public static final String COMMON_KEY = "common";
    public static final String MGDC_KEY = "mgdc";
}
