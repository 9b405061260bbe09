/*
 * Serves three JavaScript bridge calls about the device: returning common request parameters
 * filtered for the calling page's URL, gathering loan-related device data through a helper, and
 * switching the preview bucket so that a new MAC is fetched and stored. invoke dispatches by api
 * name to one private method per call, and each method answers through the JsApiCallback it is
 * handed. onCreate starts loading the app list early so the loan call can use it. changeDeviceInfo
 * also writes process-wide static state in ImgoHttpParams.VALUE_PRE and posts an ad refresh event
 * on the global EventBus.
 */
package com.rallerel.oversea.xweb.jsapiserver.deviceinfo;

import event.EventBus;
import event.EventMessage;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.JsBridgeCalls;

import com.google.auto.service.AutoService;
import com.google.gson.Gson;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.BucketMac;
import com.rallerel.oversea.xweb.entity.BucketMacEntity;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.utils.GetDeviceInfoForLoanHander;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import json.JsonUtils;

import app.http.trace.HttpClient;

import app.util7.DeviceInfo;
import app.util7.ParseUtils;
import app.util7.ToastUtils;

import app.xweb.CommonParams;
import app.xweb.XWebHelper;

import java.util.Map;

import jsbridge.WebViewDomainWhitelist;

/**
 * 获取设备信息
 */
@AutoService(IApi.class)
public class DeviceModule extends BaseServerApi {


    @Override
    public String[] apis() {
        // These names must match the case labels in invoke; a name listed here but missing from
        // the switch would receive no reply.
        return new String[]{
                "getDeviceInfo",
                "getDeviceInfoForLoan",
                "changeDeviceInfo",
        };
    }

    @Override
    public void invoke(String api, String json, JsApiCallback callback, Bundle extra) {
        // An api name that matches no case falls through, so the callback is never answered.
        switch (api) {
            case "getDeviceInfo":
                getDeviceInfo(json, callback, extra);
                break;
            case "getDeviceInfoForLoan":
                getDeviceInfoForLoan(json, callback);
                break;
            case "changeDeviceInfo":
                changeDeviceInfo(json, callback);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Asks the helper to load its app list ahead of the first getDeviceInfoForLoan call.
        GetDeviceInfoForLoanHander.loadAppsIfNeeded();
    }

    @WithTryCatchRuntime
    private void getDeviceInfoForLoan(String json, JsApiCallback callback) {
        // The helper needs a context to be built, so without one the call is answered with an
        // error instead.
        if (getContext() == null) {
            callback.onError("getContext() == null");
            return;
        }
        GetDeviceInfoForLoanHander getDeviceInfoForLoanHander = new GetDeviceInfoForLoanHander(getContext());
        // The helper works from the raw JSON and reports its string result to LoanCallback, which
        // forwards it to the page.
        getDeviceInfoForLoanHander.execute(json, new LoanCallback(this, callback));
    }

    private void getDeviceInfo(String api, JsApiCallback callback, Bundle extra) {
        // Builds the common parameter map, then removes the entries that WebViewDomainWhitelist
        // treats as sensitive for the URL tied to the app id in extra, so a page receives only
        // what its domain allows.
        Map<String, String> common = CommonParams.buildCommonParams();
        String url = JsBridgeCalls.getUrl(XWebHelper.getAppIdFromBundle(extra));
        common = WebViewDomainWhitelist.removeSensitiveParams(url, common);
        callback.resolve(JsonUtils.toJson(common));
    }

    /**
     * 运行时修改设备信息（按 bucket 请求新的 mac）
     *
     * @param json     {"type":"mac","data":bucket}
     */
    private void changeDeviceInfo(String json, JsApiCallback callback) {
        final Gson gson = new Gson();
        // Gson returns null for empty input, and in that case the method returns without resolving
        // the callback.
        final BucketMac bucketMac = gson.fromJson(json, BucketMac.class);
        if (bucketMac == null) {
            return;
        }
        // Sets a static flag shared by other requests: Preview true gives 1 and false gives 0,
        // whether or not a bucket is supplied.
        ImgoHttpParams.VALUE_PRE = bucketMac.Preview ? 1 : 0;
        if (!TextUtils.isEmpty(bucketMac.type)) {
            String bucket = null;
            // Only type "mac" yields a bucket; any other non-empty type leaves bucket null, which
            // shows the error toast with the raw JSON.
            if ("mac".equals(bucketMac.type)) {
                bucket = bucketMac.data;
            }
            if (!TextUtils.isEmpty(bucket)) {
                requestNewMacById(bucket);
            } else {
                ToastUtils.showLongBottomToast("error: " + json);
            }
        }
        if (!TextUtils.isEmpty(bucketMac.adRefreshStrategy)) {
            EventMessage msg = new EventMessage();
            msg.channel = "MAIN_CHANNEL";
            msg.event = "FORCE_REFRESH_TOP_AD";
            // The strategy string is parsed as a float and posted on MAIN_CHANNEL; for example,
            // "1.5" is sent as 1.5 in the event data.
            msg.data = ParseUtils.parseFloat(bucketMac.adRefreshStrategy);
            EventBus.getInstance().post(msg);
        }
        // The callback is resolved with an empty string as soon as the request has started, so the
        // page does not wait for the new MAC.
        callback.resolve("");
    }

    private void requestNewMacById(@NonNull final String bucket) {
        if (getContext() == null) {
            return;
        }
        final HttpClient httpClient = new HttpClient(getContext());
        HttpParams params = new ImgoHttpParams();
        params.put("bucket", bucket);
        // pre is always sent as 1 here, whatever value changeDeviceInfo set in VALUE_PRE.
        params.put("pre", 1);
        httpClient.setFlag(true).post("https://mob.example/odin/c1/bucket/mac", params, new HttpCallBack<BucketMacEntity>() {
            @Override
            public void previewCache(BucketMacEntity result) {
            }

            @Override
            public void success(BucketMacEntity result) {
                // The result, its data and a non-empty mac must all be present before anything is
                // saved; otherwise the whole result is shown in an error toast.
                if (result != null && result.data != null && !TextUtils.isEmpty(result.data.mac)) {
                    ToastUtils.showLongBottomToast("预览用6位Mac地址：" + result.data.mac + "\n杀进程后恢复");
                    // The bucket is passed to the page title hook, and the mac is stored as the
                    // device MAC address.
                    XWebApiProxy.getInstance().onPageTitle(bucket);
                    DeviceInfo.saveMacAddress(result.data.mac);
                } else {
                    ToastUtils.showLongBottomToast("error: " + result);
                }
            }

            @Override
            public void failed(@Nullable BucketMacEntity entity, int tipType, int errCode, @Nullable String tipMsg, @Nullable Throwable thr) {
                // The base failure handling runs first, then the failed entity, which may be null,
                // is shown in a toast.
                super.failed(entity, tipType, errCode, tipMsg, thr);
                ToastUtils.showLongBottomToast("error: " + entity);
            }
        });
    }
}
