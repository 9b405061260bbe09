/*
 * Connects a JsApiManager to a service in the app's own package over a binder. The constructor
 * binds at once, and on connection the callback is registered under helper.getTag() so the service
 * can call back. Outgoing calls use send2Server, which is posted to the main thread and dropped if
 * there is no connection, or send2ServerSync, which returns an empty string when there is no
 * connection or on RemoteException. Incoming calls handle a few functions on jsApi directly and
 * pass the rest to the JsBridgeHandler under the common key. release stops posted work,
 * unregisters and unbinds.
 */
package app.xweb3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.webjs.JsBridgeHandler;
import app.webjs.JsDispatcher;
import app.xweb.WebLogger;

import com.google.gson.Gson;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.xweb.IRemoteCallback;
import com.rallerel.oversea.xweb.RemoteService;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.jsapi.JsApiManager;

import json.JsonUtils;
import presenter.WebPresenter;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 客户端对外提供的服务端接口api
 */
public class XWebServiceClient implements ServiceConnection {
    /**
     * The log tag is taken from JsApiManager's simple name, so these logs appear under that class
     * name, not this one.
     */
    public static final String tag = JsApiManager.class.getSimpleName();
    /**
     * Key of the single JsBridgeHandler in handlerMap; both callback paths fall back to it for
     * functions they do not handle.
     */
    public static final String commonKey = "common";
    /**
     * Action of the bind Intent; it is combined with setPackage so that only a service in this
     * app's package can match.
     */
    public static final String remoteAction = "com.oversea.xweb.action.remote";
    /**
     * Null until onServiceConnected, and set back to null on disconnect or binder death; both send
     * methods check it first.
     */
    public RemoteService remoteService;
    public JsApiManager jsApi;
    /**
     * Cleared to null by release, after which both callback paths log and return early.
     */
    public HashMap<String, JsDispatcher> handlerMap;
    /**
     * Main-thread handler: send2Server and callOneWay run their work here, so posted calls run one
     * at a time in posting order.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only once the connection completes, not when bindService is called, and false again
     * on disconnect or unbind.
     */
    public boolean bound;
    public Context context;
    public ConnectionListener listener;
    public WebPresenter helper;
    /**
     * Stub that the service calls into. callForResult answers on whatever thread delivers the
     * call, while callOneWay posts its work to the main thread first.
     */
    public IRemoteCallback callback = new IRemoteCallback.Stub() {
        @Override
        public String callForResult(final String appID, final String func, final String params, Bundle extra) throws RemoteException {
            // An empty function name yields an empty reply, the same value the sync sender uses
            // for no result.
            if (TextUtils.isEmpty(func)) {
                WebLogger.errorWithTag(tag, "send2ClientSync() null == func");
                return "";
            }
            // Local copy, so the null-and-empty check and the later lookup see the same map even
            // if release clears the field in between.
            final HashMap<String, JsDispatcher> map = handlerMap;
            if (map == null || map.isEmpty()) {
                WebLogger.errorWithTag(tag, "send2ClientSync() null == mHandlerMap");
                return "";
            }

            WebLogger.infoWithTag(tag, "send2ClientSync() toAppID = " + appID + ",func = " + func + ", params = " + params + ", extra = " + extra);
            // Only two functions are handled here. Anything else is dispatched to the common
            // handler, and its return value is sent back as the reply.
            switch (func) {
                case WebConstants.ActionName.callbackCallJs:
                    // Breaks to the final return, so the service receives 1 after the result is
                    // handed to jsApi.
                    jsApi.handleResult(params, extra);
                    break;
                case WebConstants.ActionName.startActivityForResult:
                    // The extras must contain the Intent under intent and the request code under
                    // requestCode; a missing int reads as 0.
                    Intent intent = extra.getParcelable("intent");
                    int requestCode = extra.getInt("requestCode");
                    jsApi.startActivityForResult(intent, requestCode);
                    return WebConstants.resultOk;
                default:
                    JsDispatcher handler = map.get(commonKey);
                    return handler.dispatch(appID, func, params, extra);

            }
            return WebConstants.resultOk;
        }

        @Override
        public void callOneWay(final String appID, final String func, final String params, final Bundle extra) throws RemoteException {
            // The whole body runs later on the main thread, so the service's call returns at once,
            // and the checks see handlerMap as it is at that later moment.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(func)) {
                        WebLogger.errorWithTag(tag, "send2Client() null == func");
                        return;
                    }
                    if (handlerMap == null || handlerMap.isEmpty()) {
                        WebLogger.errorWithTag(tag, "send2Client() null == mHandlerMap");
                        return;
                    }

                    WebLogger.infoWithTag(tag, "send2Client() toAppID = " + appID + ",func = " + func + ", params = " + params + ", extra = " + extra);
                    // Same functions as callForResult plus openForresultByRouter, but nothing is
                    // returned to the caller.
                    switch (func) {
                        case WebConstants.ActionName.startActivityForResult: {
                            Intent intent = extra.getParcelable("intent");
                            int requestCode = extra.getInt("requestCode");
                            jsApi.startActivityForResult(intent, requestCode);
                            break;
                        }
                        case WebConstants.ActionName.callbackCallJs:
                            jsApi.handleResult(params, extra);
                            break;
                        case WebConstants.ActionName.openForresultByRouter: {
                            // The extras carry the route path, an inner Bundle of arguments and
                            // the request code, which defaults to 0 if absent.
                            String path = extra.getString("path");
                            Bundle bundle = extra.getBundle("bundle");
                            int requestCode1 = extra.getInt("requestCode");
                            jsApi.openForResult(path, bundle, requestCode1);
                            // no break: also handed on to the common handler
                        }
                        // Unmatched functions end here too; in this one-way path the dispatcher's
                        // return value is discarded.
                        default:
                            JsDispatcher handler = handlerMap.get(commonKey);
                            handler.dispatch(appID, func, params, extra);
                            break;

                    }

                }
            });
        }
    };

    /**
     * Drops the dead service, so isConnected reports false and later sends are logged and skipped.
     */
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            WebLogger.errorWithTag(tag, "binderDied() 服务端进程死掉了");
            if (remoteService == null) {
                return;
            }
            // Unlinks before clearing the field, since afterwards the binder is no longer
            // reachable from here.
            remoteService.asBinder().unlinkToDeath(this, 0);

            remoteService = null;
        }
    };


    /**
     * Same as the four-argument constructor with no connection listener; setListener can supply
     * one afterwards.
     */
    public XWebServiceClient(Context context, WebPresenter helper, JsApiManager jsApi) {
        this(context, helper, jsApi, null);
    }

    /**
     * Fields are assigned before init so that the handler and the bind see jsApi, context and
     * listener. The connection itself arrives later through onServiceConnected.
     */
    public XWebServiceClient(Context context, WebPresenter helper, JsApiManager jsApi, ConnectionListener listener) {
        this.context = context;
        this.jsApi = jsApi;
        this.helper = helper;
        this.listener = listener;
        init();
    }

    /*----------------------------------------------------------------------------*/
    /*------------------                公开的接口方法                           -----*/
    /*----------------------------------------------------------------------------*/


    public boolean shouldOpenWithXWeb(String url) {
        // Synchronous query. An empty reply, including when there is no connection, means false;
        // otherwise Boolean.parseBoolean decides, so only true in any case gives true.
        String result = send2ServerSync(helper.getTag(), WebConstants.ActionName.shouldOpenWithXweb, url, null);
        if (!TextUtils.isEmpty(result)) {
            return Boolean.parseBoolean(result);
        }
        return false;
    }

    public boolean isGooglePlayChannel() {
        // Same parsing as shouldOpenWithXWeb, with an empty payload.
        String result = send2ServerSync(helper.getTag(), WebConstants.ActionName.isGoogleplayChannel, "", null);
        if (!TextUtils.isEmpty(result)) {
            return Boolean.parseBoolean(result);
        }
        return false;
    }

    public void release() {
        // Removes posted sends and callbacks first so that none of them run after the unbind. It
        // then unbinds and finally drops handlerMap, so late callbacks return early.
        mainHandler.removeCallbacksAndMessages(null);
        unbindRemoteService();
        handlerMap = null;
    }

    public void pullSdk(@Nullable  JsParameterIap jsParameterIap,@Nullable String errorMsg) {
        // Builds a JSON object of msg and param, with param taken from JsonUtils.toJson, and sends
        // it asynchronously; failures are only logged.
        JSONObject object = new JSONObject();
        try {
            object.put("msg", errorMsg);
            object.put("param", JsonUtils.toJson(jsParameterIap));
            send2Server(helper.getTag(), WebConstants.ActionName.pullSdk, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "pullsdk() Exception : " + e.toString());
        }
    }

    public void postErrorJson(String errorCode, String description, String failingUrl) {

        // The parameter names differ from the JSON keys: description goes under errorMsg and
        // failingUrl under url.
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", errorCode);
            object.put("errorMsg", description);
            object.put("url", failingUrl);
            send2Server(helper.getTag(), WebConstants.ActionName.postErrorJson, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "postErrorJson() Exception : " + e.toString());
        }
    }

    public void sendMgmiEvent(long view) {
        // Sent synchronously although the reply is ignored, so the caller waits for the service.
        // The long is passed as its decimal text.
        send2ServerSync(helper.getTag(), WebConstants.ActionName.sendMgmiEvent, String.valueOf(view), null);
    }


    public void setWebviewSchemeJump() {
        send2Server(helper.getTag(), WebConstants.ActionName.setWebviewSchemejump, "", null);
    }

    public void updateUserInfo() {
        // Synchronous like sendMgmiEvent; the reply is discarded.
        send2ServerSync(helper.getTag(), WebConstants.ActionName.updateUserInfo, "", null);
    }

    public void cancelVipBuyEvent(String function) {
        send2Server(helper.getTag(), WebConstants.ActionName.cancelVipbuyEvent, function, null);
    }

    public void retainNotPayUserReport3(String url, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            // The type argument travels under the key act.
            object.put("act", type);
            send2Server(helper.getTag(), WebConstants.ActionName.retainNotpayUserReport, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "retainNotPayUserReport() Exception : " + e.toString());
        }
    }

    public void failVipBuyEvent3(String description, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("description", description);
            // The URL is sent under failingUrl, unlike postErrorJson, which uses url.
            object.put("failingUrl", url);
            send2Server(helper.getTag(), WebConstants.ActionName.failVipbuyEvent, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "failVipBuyEvent() Exception : " + e.toString());
        }

    }

    public void reportVipbuyLoadUrl(String url, String des) {

        Bundle bundle = new Bundle();
        // The URL is the main payload, and the description rides in the extras Bundle under msg.
        bundle.putString("msg", des);
        send2Server(helper.getTag(), WebConstants.ActionName.reportVipbuyLoadurl, url, bundle);
    }


    public void resetVipEventHelper() {
        send2ServerSync(helper.getTag(), WebConstants.ActionName.resetVipeventHelper, "", null);
    }

    // *****************  统计相关接口start  ***********************//
    public void postStayTime() {
        send2Server(helper.getTag(), WebConstants.ActionName.postStayTime, WebConstants.empty, null);
    }

    public void refreshStayTimeData(String url, String overrideUrl, long startTime) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("startTime", startTime);

            // The override URL is sent only when url is non-empty. For example, url "" with
            // overrideUrl "x" sends overrideUrl as an empty string.
            if (TextUtils.isEmpty(url)) {
                object.put("overrideUrl", WebConstants.empty);
            } else {
                object.put("overrideUrl", overrideUrl);
            }
            send2Server(helper.getTag(), WebConstants.ActionName.refreshStaytimeData, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "sendPVData() Exception : " + e.toString());
        }
    }

    public void sendPvData(String url, String pvUrl) {
        JSONObject object = new JSONObject();
        try {
            // The page URL goes under cpn and the PV URL under url; an empty or null pvUrl is sent
            // as an empty string.
            object.put("cpn", url);
            if (TextUtils.isEmpty(pvUrl)) {
                object.put("url", WebConstants.empty);
            } else {
                object.put("url", pvUrl);
            }
            send2Server(helper.getTag(), WebConstants.ActionName.sendPvData, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "sendPVData() Exception : " + e.toString());
        }
    }

    public void startApkDownload3(String name, String url) {
        JSONObject object = new JSONObject();
        try {
            // The name argument is sent as adUUID. startAdApkDownload builds the same payload
            // under a different function name.
            object.put("adUUID", name);
            object.put("url", url);
            send2Server(helper.getTag(), WebConstants.ActionName.startApkDownload, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "startApkDownload() Exception : " + e.toString());
        }
    }

    public void startAdApkDownload(String name, String url) {

        JSONObject object = new JSONObject();
        try {
            object.put("adUUID", name);
            object.put("url", url);
            send2Server(helper.getTag(), WebConstants.ActionName.startAdApkDownload, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "startApkDownload() Exception : " + e.toString());
        }
    }


    /*----------------------------------------------------------------------------*/
    /*------------------                优化统计数据上报接口                        -----*/
    /*----------------------------------------------------------------------------*/

    public void reportLoadStart(String url) {
        // The load reports send the bare URL string as the payload, with no JSON wrapping.
        send2Server(helper.getTag(), WebConstants.ActionName.reportLoadStart, url, null);
    }

    public void reportLoadFinish(String url) {
        send2Server(helper.getTag(), WebConstants.ActionName.reportLoadFinish, url, null);

    }

    public void reportLoadFail(String url) {
        send2Server(helper.getTag(), WebConstants.ActionName.reportLoadFail, url, null);

    }

    public void reportClickCm() {
        send2Server(helper.getTag(), WebConstants.ActionName.reportClickCm, WebConstants.empty, null);

    }

    public void reportCvCm(String url, String pvCm) {
        JSONObject object = new JSONObject();
        try {
            // The URL goes under loadUrl and the second argument under cpn.
            object.put("loadUrl", url);
            object.put("cpn", pvCm);
            send2Server(helper.getTag(), WebConstants.ActionName.reportCvCm, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "postErrorJson() Exception : " + e.toString());
        }
    }

    public void reportLoadTime(int endTime) {
        // The int is sent as decimal text, for example 350 becomes "350".
        send2Server(helper.getTag(), WebConstants.ActionName.reportLoadTime, String.valueOf(endTime), null);
    }

    public void reportShareCv(String url, HashMap hashMap) {
        Bundle bundle = new Bundle();
        // A null map is replaced by an empty HashMap, so the extras always carry lobMap.
        if (hashMap != null) {
            bundle.putSerializable("lobMap", hashMap);
        } else {
            bundle.putSerializable("lobMap", new HashMap<String, String>());
        }
        send2Server(helper.getTag(), WebConstants.ActionName.reportShareCv, url, bundle);
    }

    /**
     * The time is sent as a string under diffTime and domInt under url. Any exception is swallowed
     * without logging.
     */
    public void reportDomInteractiveTime(int timeInt, String domInt) {
        JSONObject object = new JSONObject();
        try {
            object.put("diffTime", String.valueOf(timeInt));
            object.put("url", domInt);
            send2Server(helper.getTag(), WebConstants.ActionName.getDomInteractiveTime, object.toString(), null);
        } catch (Exception e) {
        }
    }


    public void reportH5OfflinePackStart(String url) {
        send2Server(helper.getTag(), WebConstants.ActionName.reportH5OfflinepackStart, url, null);
    }

    public void reportH5Fallback(String url) {
        send2Server(helper.getTag(), WebConstants.ActionName.reportH5Fallback, url, null);
    }

    /**
     * Same payload shape as reportDomInteractiveTime, sent under the reportH5Consume function.
     */
    public void reportH5Consume(int timeInt, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("diffTime", String.valueOf(timeInt));
            object.put("url", url);
            send2Server(helper.getTag(), WebConstants.ActionName.reportH5Consume, object.toString(), null);
        } catch (Exception e) {
        }
    }

    public void reportApmLoadSuccess(long timeMills) {
        send2Server(helper.getTag(), WebConstants.ActionName.apmLoadSuccess, String.valueOf(timeMills), null);
    }

    public void reportApmLoadFail() {
        send2Server(helper.getTag(), WebConstants.ActionName.apmLoadFail, "", null);
    }


    public void reportApmOnPause(String pageName, String reportId) {
        JSONObject object = new JSONObject();
        try {
            object.put("pagename", pageName);
            object.put("reportId", reportId);
            send2Server(helper.getTag(), WebConstants.ActionName.apmOnPause, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "apmOnPause() Exception : " + e.toString());
        }
    }

    public void reportApmOnPageStart(String pageName, String reportId, String loadUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("pagename", pageName);
            object.put("reportId", reportId);
            object.put("url", loadUrl);
            send2Server(helper.getTag(), WebConstants.ActionName.apmOnPageStart, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "apmOnPageStart() Exception : " + e.toString());
        }
    }


    /*----------------------------------------------------------------------------*/
    /*------------------                优化统计数据上报接口                        -----*/
    /*----------------------------------------------------------------------------*/

    public void mgdcEnterScene() {
        send2Server(helper.getTag(), WebConstants.ActionName.mgdcEnterScene, "", null);
    }

    /**
     * Falls back to Locale.TRADITIONAL_CHINESE when there is no connection, on an empty reply, or
     * when Gson cannot parse the reply.
     */
    public Locale getCurrentLocale() {
        String result = send2ServerSync(helper.getTag(), WebConstants.ActionName.getCurrentLocale, "", null);
        if (TextUtils.isEmpty(result)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        try {
            return new Gson().fromJson(result, Locale.class);
        } catch (Exception e) {
            return Locale.TRADITIONAL_CHINESE;
        }
    }

    public void updateMgLivePage() {
        send2Server(helper.getTag(), WebConstants.ActionName.updateMgLivePage, "", null);
    }

    public void attachConvertion(String text) {
        send2Server(helper.getTag(), WebConstants.ActionName.attachConvertion, text, null);
    }

    public String getUuid() {
        // Returns the reply as is; callers get an empty string when there is no connection or the
        // call throws.
        return send2ServerSync(helper.getTag(), WebConstants.ActionName.getUuid, "", null);
    }

    public String requestOldPayResult(String url) {
        return send2ServerSync(helper.getTag(), WebConstants.ActionName.requestOldPayresult, url, null);
    }

    public String getTicket() {
        return send2ServerSync(helper.getTag(), WebConstants.ActionName.getTicket, "", null);
    }

    public String getVersionName() {
        return send2ServerSync(helper.getTag(), WebConstants.ActionName.getVersionname, "", null);
    }


    public void setListener(ConnectionListener listener) {
        // Replaces the listener for future connect and disconnect events; events already delivered
        // are not replayed.
        this.listener = listener;
    }

    public void setMgdcUrl(String url) {
        send2Server(helper.getTag(), WebConstants.ActionName.mgdcSetUrl, url, null);
    }

    public void mgdcOnEvent(String evnetId) {
        send2Server(helper.getTag(), WebConstants.ActionName.mgdcOnEvent, evnetId, null);
    }

    public void reportUeecData(String url, String eventId) {
        JSONObject object = new JSONObject();
        try {
            // The url argument goes under msg and eventId under code.
            object.put("msg", url);
            object.put("code", eventId);
            send2Server(helper.getTag(), WebConstants.ActionName.reportUeecData, object.toString(), null);
        } catch (Exception e) {
            WebLogger.errorWithTag(tag, "reportUeecData() Exception : " + e.toString());
        }
    }

    public void reportUeecFail(String url, int code, String msg) {
        Bundle bundle = new Bundle();
        // The URL is the payload, and the numeric code and the message travel in the extras
        // Bundle.
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        send2Server(helper.getTag(), WebConstants.ActionName.reportUeecFail, url, bundle);
    }

    public boolean isConnected() {
        // Both are checked because binder death clears remoteService without touching bound.
        return bound && remoteService != null;
    }

    public void reportShareEvent(String url, String type, String oid) {
        Bundle bundle = new Bundle();
        // The arguments are renamed in the Bundle: url goes under act, type under result and oid
        // under value. The payload string is empty.
        bundle.putString("act", url);
        bundle.putString("result", type);
        bundle.putString("value", oid);
        send2Server(helper.getTag(), WebConstants.ActionName.reportShareEvent, "", bundle);
    }


    public UserInfo getUserInfo() {
        // An empty reply, no connection or a Gson parse failure all yield null, so callers must
        // handle a missing user.
        String json = send2ServerSync(helper.getTag(), WebConstants.ActionName.getUserInfo, WebConstants.empty, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {

            }
        }
        return null;
    }

    public void openImgoOpenActivity(String photoUri) {
        send2Server(helper.getTag(), WebConstants.ActionName.openImgoopenActivity, photoUri, null);
    }


    /*----------------------------------------------------------------------------*/
    /*----------------                    内部的辅助方法                      -------*/
    /*----------------------------------------------------------------------------*/
    public final void init() {
        // The handler map is filled before binding, so it is ready before the service can register
        // the callback and call in.
        initCommonHandler();

        bindRemoteService();
    }

    public final void initCommonHandler() {

        // Reuses the map if it exists; the common entry is replaced on each call with a new
        // JsBridgeHandler.
        if (handlerMap == null) {
            handlerMap = new HashMap<>();
        }
        JsBridgeHandler handler = new JsBridgeHandler(jsApi, context);
        handlerMap.put(commonKey, handler);
    }

    public final void bindRemoteService() {
        WebLogger.infoWithTag(tag, "bindService() isBindService = " + bound);
        // bound becomes true only in onServiceConnected, so this returns early once a connection
        // exists.
        if (bound) {
            return;
        }
        Intent aidlIntent = new Intent(remoteAction);
        // Restricting the Intent to this app's package lets bindService resolve the action only
        // among this app's services.
        aidlIntent.setPackage(context.getPackageName());
        // BIND_AUTO_CREATE starts the service if needed; the result arrives asynchronously in
        // onServiceConnected.
        context.bindService(aidlIntent, this, context.BIND_AUTO_CREATE);

    }

    /**
     * When remoteService is null, as after a disconnect or binder death, unregister is skipped
     * but unbindService still runs.
     */
    public final void unbindRemoteService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound. It is
        // swallowed so that release can be called repeatedly.
        if (remoteService == null) {
            try {
                context.unbindService(this);
            } catch (IllegalArgumentException ignore) {
            }
            bound = false;
            return;
        }
        try {
            if (callback != null) {
                // Unregisters by helper's tag, the same key used in registerCallback, before
                // unbinding.
                remoteService.unregisterCallback(helper.getTag());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        context.unbindService(this);
        bound = false;
    }

    public void send2Server(final String appid, final String func, final String param, final Bundle extra) {
        // The work is deferred to the main thread, so the service check happens at run time, and
        // the call is dropped with a log line if the connection is gone by then.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (remoteService == null) {
                    WebLogger.errorWithTag(tag, "send2Server() null == mRemoteService, appid = " + appid + ", func = " + func);
                    return;
                }
                try {
                    // No reply is read from execute; a RemoteException is printed and the call is
                    // lost.
                    remoteService.execute(appid, func, param, extra);
                    WebLogger.infoWithTag(tag, "send2Server() appid = " + appid + ",func = " + func + ", param = " + param + ", extra = " + extra);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and blocks until the service replies, so a caller on the main
     * thread waits for the remote side.
     */
    public String send2ServerSync(final String appid, final String func, final String param, final Bundle extra) {
        if (remoteService == null) {
            WebLogger.errorWithTag(tag, "send2ServerSync() null == mRemoteService, appid = " + appid + ", func = " + func);
            return WebConstants.empty;
        }
        try {
            WebLogger.infoWithTag(tag, "send2ServerSync() appid = " + appid + ",func = " + func + ", param = " + param + ", extra = " + extra);
            return remoteService.invoke(appid, func, param, extra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return WebConstants.empty;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        WebLogger.errorWithTag(tag, "remote service connected");
        bound = true;
        remoteService = RemoteService.RemoteServiceStub.asInterface(service);
        try {
            // Registration uses helper.getTag() as the key, the same key unregisterCallback uses.
            // listener.onConnected runs only after both binder calls succeed.
            remoteService.asBinder().linkToDeath(deathRecipient, 0);
            remoteService.registerCallback(helper.getTag(), callback);
            if (listener != null) {
                listener.onConnected();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        WebLogger.errorWithTag(tag, "onServiceDisconnected:" + name);
        // Runs when the service process goes away without an unbind. The binding stays, and
        // Android may reconnect and call onServiceConnected again.
        bound = false;
        try {
            // Unlinking may fail on an already dead binder, so any exception is ignored.
            if (remoteService != null)
                remoteService.asBinder().unlinkToDeath(deathRecipient, 0);
        } catch (Exception ignore) {

        }
        // The listener is told before remoteService is cleared, but isConnected already returns
        // false there because bound is false.
        if (listener != null) {
            listener.onDisconnected();
        }
        remoteService = null;
    }


    /**
     * Connection callbacks; both run on the thread that delivers ServiceConnection events,
     * normally the main thread.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }
}
