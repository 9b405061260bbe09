/*
 * Routes calls from page JavaScript, each named by a function string with a parameter string, to
 * actions on the hosting web fragment, its web view and its activity. dispatch switches on the
 * name, and most handlers parse JSON parameters and forward payment requests to the fragment's
 * h5PayCallback, or set flags on the fragment and web view. Handlers that reply read a callbackId
 * from extData and answer through sendResult or sendCode, which post JSON through the fragment's
 * onCallback. A missing host, fragment or activity makes the lookups return null, and handlers
 * then do nothing or send an error code.
 */
package app.webjs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.entity.JsParameterCheckReceipt;
import com.rallerel.oversea.xweb.entity.JsParameterGetSkuDetail;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.entity.JsParameterPay;
import com.rallerel.oversea.xweb.jsapi.JsApiManager;
import com.rallerel.oversea.xweb.web.XWebView;

import route.Router;

import app.webview.page.PageStack;

import json.JsonUtils;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

import app.xweb.WebLogger;

public class JsBridgeHandler implements JsDispatcher {
    public static final String TAG = "a";

    public Context context;
    /**
     * Handlers fetch the fragment and activity from this host each time they run; a null host
     * makes every lookup return null.
     */
    public JsApiManager bridgeHost;
    public JsBridgeHandler(JsApiManager bridgeHost, Context context) {
        this.context = context;
        this.bridgeHost = bridgeHost;
    }

    @Override
    public String dispatch(String callbackId, String func, String params, Bundle extData) {
        WebLogger.infoWithTag(TAG, "onReceive() func = " + func + ", params = " + params);
        switch (func) {
            case "get_url":
                return getCurrentUrl2();
            case "finish_web_activity":
                finishActivity(params);
                break;
            case "getiab_sku_detail":
                getIabSkuDetail(params, extData);
                break;
            case "get_iap":
                handleIap(params);
                break;
            case "set_alipay_sign":
                setAlipaySign(params);
                break;
            case "set_wechat_sign":
                setWechatSign(params);
                break;
            case "set_activity_result":
                setActivityResult(params);
                break;
            case "refresh_page":
                refreshPage();
                break;
            case "mgo_pay":
                mgoPay(params, extData);
                break;
            case "check_receipt":
                checkReceipt(params, extData);
                break;
            case "isAppRunning":
                // Asks PageStack whether the scene named by the raw params string is present, and
                // returns the boolean as "true" or "false".
                return String.valueOf(PageStack.getInstance().containsScene(params));
            case "on_userinfo_changed":
                onUserInfoChanged2(params);
                break;
            case "set_params":
                setParams(params);
                break;
        }
        return "1";
    }


    /**
     * Gson exceptions on malformed JSON are not caught here and reach the caller of dispatch; when
     * Gson yields null, the null user is still passed to the fragment.
     */
    public final void onUserInfoChanged2(String params) {
        UserInfo user = new Gson().fromJson(params, UserInfo.class);
        if (getXWebViewFragment() != null) {
            getXWebViewFragment().onUserInfoChanged(user);
        }
    }

    public void setParams(String params) {

    }

