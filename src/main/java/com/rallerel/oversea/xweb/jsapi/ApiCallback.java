package com.rallerel.oversea.xweb.jsapi;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Ways an API answers JS. In HostApiManager each result method also ends the pending request, so
 * call only one of them per request.
 */
public interface ApiCallback {

    /**
     * 返回普通数据给 JS层
     *
     * @param data
     */
    void onSuccess(String data);

    /**
     * 返回json数据给 JS层
     *
     * @param data
     */
    void onJsonSuccess(JSONObject data);

    /**
     * 返回无参数cc 数据给 JS层
     *
     * @param data
     */
    void onErrorCode(String data);

    /**
     * 直接返回字符串给 JS层
     *
     * @param data
     */
    void onRawResult(String data);

    /**
     * 启动系统 Activity，带返回码
     *
     * @param intent
     * @param requestCode
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * 启动 Router， 带返回码
     *
     * @param path
     * @param extras
     * @param requestCode
     */
    void openForResult(String path, Bundle extras, int requestCode);

    /**
     * 发生错误
     */
    void onError(String errorMsg);
}
