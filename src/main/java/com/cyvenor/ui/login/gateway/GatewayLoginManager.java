/*
 * Runs carrier gateway one-tap login as a lazily created singleton wrapped around a helper from
 * the login SDK. init resets the switch and pre-info flags and maps the operatortype code read
 * from the helper to a carrier name. requestSwitch asks the server whether the feature is on and,
 * if so, chains requestPreInfo, which stores securityphone on success. isLoginAvailable needs both
 * flags plus Wi-Fi or enabled mobile data. login then gets a token from the helper, and
 * requestUserInfo exchanges it with the server, whose answer reaches loginCallback through
 * GatewayLoginManager$4.
 */
package com.cyvenor.ui.login.gateway;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.mpdt.statistics.StatisticsReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.login.entity.GatewayLoginResultEntity;
import com.cyvenor.ui.login.entity.GatewaySwitchEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * @description 网关登录，单例
 */
public class GatewayLoginManager {
    /**
     * Values of operatortype that init maps to carrier names; buildLoginBundle passes the raw code
     * on under BUNDLE_OPERATOR.
     */
    public static final String OPERATOR_CODE_MOBILE = "1";
    public static final String OPERATOR_CODE_UNICOM = "2";
    public static final String OPERATOR_CODE_TELECOM = "3";
    public static final String KEY_OPERATOR_TYPE = "operatortype";
    /**
     * Keys of the Bundle built by buildLoginBundle.
     */
    public static final String BUNDLE_FROM = "bundle_from";
    public static final String BUNDLE_SECURITY_PHONE = "bundle_security_phone";
    public static final String BUNDLE_OPERATOR = "bundle_operator";

    private static final String TAG = "GatewayLogin";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile GatewayLoginManager instance;
    private static final long TIMEOUT_MS = 5000;
    private static final boolean ENABLED_FLAG = true;

    private static final String CARRIER_UNKNOWN = "unknow";
    private static final String CARRIER_MOBILE = "mobile";
    private static final String CARRIER_UNICOM = "unicom";
    private static final String CARRIER_TELECOM = "telecom";
    /**
     * Static and shared by both server calls as the carrier parameter; stays "unknow" when init
     * finds no operatortype or an unlisted code.
     */
    private static String carrier = CARRIER_UNKNOWN;

    private HttpTask httpClient;
    /**
     * Package-private so GatewayLoginManager$4 can report login results through it.
     */
    StatisticsReporter statistics;

    // 登陆授权结果回调
    public interface LoginCallback {
        void onLoginFailed();
        void onLoginSuccess(UserLoginEntity userLoginEntity);
    }
    /**
     * Read by GatewayLoginManager$4 and the SDK callbacks at the moment a result arrives; null
     * means outcomes are dropped silently.
     */
    LoginCallback loginCallback;

    /**
     * 入参使用application 生命周期比较长
     */
    private com.cmic.sso.sdk.b.a_2 authHelper;
    /**
     * Set from the switch response, cleared by init and by a failed switch request.
     */
    boolean switchEnabled;
    /**
     * Set only by a successful pre-info callback and cleared only by init, so a later failed
     * pre-info leaves it true.
     */
    boolean preInfoReady;
    /**
     * Sent with every statistics report and in the login bundle; 0 until setFrom is called.
     */
    int from;
    /**
     * securityphone from the last successful pre-info result; null until then, and init does not
     * clear it.
     */
    String securityPhone;

    public static GatewayLoginManager getInstance() {
        if (instance == null) {
            synchronized (GatewayLoginManager.class) {
                if (instance == null) {
                    instance = new GatewayLoginManager();
                }
            }
        }
        return instance;
    }

    private GatewayLoginManager() {
        httpClient = new HttpTask(AppContext.getContext());
        statistics = StatisticsReporter.getInstance(AppContext.getContext());
        authHelper = com.cmic.sso.sdk.b.a_2.a(AppContext.getContext());
        com.cmic.sso.sdk.b.a_2.a(false);
        authHelper.a(TIMEOUT_MS);
    }