    /**
     * Forwards the receipt check only when parsing succeeds, a fragment with a pay callback exists
     * and uuid is non-empty. Otherwise it returns silently with no reply to the page, and extData
     * is never read.
     */
    public final void checkReceipt(String params, Bundle extData) {
        JsParameterCheckReceipt check = null;
        try {
            check = JsonUtils.fromJson(params, JsParameterCheckReceipt.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (check == null) {
            return;
        }

        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment == null) {
            return;
        }

        WebLogger.infoWithTag("IAB", "checkReceipt " + params);
        if (!TextUtils.isEmpty(check.uuid) && fragment.h5PayCallback != null) {
            fragment.h5PayCallback.onCheckReceipt(check);
        }
    }

    /**
     * Requires parsed params with a non-empty data.url. Any missing piece, a missing fragment or a
     * missing h5PayCallback is answered with code "-1" through sendCode, which drops the reply
     * when callbackId is empty.
     */
    public final void mgoPay(String params, Bundle extData) {
        String callbackId = "";
        if (extData != null) {
            callbackId = extData.getString("callbackId", "");
        }
        JsParameterPay pay = null;
        try {
            pay = JsonUtils.fromJson(params, JsParameterPay.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (pay != null && pay.data != null && !TextUtils.isEmpty(pay.data.url)) {
            XWebViewFragment fragment = this.getXWebViewFragment();
            if (fragment == null) {
                this.sendCode(callbackId, "-1");
            } else if (fragment.h5PayCallback == null) {
                this.sendCode(callbackId, "-1");
            } else {
                try {
                    // Recorded on the fragment before the type-specific callback runs, so the id
                    // is already set while that callback executes.
                    fragment.pendingCallbackId = callbackId;
                    String type = pay.type;
                    // A null type becomes empty so the string switch cannot throw; it then falls
                    // to the default branch.
                    if (type == null) {
                        type = "";
                    }

                    switch (type) {
                        case "alipay":
                            fragment.h5PayCallback.onAlipay(pay);
                            break;
                        case "googlepay":
                            fragment.h5PayCallback.onGooglePay(pay);
                            break;
                        case "wechat":
                            fragment.h5PayCallback.onSdkPay(pay);
                            break;
                        case "wechatweb":
                            // payCompletedPending is set only when onH5Pay returns true.
                            if (fragment.h5PayCallback.onH5Pay(pay)) {
                                fragment.payCompletedPending = true;
                            }
                            break;
                        case "brarotro":
                            fragment.h5PayCallback.onExternalPay(pay);
                            break;
                        case "mgtvqianbao":
                            fragment.h5PayCallback.onWebPay(pay);
                            break;
                        // Unknown and empty types both end up in onPayReport.
                        default:
                            fragment.h5PayCallback.onPayReport(pay);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    this.sendCode(callbackId, "-1");
                }

            }
        } else {
            this.sendCode(callbackId, "-1");
        }
    }

    /**
     * Replies through sendResult, checking in this order: -1001 when parsing fails, -1003 when the
     * activity, fragment or pay callback is missing, -1004 when the activity is finishing, -1010
     * when both product lists are null or empty, and -1009 when type is not "gp". Only when every
     * check passes is the request handed to onGetSkuDetail, and then no reply is sent here.
     */
    public final void getIabSkuDetail(String params, Bundle extData) {
        String callbackId = "";
        if (extData != null) {
            callbackId = extData.getString("callbackId", "");
        }

        JsParameterGetSkuDetail detail = null;
        try {
            detail = JsonUtils.fromJson(params, JsParameterGetSkuDetail.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (detail == null) {
            this.sendResult(callbackId, -1001, "");
        } else {
            Activity activity = this.getActivity();
            XWebViewFragment fragment = this.getXWebViewFragment();
            if (activity != null && fragment != null && fragment.h5PayCallback != null) {
                if (activity.isFinishing()) {
                    this.sendResult(callbackId, -1004, "");
                } else {
                    WebLogger.infoWithTag("IAB", "getIabSkuDetail " + params);
                    List<String> normalProduct = detail.normalProduct;
                    // Example: an empty normalProduct with a one-item renewProduct still counts as
                    // having products; both lists null or empty gives -1010.
                    boolean hasProduct = normalProduct != null && normalProduct.size() > 0;
                    if (!hasProduct) {
                        List<String> renewProduct = detail.renewProduct;
                        hasProduct = renewProduct != null && renewProduct.size() > 0;
                        if (!hasProduct) {
                            this.sendResult(callbackId, -1010, "");
                            return;
                        }
                    }

                    // TextUtils.equals accepts null, so a missing type also produces -1009.
                    if (!TextUtils.equals("gp", detail.type)) {
                        this.sendResult(callbackId, -1009, "");
                    } else {
                        // What is stored in pendingSkuUrl is the callbackId, not a URL, and it is
                        // set before the callback runs.
                        fragment.pendingSkuUrl = callbackId;
                        fragment.h5PayCallback.onGetSkuDetail(detail);
                    }
                }
            } else {
                this.sendResult(callbackId, -1003, "");
            }

        }
    }

    /**
     * Payment entry that sends no reply to the page. It returns silently on a parse failure or
     * when the activity, fragment or pay callback is missing. The iapType values pay_order,
     * pay_result and pay_enter are handled first and end the call. Otherwise routing depends on
     * the t field; with no t it depends on payUrl and then on sdkData. Every exception inside,
     * including one from URLEncoder, is caught and logged.
     */
    public final void handleIap(String params) {
        JsParameterIap iap = null;

        try {
            iap = JsonUtils.fromJson(params, JsParameterIap.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (iap == null) {
            return;
        }

        final Activity activity = this.getActivity();
        final XWebViewFragment fragment = this.getXWebViewFragment();
        if (activity == null || fragment == null || fragment.h5PayCallback == null) {
            return;
        }
        try {
            if (TextUtils.equals("pay_order", iap.iapType)) {
                // pay_order acts only for t "cmbpaysdk": it forwards the info and then marks the
                // web view for reload.
                if (TextUtils.equals("cmbpaysdk", iap.t)) {
                    fragment.h5PayCallback.onPayInfo(iap);
                    refreshPage();
                }

                return;
            }
            if (TextUtils.equals("pay_result", iap.iapType)) {
                // An r of "1" sets result code -1, which is Activity.RESULT_OK; any other value
                // leaves the activity result unchanged.
                if (TextUtils.equals("1", iap.r)) {
                    activity.setResult(-1);
                }

                return;
            }
            if (TextUtils.equals("pay_enter", iap.iapType)) {
                return;
            }
            String type = iap.t;
            if (!TextUtils.isEmpty(type)) {
                if (TextUtils.equals("alipaysdk", type)) {
                    if (!TextUtils.isEmpty(iap.sdkData)) {
                        if (fragment.h5PayCallback != null) {
                            fragment.h5PayCallback.onAlipayLegacy(iap);
                        }
                    }
                } else if (TextUtils.equals("wechat", type)) {
                    if (!TextUtils.isEmpty(iap.sdkData)) {
                        if (fragment.h5PayCallback != null) {
                            fragment.h5PayCallback.onSdkPayLegacy(iap);
                        }
                    } else if (!TextUtils.isEmpty(iap.payUrl)) {
                        if (fragment.h5PayCallback != null && fragment.h5PayCallback.onH5PayLegacy(iap)) {
                            fragment.payCompletedPending = true;
                        }
                    }
                } else {
                    boolean alipay = TextUtils.equals("alipay", type);
                    if (alipay) {
                        // An empty payUrl encodes to an empty string and stops here; a null payUrl
                        // throws, and the outer catch handles it.
                        String encodeValue = URLEncoder.encode(iap.payUrl, "utf-8");
                        if (TextUtils.isEmpty(encodeValue)) {
                            return;
                        }

                        String url = "alipays://platformapi/startapp?appId=20000067&url=" + encodeValue;
                        // Opens the built URL in a new web activity for result with request code
                        // 201, passing completed_url along. Only after that are the callbacks
                        // notified and userInfoRefreshPending set.
                        new Router.RouterBuilder().withPath("/xweb/XWebActivity")
                                .withString("url", url)
                                .withBoolean("isAlipaySign", true)
                                .withString("payResult_url", iap.completed_url)
                                .build()
                                .navigateForResult(activity, 201);
                        if (fragment.h5PayCallback != null) {
                            fragment.h5PayCallback.onPayStarted(iap);
                            fragment.h5PayCallback.onPullSdk(iap, "");
                            fragment.userInfoRefreshPending = true;
                        }
                    } else {
                        // Remaining t values are matched here; an unrecognised t does nothing and
                        // returns.
                        if (TextUtils.equals("brarotro", type)) {
                            if (fragment.h5PayCallback != null) {
                                fragment.h5PayCallback.onExternalPayLegacy(iap);
                            }
                        } else if (TextUtils.equals("mgtvqianbao", type)) {
                            if (fragment.h5PayCallback != null) {
                                fragment.h5PayCallback.onWebPayLegacy(iap);
                            }
                        } else if (TextUtils.equals("googlepay", type)) {
                            WebLogger.infoWithTag("IAB", "getIap: googlepay");
                            fragment.h5PayCallback.onGooglePlayIab(iap);
                        }

                        return;
                    }
                }
            } else if (!TextUtils.isEmpty(iap.payUrl)) {
                if (fragment.h5PayCallback != null) {
                    fragment.h5PayCallback.onCheckPayInfo(iap);
                }
            } else if (!TextUtils.isEmpty(iap.sdkData)) {
                if (fragment.h5PayCallback != null) {
                    fragment.h5PayCallback.onAlipayLegacy(iap);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case, so null or any other
     * text clears the flag.
     */
    public final void setAlipaySign(String param) {
        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment != null) {
            fragment.userInfoRefreshPending = Boolean.parseBoolean(param);
        }

    }

    /**
     * Null or non-numeric input keeps the default of -1; for example, "abc" sets -1 while "0" sets
     * 0.
     */
    public final void setActivityResult(String param) {
        int resultCode = -1;
        try {
            resultCode = Integer.parseInt(param);
        } catch (Exception ex) {
        }
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
        }
    }

    /**
     * Same parsing as setAlipaySign, but applied to payCompletedPending: only "true", in any case,
     * sets it.
     */
    public final void setWechatSign(String param) {
        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment != null) {
            fragment.payCompletedPending = Boolean.parseBoolean(param);
        }

    }

    /**
     * The param is ignored; the host activity is finished only if it is present.
     */
    public final void finishActivity(String param) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * Nothing is reloaded here; the method only sets the web view's pendingReload flag, leaving
     * the reload to code that reads that flag.
     */
    public final void refreshPage() {
        XWebView xWebView = getXWebView();
        if (xWebView == null) {
            return;
        }
        xWebView.pendingReload = true;
    }

    /**
     * Returns an empty string, never null, when there is no web view.
     */
    public final String getCurrentUrl2() {
        XWebView xWebView = getXWebView();
        if (xWebView != null) {
            return getXWebView().getCurrentUrl();
        }
        return "";
    }


    /**
     * Returns the host fragment only when it is an XWebViewFragment; any other fragment type, a
     * null fragment or a null host gives null.
     */
    public final XWebViewFragment getXWebViewFragment() {
        if (this.bridgeHost != null && this.bridgeHost.getFragment() != null) {
            if (this.bridgeHost.getFragment() instanceof XWebViewFragment) {
                return (XWebViewFragment) this.bridgeHost.getFragment();
            }

            return null;
        } else {
            return null;
        }
    }

    public final XWebView getXWebView() {
        XWebViewFragment fragment = getXWebViewFragment();
        if (fragment != null) {
            return fragment.getWebView();
        }
        return null;
    }

    public final Activity getActivity() {
        if (this.bridgeHost != null && this.bridgeHost.getActivity() != null) {
            return this.bridgeHost.getActivity();
        }
        return null;
    }

    /**
     * Builds {"code": n, "msg": text}, where the text comes from getPayErrorMessage, and posts it
     * only when a fragment exists and callbackId is non-empty. For example, a code of -1003 with
     * an id sends that code and its message. The message is computed even when nothing is sent.
     */
    public final void sendResult(String callbackId, int code, String msg) {
        String finalMsg = XWebViewFragment.getPayErrorMessage(code, msg);
        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment != null) {
            if (!TextUtils.isEmpty(callbackId)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("code", code);
                jsonObject.addProperty("msg", finalMsg);
                fragment.onCallback(callbackId, jsonObject.toString());
            }
        }
    }

    /**
     * Code is sent as the string "200", not a number, and data goes in as a string field. An
     * exception from put is swallowed, and whatever was already put is still sent.
     */
    public final void sendSuccess(String callbackId, String data) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }

        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", "200");
                object.put("data", data);
            } catch (Exception ignored) {
            }

            fragment.onCallback(callbackId, object.toString());
        }
    }

    /**
     * Sends only a code string such as "-1"; an empty callbackId or a missing fragment means the
     * page gets no reply.
     */
    public final void sendCode(String callbackId, String code) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }

        XWebViewFragment fragment = this.getXWebViewFragment();
        if (fragment != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", code);
            } catch (Exception ignored) {
            }

            fragment.onCallback(callbackId, object.toString());
        }
    }
}
