/*
 * Serves four payment calls from web pages. invoke sends each api name to a handler that parses
 * the JSON argument with JsonUtils and forwards the raw JSON to JsBridgeCalls, with the app id
 * read from the extra Bundle. mgoPay and getIabSkuDetail also pass the callback id of a
 * JsApiDispatcher.EventCallback. getIap first stores page, activity and location fields in
 * VipPlayReporter's static state. The static onIABSkuDetailError turns an IAB error code into a
 * code/msg JSON that is resolved rather than rejected, so pages read failures from the resolved
 * value.
 */
package com.rallerel.oversea.xweb.jsapiserver.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.auto.service.AutoService;
import com.google.gson.JsonObject;
import com.rallerel.mpdt.statistics.vip.VipBuyEvent;
import com.rallerel.oversea.xweb.aidlserver.handler.JsApiDispatcher;
import com.rallerel.oversea.xweb.entity.JsParameterCheckReceipt;
import com.rallerel.oversea.xweb.entity.JsParameterGetSkuDetail;
import com.rallerel.oversea.xweb.entity.JsParameterIap;
import com.rallerel.oversea.xweb.entity.JsParameterPay;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import app.vip.report.VipPlayReporter;

import app.core.AppContext;

import json.JsonUtils;

import bridge.JsBridgeCalls;

import org.json.JSONObject;

import app.xweb.XWebHelper;
import app.xweb.WebLogger;

@AutoService(IApi.class)
public class PayModule extends BaseServerApi {
    /**
     * 1 << 12 is 4096, a value with a single set bit.
     */
    public final static int REQUEST_CODE_ALIPAY = 1 << 12;

    private VipPlayReporter mMppEvent;

    public PayModule() {
        // Each module instance builds its own reporter from the context held by AppContext.
        mMppEvent = VipPlayReporter.create(AppContext.getContext());
    }

    @Override
    public String[] apis() {
        // These names must match the case labels in invoke exactly. A name listed here but missing
        // there falls to the default branch, and its callback is never answered.
        return new String[]{
                "mgoPay",
                "getIap",
                "getIabSkuDetail",
                "checkReceipt",
        };
    }

    @Override
    public void invoke(String api, String argument, JsApiCallback callback, Bundle extra) {
        // An unknown api name does nothing and leaves the callback pending.
        switch (api) {
            case "mgoPay":
                mgoPay(argument, callback, extra);
                break;
            case "getIap":
                getIap(argument, callback, extra);
                break;
            case "getIabSkuDetail":
                getIabSkuDetail(argument, callback, extra);
                break;
            case "checkReceipt":
                checkReceipt(argument, callback, extra);
                break;
            default:
                break;
        }
    }


