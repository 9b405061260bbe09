/*
 * Exposes login, session and profile calls to web pages, mostly through the XWebApiProxy
 * singleton. The only mutable state is loginCallback. login stores it before starting the login
 * activity. mOnSessionChangedListener, added in onCreate and passed to
 * LoginFacade.removeLoginListener in onDestroy, resolves it once on HANDLER and clears it, then
 * broadcasts the user JSON to all pages. Pages whose URL fails WebViewDomainWhitelist get no
 * session and only a reduced profile.
 */
package com.rallerel.oversea.xweb.jsapiserver.userinfo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.JsParameterSession;
import com.rallerel.oversea.xweb.entity.JsParameterUser;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import json.JsonUtils;

import sessionapi.OnSessionChangedListener;

import bridge.JsBridgeCalls;

import jsbridge.WebViewDomainWhitelist;

import app.xweb.XWebHelper;

import app.bridge.LoginFacade;

@AutoService(IApi.class)
public class UserModule extends BaseServerApi {

    /**
     * Holds at most one pending login. A later login call that reaches the activity start
     * overwrites it.
     */
    private JsApiCallback loginCallback;

    @Override
    public String[] apis() {
        return new String[]{
                "login",
                "getUserInfo",
                "userCheckSucc",
                "getSession",
                "setSession",
                "logoutEvent",
                "bindWeChat",
                "isUnicomFreeOrdered"
        };
    }

