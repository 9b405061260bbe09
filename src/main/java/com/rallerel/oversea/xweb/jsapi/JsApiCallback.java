package com.rallerel.oversea.xweb.jsapi;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Result channel for one JS call. In EventCallback, every resolve, reject and onError method
 * removes the call from pendingCallbacks, so later results for that event are no longer tracked.
 */
public interface JsApiCallback {

    /**
     * 成功回调，返回带data的json数据
     *
     * @param jsonObject 返回的数据
     */
    void resolveJson(JSONObject jsonObject);

    /**
     * 成功回调，返回带data的字符串数据
     *
     * @param data 返回的数据
     */
    void resolve(String data);
    /**
     * 错误回调，返回错误码
     *
     * @param message 错误码
     */
    void rejectWithCode(String message);

    /**
     * 错误回调，返回自定义的错误值
     *
     * @param errorData 原样返回的错误数据
     */
    void rejectRaw(String errorData);

    /**
     * 路由触发，跳转页面后，等待返回
     *
     * @param path   路由路径
     * @param extras 附加参数
     */
    void openForResult(String path, Bundle extras, int activityRequestCode);

    /**
     * 错误
     *
     * @param message 错误信息
     */
    void onError(String message);

    /**
     * 开启新Activity，并通过onActivityResult返回结果
     * 如果业务有使用到onActivityResult，需要保证requestCode的唯一性。
     *
     * @param intent             要启动的Intent
     * @param activityResultCode onActivityResult的RequestCode
     */
    void startActivityForResult(Intent intent, int activityResultCode);
}
