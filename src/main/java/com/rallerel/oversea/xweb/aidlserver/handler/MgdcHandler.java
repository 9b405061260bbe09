/*
 * Maps three func names onto MGDCManager calls: setting the H5 url, reporting a custom event and
 * entering the "H5" scene. Any other func is ignored, each request is logged and every path
 * returns "1".
 */
package com.rallerel.oversea.xweb.aidlserver.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.rallerel.oversea.report.MGDCManager;

import app.xweb.WebLogger;

public class MgdcHandler implements RequestHandler {

    public static final String TAG = "c";

    @Override
    public String handle(String appId, String func, String params, Bundle extra) {
        // Params and extra are logged in full for every request.
        WebLogger.infoWithTag(TAG, "onReceive() func = " + func + ", params = " + params + ", extra = " + extra);
        switch (func) {
            case "mgdc_set_url":
                setUrl(params);
                break;
            case "mgdc_on_event":
                reportEvent(params);
                break;
            case "mgdc_enter_scene":
                enterScene2(params);
                break;
        }
        return "1";
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 调用 MGDC 组件的切换 H5 页面的方法
     *
     * @param url h5 页面的地址
     */
    public final void setUrl(String url) {
        // A null or empty url is dropped without any call.
        if (!TextUtils.isEmpty(url)) {
            MGDCManager.getInstance().setH5Url(url);
        }
    }

    /**
     * 上报 mgdc 自定义事件
     *
     * @param func 事件信息，json string
     */
    public final void reportEvent(String func) {
        if (TextUtils.isEmpty(func)) {
            return;
        }
        MGDCManager.getInstance().onEvent(func);
    }

    /**
     * 切换到 h5 的场景
     *
     * @param func 不需要此参数
     */
    public final void enterScene2(String func) {
        // The argument is ignored, and the scene name is fixed.
        MGDCManager.getInstance().enterScene("H5");
    }
}
