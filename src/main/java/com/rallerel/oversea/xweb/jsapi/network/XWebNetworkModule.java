/*
 * Answers the single getNetworkType bridge call by resolving the callback with whatever
 * NetworkUtil.getNetworkType returns, without reading the JSON argument. invoke routes calls by
 * name and apis advertises that one name; other names get no answer.
 */
package com.rallerel.oversea.xweb.jsapi.network;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;

import app.device.NetworkUtil;

@AutoService({IApi.class})
public class XWebNetworkModule extends BaseApi {


    @Override
    public void invoke(String methodName, String jsonStr, JsApiCallback callback, Bundle mCallbackMap) {
        switch (methodName) {
            case "getNetworkType":
                getNetworkType(jsonStr, callback);
                break;
        }
    }

    @Override
    public String[] apis() {
        return new String[]{
                "getNetworkType"
        };
    }




    /**
     * 获取当前网络状况
     */
    private void getNetworkType(@Nullable String jsonStr, final JsApiCallback callback) {
        callback.resolve(NetworkUtil.getNetworkType());
    }
}
