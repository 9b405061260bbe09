/*
 * Serves four share-related bridge calls. Three of them act on the hosting XWebViewFragment:
 * storing the share-menu JSON, showing its share dialog, and arming screenshot handling. Each of
 * these leaves the page untouched when the host fragment is of another type. shareTo instead
 * passes the raw JSON to the XWebApiProxy share dialog using the current Activity. Every handler
 * resolves with an empty string, except onUserCaptureScreen when its JSON does not parse.
 */
package com.rallerel.oversea.xweb.jsapi.share;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.entity.JsParameterScreenshot;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;

import json.JsonUtils;

@AutoService({IApi.class})
public class XWebShareModule extends BaseApi {


    @Override
    public void invoke(String methodName, String jsonStr, final JsApiCallback callback, Bundle mCallbackMap) {
        switch (methodName) {
            case "showShare":
                showShare(jsonStr, callback);
                break;
            case "showShareMenus":
                showShareMenus(jsonStr, callback);
                break;
            case "onUserCaptureScreen":
                onUserCaptureScreen(jsonStr, callback);
                break;
            case "shareTo":
                shareTo(jsonStr, callback);
                break;
        }
    }


    @Override
    public String[] apis() {
        return new String[]{
                "showShareMenus",
                "showShare",
                "shareTo",
                "onUserCaptureScreen"
        };
    }

    /**
     * 截图回调
     */
    private void onUserCaptureScreen(@Nullable String jsonStr, final JsApiCallback callback) {

        JsParameterScreenshot jsParameterScreenshot = null;
        try {
            // The parsed object is read for two integer fields, screenshot and manual, and each is
            // compared against 1.
            jsParameterScreenshot = JsonUtils.fromJson(jsonStr, JsParameterScreenshot.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterScreenshot == null) {
            return;
        }

        // A screenshot value of 1 sets pendingShareRegister to true and registers the share
        // receiver; any other value only clears the flag.
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).pendingShareRegister = jsParameterScreenshot.screenshot == 1;
            if (jsParameterScreenshot.screenshot == 1) {
                ((XWebViewFragment) getFragment()).registerShareReceiver();
            }
            // The manual field acts independently of screenshot. For example, screenshot 0 with
            // manual 1 clears the flag and still requests storage permission.
            if (jsParameterScreenshot.manual == 1) {
                ((XWebViewFragment) getFragment()).requestStoragePermission();
            }
        }

        callback.resolve("");
    }


    /**
     * 调用内置分享
     */
    private void shareTo(String jsonStr, final JsApiCallback callback) {

        Activity activity = getActivity();

        if (activity != null) {
            // Any Throwable from the proxy is printed and swallowed so that the page still
            // receives the resolve below. The third argument is passed as null.
            try {
                XWebApiProxy.getInstance().showShareDialog(activity, jsonStr, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The call resolves even when no Activity was available and no dialog was shown.
        callback.resolve("");
    }


    private void showShare(String jsonStr, final JsApiCallback callback) {

        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).showNewShareDialog();
        }

        callback.resolve("");
    }


    /**
     * 保存分享菜单参数
     */
    private void showShareMenus(String jsonStr, final JsApiCallback callback) {
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).shareUrl = jsonStr;
        }

        callback.resolve("");
    }
}