    @WithTryCatchRuntime
    public void init() {
        // Resets first so a lookup that finds nothing leaves carrier at unknow and both flags
        // false until requestSwitch runs again.
        carrier = CARRIER_UNKNOWN;
        this.switchEnabled = false;
        this.preInfoReady = false;
        try {
            JSONObject resultObject = authHelper.b(AppContext.getContext());
            // E.g. operatortype "2" gives unicom, while "5" falls to default and stays unknow.
            if (resultObject.has(KEY_OPERATOR_TYPE)) {
                String operatorType = resultObject.getString(KEY_OPERATOR_TYPE);
                switch (operatorType) {
                    case OPERATOR_CODE_MOBILE:
                        carrier = CARRIER_MOBILE;
                        break;
                    case OPERATOR_CODE_UNICOM:
                        carrier = CARRIER_UNICOM;
                        break;
                    case OPERATOR_CODE_TELECOM:
                        carrier = CARRIER_TELECOM;
                        break;
                    default:
                        carrier = CARRIER_UNKNOWN;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MLog.e.log(TAG, "Gateway Login Init,Sdk Version:quick_login_android_9.1.0, operation:" + carrier);
    }

    public boolean isLoginAvailable() {
        // Wi-Fi alone satisfies the network part; otherwise mobile data must be on and
        // buildLoginBundle must return non-null, which it does whenever authHelper exists and
        // nothing throws.
        return switchEnabled && preInfoReady && (NetworkUtil.isWifiActive() || (getMobileDataEnable() && null != buildLoginBundle()));
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @WithTryCatchRuntime
    public void requestSwitch(final Activity activity) {
        if (httpClient == null) {
            return;
        }
        HttpParams hp = new ImgoHttpParams();
        hp.put("invoker", "demo_invoker");
        hp.put("carrier", carrier);
        httpClient.configure(true)
                .request("https://login.service.example/GatewaySwitch", hp, new ImgoHttpCallBack() {

                    @Override
                    public void failed(@Nullable Object o, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                        onSwitchFailed((GatewaySwitchEntity) o, httpStatus, errorCode, errorMsg, tr);
                    }

                    @Override
                    public void previewCache(Object o) {
                        onSwitchPreview((GatewaySwitchEntity) o);
                    }

                    @Override
                    public void success(Object o) {
                        onSwitchSuccess((GatewaySwitchEntity) o);
                    }

                    public void onSwitchSuccess(GatewaySwitchEntity result) {
                        // A null result counts as disabled; pre-info is fetched only when the
                        // switch is enabled.
                        switchEnabled = (result != null && result.isEnabled());
                        if (switchEnabled) {
                            GatewayLoginManager.this.requestPreInfo(activity);
                        }
                    }

                    public void onSwitchFailed(@Nullable GatewaySwitchEntity result, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable tr) {
                        // Lets the base callback handle the failure first, then turns the feature
                        // off so isLoginAvailable returns false.
                        super.failed(result, httpStatus, errorCode, errorMsg, tr);
                        switchEnabled = false;
                    }

                    public void onSwitchPreview(GatewaySwitchEntity result) {

                    }
                });
    }

    @WithTryCatchRuntime
    final void requestPreInfo(Activity activity) {
        // On Android 6.0 and later, without READ_PHONE_STATE the request is skipped and
        // preInfoReady keeps its current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
                return;
            }
        }
        authHelper.c("", "", new com.cmic.sso.sdk.b.b() {
            @Override
            public void a(JSONObject response) {
                if (response != null) {
                    // The response goes through its string form into GatewayLoginResultEntity; an
                    // unsuccessful result leaves preInfoReady and securityPhone unchanged.
                    GatewayLoginResultEntity result = JsonUtils.fromJson(response.toString(), GatewayLoginResultEntity.class);
                    if (result != null && result.isSuccess()) {
                        securityPhone = result.securityphone;
                        preInfoReady = true;
                    }
                }
                String responseStr = response == null ? "" : response.toString();
                // The full pre-info response is reported and logged whatever the outcome, with
                // null sent as an empty string.
                statistics.reportSdkResult("PreLogin", 8103, from, responseStr);
                MLog.e.log(TAG, "Gateway Login Pre Info:" + responseStr);
            }
        });
    }

    @WithTryCatchRuntime
    public void login() {
        // With no authHelper nothing is sent and loginCallback hears nothing.
        if (authHelper != null) {
            authHelper.a("", "", new com.cmic.sso.sdk.b.b() {
                @Override
                public void a(JSONObject response) {
                    if (response == null) {
                        if (null != loginCallback) {
                            loginCallback.onLoginFailed();
                        }
                    } else {
                        GatewayLoginResultEntity result = JsonUtils.fromJson(response.toString(), GatewayLoginResultEntity.class);
                        // Only a successful SDK result goes on to the server call, and success
                        // reaches loginCallback later through GatewayLoginManager$4.
                        if (result != null && result.isSuccess()) {
                            GatewayLoginManager.this.requestUserInfo(result);
                        } else {
                            if (null != loginCallback) {
                                loginCallback.onLoginFailed();
                            }
                        }
                    }
                    // Reported for every outcome, with the token stripped by responseForReport.
                    statistics.reportSdkResult("DoLogin", 8103, from, responseForReport(response));
                    // the response carries the login token, so only its presence is logged
                    MLog.e.log(TAG, "Gateway Login Auth:" + (response == null ? "" : "received"));
                }
            });
        }
    }

    /**
     * Copies every key except token into a new object: {"a":1,"token":"x"} becomes {"a":1}, and a
     * null response gives an empty string.
     */
    private static String responseForReport(JSONObject response) {
        if (response == null) {
            return "";
        }
        JSONObject report = new JSONObject();
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!"token".equals(key)) {
                try {
                    // put throws JSONException for invalid values such as NaN; that key is skipped
                    // and the others are still copied.
                    report.put(key, response.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return report.toString();
    }

    @WithTryCatchRuntime
    final void requestUserInfo(GatewayLoginResultEntity result) {
        // With no result or HTTP client no request is sent, so loginCallback is not notified.
        if (result == null || httpClient == null) {
            return;
        }
        HttpParams hp = new ImgoHttpParams();
        hp.put("invoker", "demo_invoker");
        // The token from the SDK login step goes to the server, and GatewayLoginManager$4 casts
        // the reply to UserLoginEntity.
        hp.put("token", result.token);
        hp.put("carrier", carrier);
        httpClient.configure(true)
                .request("https://login.service.example/MobileOneKeyLogin", hp, new GatewayLoginManager$4(this));
    }

    @Nullable
    public Bundle buildLoginBundle() {
        try {
            if (authHelper != null) {
                Bundle bundle = new Bundle();
                JSONObject resultObject = authHelper.b(AppContext.getContext());
                if (resultObject.has(KEY_OPERATOR_TYPE)) {
                    bundle.putString(BUNDLE_OPERATOR, resultObject.getString(KEY_OPERATOR_TYPE));
                }
                bundle.putInt(BUNDLE_FROM, from);
                bundle.putString(BUNDLE_SECURITY_PHONE, securityPhone);
                return bundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @WithTryCatchRuntime
    private static boolean getMobileDataEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Method getMobileDataEnabled = telephonyManager.getClass().getMethod("getDataEnabled");
                // A null Boolean from invoke would throw on unboxing, and that exception is
                // caught, giving false.
                return (Boolean) getMobileDataEnabled.invoke(telephonyManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Method getMobileDataEnabled = connMgr.getClass().getMethod("getMobileDataEnabled");
                return (Boolean) getMobileDataEnabled.invoke(connMgr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
