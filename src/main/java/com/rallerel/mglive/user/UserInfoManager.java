/*
 * Keeps the logged-in user's profile in memory and in preferences and syncs it with the user
 * service. login and init lead to getRealUserInfo, which posts uid and token to the user-info
 * endpoint. mLoginParser turns the reply into UserInfoData, and mLoginCall stores it, saves it
 * under the login_userinfo key, notifies LoginManager and broadcasts the login. logout clears the
 * stored copy and calls the logout endpoint, whose callback clears the in-memory state. mToken and
 * mIsVip carry the caller's values into that callback, and mRequesting blocks a second profile
 * request while one is flagged as running.
 */
package com.rallerel.mglive.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallerel.mglive.basic.service.network.MaxException;
import com.rallerel.mglive.basic.service.network.NetworkCallback;
import com.rallerel.mglive.basic.service.network.NetworkRequest;
import com.rallerel.mglive.basic.service.network.NetworkResponse;
import com.rallerel.mglive.basic.service.network.ResponseParser;
import com.rallerel.mglive.basic.service.toolkit.log.Logger;
import com.rallerel.mglive.basic.service.toolkit.preference.PreferenceUtil;
import com.rallerel.mglive.basic.service.toolkit.common.IProguard;
import com.rallerel.mglive.basic.service.toolkit.utils.DeviceUtil;
import com.rallerel.mglive.data.ResultModel;
import com.rallerel.mglive.data.login.UserInfoData;
import com.rallerel.mglive.user.login.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserInfoManager implements IProguard
{
    private static final String USERINFO = "login_userinfo";


    /**
     * Created lazily in getInstance. It is volatile so that the double-checked locking there sees
     * a fully built instance.
     */
    private static volatile UserInfoManager sInstance;

    private UserInfoData mUserInfoData;
    /**
     * Token passed to the latest login, which the success callback uses when the server reply
     * carries no token.
     */
    private String mToken;

    /**
     * The VIP state comes only from callers, never from the reply; the success callback copies it
     * onto the fetched profile.
     */
    private boolean mIsVip = false;



    /**
     * Set when a profile or logout request starts, and cleared on every callback path, success or
     * failure.
     */
    private AtomicBoolean mRequesting = new AtomicBoolean(false);

    private NetworkCallback mLoginCall = new NetworkCallback() {
        @Override
        public void onFailure(NetworkResponse response, MaxException e) {
            String url = response.getUrl();
            Logger.d("onFailures", response.getUrl());
            if (!TextUtils.isEmpty(url)) {
                // A failed logout request still clears local login state, so logging out does not
                // depend on the server answering.
                if (url.startsWith("https://user-api.example/user/logout")) {
                    mUserInfoData = null;
                    mIsVip = false;
                    LoginManager.getInstance().onLogout();
                }
                mRequesting.getAndSet(false);
                Logger.e("" + e.getMessage());
            } else {
                mRequesting.getAndSet(false);
            }
        }

        @Override
        public void onSuccess(NetworkResponse response, Object data) {
            String url = response.getUrl();
            Logger.d("onSuccess", url);
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https://user-api.example/user/my-user-info")) {
                    mUserInfoData = (UserInfoData) data;
                    if (mUserInfoData != null
                            ) {
                        // Keeps the token from the login call when the reply omits one, so
                        // getToken still returns it.
                        if (TextUtils.isEmpty(mUserInfoData.getToken())) {
                            mUserInfoData.setToken(mToken);
                        }
                        Logger.d("UserInfoManager", "" + mUserInfoData.getPracticerstatus());

                        mUserInfoData.setVip(mIsVip);

                        // The saved JSON is what init reads back on the next start.
                        PreferenceUtil.putString(USERINFO, objToJson(mUserInfoData));
                        LoginManager.getInstance().onLogin();
                        if (mIsVip) {
                            LoginManager.getInstance().onVipChanged();
                        }
                        // The broadcast reads uid and token back through getInstance, so it
                        // reports the profile just stored.
                        sendLogin((Context) response.getContext());
                    }
                }
                else if(url.startsWith("https://user-api.example/user/logout")){
                    mUserInfoData = null;
                    mIsVip = false;
                    LoginManager.getInstance().onLogout();
                }
                mRequesting.getAndSet(false);
            } else {
                mRequesting.getAndSet(false);
            }
        }
    };

    private ResponseParser mLoginParser = new ResponseParser() {
        @Override
        public Object parse(String url, byte[] datas) throws MaxException {
            return parseResponse(url, datas);
        }

        public UserInfoData parseResponse(String url, byte[] datas) throws MaxException {
            UserInfoData info = null;
            try {
                String ret = new String(datas, "UTF-8");
                ResultModel resultModel = com.alibaba.fastjson.JSON.parseObject(ret, ResultModel.class);
                if (resultModel == null) {
                    throw MaxException.newMaxException(new NullPointerException("url:" + url + "  返回的json数据异常"));
                }
                // Codes "0" and "200" both count as success. Any other code, null included,
                // becomes a MaxException carrying the server's error message.
                if (!"0".equals(resultModel.getCode())
                    && !"200".equals(resultModel.getCode())) {
                    throw MaxException.newMaxException(new IllegalArgumentException("url:" + url + "  msg:" + resultModel.getErr_msg()));
                }
                // The data part of the result is parsed again as its own JSON document into
                // UserInfoData.
                info = com.alibaba.fastjson.JSON.parseObject(new String(resultModel.getData()), UserInfoData.class);


            } catch (Exception e) {
                // Every failure, including the MaxExceptions thrown above, is wrapped again here,
                // so the caller sees a single MaxException type.
                throw MaxException.newMaxException(e);
            }

            return info;

        }
    };


    private UserInfoManager() {

    }

    /**
     * 线程安全的单例模式，当需要创建对象时才会创建对象
     */
    public static UserInfoManager getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 保存login_userinfo数据
     */
    public void saveUserInfo() {
        // Stores null when no user is held, because objToJson returns null for a null object.
        PreferenceUtil.putString(USERINFO, objToJson(mUserInfoData));
    }

    public String getUid() {
        return mUserInfoData == null ? "" : mUserInfoData.getUid();
    }

    public UserInfoData getUserInfo(){
        return mUserInfoData;
    }

    public String getToken() {
        return mUserInfoData == null ? "" : mUserInfoData.getToken();
    }



    public String getUserLevel(){
        return mUserInfoData == null ? "" : String.valueOf(mUserInfoData.getLevel());
    }


    public void logout(Context context) {
        Logger.d("DDDD", "logout");
        // The saved profile is cleared at once, but mUserInfoData stays until the logout callback
        // runs, so isLogin can still return true until then.
        PreferenceUtil.putString(USERINFO, "");
        requestLoginOut(context);
    }

    public boolean isLogin(){
        return mUserInfoData != null;
    }

    public void login(Context context, String token, String uid, String nickName, String photo) {
        login(context, token, uid, nickName, photo, false);
    }

    public void login(Context context, String token, String uid) {
        login(context, token, uid, "", "", false);
    }
    /**
     * 登录
     *
     * @param context  上下文
     */
    public void login(Context context, String token, String uid, String nickName, String photo, boolean isVip) {
        // Token and VIP flag are recorded even when the package check below fails.
        this.mToken = token;
        this.mIsVip = isVip;
        // Only the listed host packages fetch the profile: three exact names, plus any package
        // starting with the live app's prefix. For any other package, login only records the token
        // and VIP flag and sends no request.
        if (context.getPackageName().equals(MGTV_PACKAGE_NAME)
                || context.getPackageName().equals(MGTV_INTER_PACKAGE_NAME)
                || context.getPackageName().equals(TEST_NAME)
                || context.getPackageName().startsWith(MGLIVE_PACKAGE_NAME)) {
            getRealUserInfo(context, uid, token);
        }
    }

    private void sendLogin(Context context) {
        Intent intent = new Intent("com.rallerel.mglive.sdk.Receiver.LoginReceiver.ACTION_LOGIN_RECEIVER");
        intent.putExtra("login_params_uuid", UserInfoManager.getInstance().getUid());
        intent.putExtra("login_params_token", UserInfoManager.getInstance().getToken());
        // Lets receivers in stopped apps get the broadcast, and only receivers holding the named
        // permission receive it.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent, "com.rallerel.mglive.sdk.Receiver.LoginReceiver.PERMISSION");
    }

    public String getNickName() {
        return mUserInfoData == null ? "" : mUserInfoData.getNickName();
    }

    public void refreshUserInfo(Context context) {
        // Does nothing when no user is held; otherwise it re-requests the profile with the stored
        // uid and token.
        if (mUserInfoData != null) {
            getRealUserInfo(context, mUserInfoData.getUid(), mUserInfoData.getToken());
        }
    }

    public String getPhoto() {
        return  mUserInfoData == null ? "" : mUserInfoData.getPhoto();
    }

    public void updateUserInfo(Context context, UserInfoData userInfoData) {
        if (userInfoData != null) {
            // Routed through login, so the held profile is replaced only after the server reply
            // arrives.
            login(context, userInfoData.getToken(), userInfoData.getUid(), userInfoData.getNickName(), userInfoData.getPhoto(), userInfoData.isVip());
        }
    }



    public boolean isVip() {
        return mIsVip;
    }

    public void setVip(boolean vip) {
        // The flag changes even when nobody is logged in, but LoginManager is notified only when a
        // profile exists.
        mIsVip = vip;
        if (mUserInfoData != null) {
            mUserInfoData.setVip(vip);
            LoginManager.getInstance().onVipChanged();
        }

    }

    private void getRealUserInfo(Context context, String uid, String token) {
        // mToken is updated before the checks, so even a skipped request changes the fallback
        // token.
        this.mToken = token;
        // A missing uid or token, or a request already flagged as running, skips the call without
        // any callback.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token) && !mRequesting.get()) {
            mRequesting.getAndSet(true);

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("uid", uid);
            params.put("token", token);


            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("uid", uid);
            headers.put("token", token);



            // Uid and token are sent both in the body and in the headers.
            NetworkRequest.send("https://user-api.example/user/my-user-info",
                    params, headers,
                    mLoginCall, mLoginParser, context.getApplicationContext());
        }
    }

    private String objToJson(Object object) {
        return object != null ? JSONObject.toJSONString(object) : null;
    }

    private Object jsonToObj(String value) {
        return JSONObject.parseObject(value, UserInfoData.class);
    }

    public void init(Context context) {
        String strUserInfo = PreferenceUtil.getString(USERINFO);
        if (!TextUtils.isEmpty(strUserInfo)) {
            // A stored profile triggers a fresh login so the server copy replaces the cached one.
            // The cached copy is served until then.
            mUserInfoData = (UserInfoData) jsonToObj(strUserInfo);
            if (mUserInfoData != null) {
                login(context, mUserInfoData.getToken(), mUserInfoData.getUid(), mUserInfoData.getNickName(), mUserInfoData.getPhoto(), mUserInfoData.isVip());
            }
        }
    }

    public String getPracticerstatus(){
        if (mUserInfoData == null){
            return null;
        }
        return mUserInfoData.getPracticerstatus();
    }

    private void requestLoginOut(Context context) {
        String uid = UserInfoManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            // The flag is set without checking it first, so logout proceeds even while a profile
            // request is flagged.
            mRequesting.getAndSet(true);
            Map<String, Object> params = new HashMap<String, Object>();
            String imei = DeviceUtil.getImei(context);
            String mac = DeviceUtil.getMac(context);
            params.put("imei", imei);
            params.put("mac", mac);
            // No parser is passed, and the callback acts on the URL alone for this request.
            NetworkRequest.send("https://user-api.example/user/logout", params, null, mLoginCall, null, true, context.getApplicationContext());
        }
    }

    public boolean isStar(){
        if(mUserInfoData != null) {
            // Any role value of 1 or more counts.
            return mUserInfoData.getRole() >= 1;
        }
        return false;
    }

    public boolean isCert(){
        // Returns true when no profile is held or when the iscert value is anything other than the
        // string "1".
        return mUserInfoData == null || !TextUtils.equals("1",mUserInfoData.getIscert());
    }


    private static final String MGTV_PACKAGE_NAME = "com.rallerel.imgo.activity";
    private static final String MGLIVE_PACKAGE_NAME = "com.rallerel.mglive";
    private static final String MGTV_INTER_PACKAGE_NAME = "com.rallerel.imgo.activity.inter";
    private static final String TEST_NAME = "com.rallerel.imgo";

    public String getAppAreaType(Context context) {
        String appAreaType = "mgtv";
        // Only the exact international package name gives intelmgtv. A null context or any other
        // package gives mgtv.
        if (context != null && MGTV_INTER_PACKAGE_NAME.equals(context.getPackageName())) {
            appAreaType = "intelmgtv";
        }
        return appAreaType;
    }
}
