package com.rallerel.oversea.xweb.jsapi;

import android.content.Intent;
import android.os.Bundle;

/**
 * Contract for an API that JS can call. Each name from apis() routes to this instance. If another
 * instance registers the same name later, it replaces this one.
 */
public interface IApi {

    /**
     * API名称的列表，在这里注册接口方法名称，JS调用时按apiName路由到注册了该名称的API实例
     * @return 接口API名称字符串数组
     */
    String[] apis();

    /**
     * JS调用时，通过本方法路由到各个API业务实例
     *
     * @param apiName  API名称，只有存在 apis()返回的注册列表内，才能触发本方法
     * @param params   参数列表，json格式的参数字符串（开发者自行对接）
     * @param callback 回调参数，开发者自行对接，可以通过遵循规范来和H5做交互
     * @param extras   附加参数，如appid
     */
    void invoke(String apiName, String params, JsApiCallback callback, Bundle extras);

    /**
     * 当apiHost实例化时的动作
     */
    void onCreate();

    /**
     * 当apiHost销毁时的动作
     */
    void onDestroy();

    /**
     * 当页面结束的回调,如果有返回值。在mCallback返回到H5页面
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据Intent
     * @param mCallback   对应调用的回调
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, JsApiCallback mCallback);
}