    @Override
    public void invoke(String api, String argument, JsApiCallback callback, Bundle extra) {
        switch (api) {
            case "login":
                login(callback, extra);
                break;
            case "getUserInfo":
                getUserInfo(argument, callback, extra);
                break;
            case "userCheckSucc":
                userCheckSucc(argument, callback);
                break;
            case "getSession":
                // The whitelist is checked against the URL currently loaded for this app id.
                if (WebViewDomainWhitelist.isAllowedUrl(JsBridgeCalls.getUrl(XWebHelper.getAppIdFromBundle(extra)))) {
                    getSession(argument, callback);
                } else {
                    //非白名单网页，不能返回sesson
                    callback.resolve("");
                }
                break;
            case "setSession":
                setSession(argument, callback);
                break;
            case "logoutEvent":
                logoutEvent(argument, callback, extra);
                break;
            case "bindWeChat":
                bindWeChat(argument, callback);
                break;
            case "isUnicomFreeOrdered":
                isUnicomFreeOrdered(argument, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores the argument, clears the login state and resolves with "".
     */
    private void bindWeChat(@Nullable String argument, JsApiCallback callback) {
        XWebApiProxy.getInstance().clearLoginState();
        callback.resolve("");
    }


    /**
     * An empty argument returns unanswered. Otherwise the argument is not read, and the order
     * status string is passed to the page verbatim once getOrderStatus reports it.
     */
    private void isUnicomFreeOrdered(String json, JsApiCallback callback) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        XWebApiProxy.getInstance().getOrderStatus(new XWebApiProxy.ResultCallback() {
            @Override
            public void onResult(String result) {
                callback.resolve(result);
            }
        });
    }

    private void getSession(String argument, JsApiCallback callback) {
        callback.resolve(XWebApiProxy.getInstance().getLoginJson());
    }

    /**
     * An unparseable argument returns without answering.
     */
    private void setSession(String argument, JsApiCallback callback) {
        JsParameterSession jsParameterSession = null;
        try {
            jsParameterSession = JsonUtils.fromJson(argument, JsParameterSession.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterSession == null) {
            return;
        }

        XWebApiProxy.getInstance().onSessionChanged(jsParameterSession);
        callback.resolve("");
    }

    /**
     * Parses in two steps: first the outer JsParameterUser, then its userinfo string as a
     * UserInfo. Any failure or null leaves the callback unanswered.
     */
    private void userCheckSucc(String argument, JsApiCallback callback) {
        UserInfo userInfo = null;
        try {
            JsParameterUser jsUser = JsonUtils.fromJson(argument, JsParameterUser.class);
            if (jsUser == null) {
                return;
            } else {
                userInfo = JsonUtils.fromJson(jsUser.userinfo, UserInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userInfo == null) {
            return;
        }
        // The session listener is installed with setLoginListener before the user info is synced.
        XWebApiProxy.getInstance().setLoginListener(mOnSessionChangedListener);
        XWebApiProxy.getInstance().syncUserInfo(userInfo);
        callback.resolve("");
    }

    /**
     * Resolves the page's callback before finishWebActivity closes it.
     */
    private void logoutEvent(String json, final JsApiCallback callback, Bundle extra) {
        XWebApiProxy.getInstance().refreshLoginState();
        XWebApiProxy.getInstance().openSettings();
        callback.resolve("");
        JsBridgeCalls.finishWebActivity(XWebHelper.getAppIdFromBundle(extra));
    }

    /**
     * A stopped app gets no answer, and a user who is not logged in gets "". A page outside the
     * whitelist receives a fresh UserInfo holding only nickname, avatar and sex.
     */
    private void getUserInfo(String argument, JsApiCallback callback, Bundle extra) {
        if (!JsBridgeCalls.isAppRunning(XWebHelper.getAppIdFromBundle(extra))) {
            return;
        }
        UserInfo userInfo = XWebApiProxy.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            callback.resolve("");
            return;
        }

        UserInfo resultUserInfo = userInfo;
        if (!WebViewDomainWhitelist.isAllowedUrl(JsBridgeCalls.getUrl(XWebHelper.getAppIdFromBundle(extra)))) {
            resultUserInfo = new UserInfo();
            //非白名单网页，不能返回sesson
            resultUserInfo.nickname = userInfo.nickname;
            resultUserInfo.avatar = userInfo.avatar;
            resultUserInfo.sex = userInfo.sex;
        }
        callback.resolve(JsonUtils.toJson(resultUserInfo, UserInfo.class));
    }

    private void login(JsApiCallback callback, Bundle extra) {
        String appId = XWebHelper.getAppIdFromBundle(extra);
        String url = JsBridgeCalls.getUrl(appId);
        // For this one bind-phone page, login just sets activity result -1 and resolves with "",
        // with no login flow.
        if (!TextUtils.isEmpty(url) && "https://app.example/passport/abroad/aphone/bindphone/index.html".equalsIgnoreCase(url)) {
            JsBridgeCalls.setActivityResult(appId, -1);
            callback.resolve("");
            return;
        }
        // A member is answered at once with their user info. If that info is null, the method
        // returns without answering.
        if (XWebApiProxy.getInstance().isMember()) {
            UserInfo userInfo = XWebApiProxy.getInstance().getUserInfo();
            if (userInfo != null) {
                callback.resolve(JsonUtils.toJson(userInfo, UserInfo.class));
            }
            return;
        }

        // Stored so the session listener can answer this page once login completes.
        loginCallback = callback;
        XWebApiProxy.getInstance().startLoginActivity(getContext(), 56);
    }

    private OnSessionChangedListener mOnSessionChangedListener = new OnSessionChangedListener() {
        @Override
        public void onUserInfoChanged(@Nullable final UserInfo userInfo) {
            // The posted runnable does its work on HANDLER's thread. The pending login callback is
            // answered once and then dropped, so later changes only reach pages through the
            // broadcast.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    String json = JsonUtils.toJson(userInfo, UserInfo.class);
                    // 拦截如果有独立登录回调，走独立登录回调对象返回结果，跟 allAppid 广播发送的结果一致
                    if (loginCallback != null) {
                        loginCallback.resolve(json);
                        loginCallback = null;
                    }
                    JsBridgeCalls.onUserInfoChanged("allAppid", json);
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the listener so login results reach loginCallback and the broadcast.
        XWebApiProxy.getInstance().addLoginListener(mOnSessionChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginFacade.removeLoginListener(mOnSessionChangedListener);
    }
}