    /**
     * Rejects with code "-1" when the payload fails to parse or lacks data.url. Otherwise it
     * forwards the payload and finishes the callback itself.
     */
    private void mgoPay(String json, JsApiCallback callback, Bundle extra) {
        JsParameterPay jsParameterPay = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonData = jsonObject.optJSONObject("data");
            if (jsonData != null) {
                // optString returns an object value as its JSON text, so putting it back turns a
                // nested object into a string. For example {"params":{"a":1}} becomes
                // {"params":"{\"a\":1}"}, the form JsParameterPay is parsed from. A missing params
                // gives "" and is left untouched.
                String params = jsonData.optString("params");
                if (!TextUtils.isEmpty(params)) {
                    jsonData.put("params", params);
                }
                jsonObject.put("data", jsonData);
            }
            jsParameterPay = JsonUtils.fromJson(jsonObject.toString(), JsParameterPay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse exception leaves jsParameterPay null, so it lands in this rejection branch as
        // well.
        if (jsParameterPay == null || jsParameterPay.data == null || TextUtils.isEmpty(jsParameterPay.data.url)) {
            callback.rejectWithCode("-1");
            return;
        }
        if (callback instanceof JsApiDispatcher.EventCallback) {
            JsApiDispatcher.EventCallback eventCallback = (JsApiDispatcher.EventCallback) callback;
            // The original json argument is forwarded here, not the normalized text built above.
            JsBridgeCalls.mgoPay(XWebHelper.getAppIdFromBundle(extra), json, eventCallback.getCallbackId());
        }
        // This runs after every valid payload, whether or not the callback was an EventCallback
        // and the request was forwarded.
        callback.onError("");
    }

    /**
     * Returns without answering the callback when the JSON cannot be parsed.
     */
    private void getIap(String json, JsApiCallback callback, Bundle extra) {
        WebLogger.infoWithTag("PayModule", "getIap() json:" + json);
        JsParameterIap jsParameterIap = null;
        try {
            jsParameterIap = JsonUtils.fromJson(json, JsParameterIap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterIap == null) {
            return;
        }

        // payUrl is saved every time, even when empty. The three fields below only overwrite their
        // stored values when non-empty, so an empty field keeps whatever an earlier call set.
        VipPlayReporter.saveUrlParams(jsParameterIap.payUrl);

        if (!TextUtils.isEmpty(jsParameterIap.pagename)) {
            VipPlayReporter.setPageName(jsParameterIap.pagename);
        }

        if (!TextUtils.isEmpty(jsParameterIap.actid)) {
            VipPlayReporter.setActId(jsParameterIap.actid);
        }

        if (!TextUtils.isEmpty(jsParameterIap.clocation)) {
            VipPlayReporter.setClocation(jsParameterIap.clocation);
        }

        JsBridgeCalls.getIap(XWebHelper.getAppIdFromBundle(extra), json);
        callback.resolve("");
    }

    /**
     * The first argument is 1 when an order id is present and 0 when it is null or empty. sdkData
     * is reported when it is non-empty, and payUrl otherwise.
     */
    public void reportVipBuy(JsParameterIap jsParameterIap, String orderId) {
        if (jsParameterIap == null) {
            return;
        }
        // Vip报备
        VipBuyEvent.getInstance(getContext())
                .reportPullSdk(TextUtils.isEmpty(orderId) ? 0 : 1,
                        orderId,
                        String.valueOf(jsParameterIap.p),
                        jsParameterIap.c,
                        TextUtils.isEmpty(jsParameterIap.sdkData) ? jsParameterIap.payUrl : jsParameterIap.sdkData,
                        jsParameterIap.o);
    }

    /**
     * Answers with code -1004 if the page's app is no longer running. An unparseable payload
     * yields -1001 and a null result yields -1002. A valid request is forwarded only through an
     * EventCallback's id.
     */
    public void getIabSkuDetail(final String json, final JsApiCallback callback, Bundle extra) {
        if (!JsBridgeCalls.isAppRunning(XWebHelper.getAppIdFromBundle(extra))) {
            onIABSkuDetailError(callback, -1004, "");
            return;
        }

        JsParameterGetSkuDetail jsParameterGetSkuDetail = null;
        try {
            jsParameterGetSkuDetail = JsonUtils.fromJson(json, JsParameterGetSkuDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
            onIABSkuDetailError(callback, -1001, "");
        }
        if (jsParameterGetSkuDetail == null) {
            onIABSkuDetailError(callback, -1002, "");
            return;
        } else {
            if (callback instanceof JsApiDispatcher.EventCallback) {
                JsApiDispatcher.EventCallback eventCallback = (JsApiDispatcher.EventCallback) callback;
                JsBridgeCalls.getIabSkuDetail(XWebHelper.getAppIdFromBundle(extra), json, eventCallback.getCallbackId());
            }
        }
        // Reached after the forwarding branch, whatever type the callback is.
        callback.onError("");
    }

    /**
     * Leaves the callback unanswered when the app is not running or the JSON does not parse. Only
     * a parseable receipt is forwarded, and then it resolves with "".
     */
    public void checkReceipt(String json, final JsApiCallback callback, Bundle extra) {
        if (!JsBridgeCalls.isAppRunning(XWebHelper.getAppIdFromBundle(extra))) {
            return;
        }
        JsParameterCheckReceipt checkReceipt = null;
        try {
            checkReceipt = JsonUtils.fromJson(json, JsParameterCheckReceipt.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkReceipt == null) {
            return;
        }
        JsBridgeCalls.checkReceipt(XWebHelper.getAppIdFromBundle(extra), json);
        callback.resolve("");
    }

    /**
     * A non-empty message is sent as given. Otherwise the code is looked up in a table built on
     * each call, so -1004 gives {"code":-1004,"msg":"The page is out."}. A code outside
     * -1000..-1012 gets an empty msg and an error log. With a null callback only the lookup and
     * logging happen.
     */
    public static void onIABSkuDetailError(JsApiCallback callback, int errCode, String message) {
        String msg = message;
        if (TextUtils.isEmpty(message)) {
            SparseArray<String> sparseArray = new SparseArray<>();
            sparseArray.put(-1000, "Unknow.");
            sparseArray.put(-1001, "Parse Json failed.");
            sparseArray.put(-1002, "Json is empty.");
            sparseArray.put(-1003, "Webview is empty.");
            sparseArray.put(-1004, "The page is out.");
            sparseArray.put(-1005, "No google play.");
            sparseArray.put(-1006, "Establish a connection exception with google play.");
            sparseArray.put(-1007, "The connection with google play is normal but the result is returned as a fail.");
            sparseArray.put(-1008, "The connection with google play is normal but the result returns as the success content is empty.");
            sparseArray.put(-1009, "Argument error: type is not gp.");
            sparseArray.put(-1010, "Argument error: queryList is empty.");
            sparseArray.put(-1011, "Not initialized.");
            sparseArray.put(-1012, "Another connection is running.");
            msg = sparseArray.get(errCode);
            if (TextUtils.isEmpty(msg)) {
                msg = "";
                WebLogger.errorWithTag("IAB", "Not find the right message!");
            }
        }
        if (callback != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code", errCode);
            jsonObject.addProperty("msg", msg);
            callback.resolve(jsonObject.toString());
        }
    }
}
