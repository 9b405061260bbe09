/*
 * Registers, through AutoService, a JS bridge module with one page method, updateUserInfo, which
 * sets userInfoRefreshPending on the hosting XWebViewFragment and resolves the callback with an
 * empty string.
 */
package com.rallerel.oversea.xweb.jsapi.userinfo;

import android.content.Intent;
import android.os.Bundle;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

@AutoService(IApi.class)
public class XWebUserModule extends BaseApi {

    @Override
    public String[] apis() {
        return new String[]{
                "updateUserInfo"
        };
    }

    @Override
    public void invoke(String method, String json, JsApiCallback callback, Bundle arguments) {
        switch (method) {
            case "updateUserInfo":
                updateUserInfo(json, callback);
                break;
            // Any other method name reaches this branch and gets no callback at all, neither
            // resolved nor rejected.
            default:
                break;
        }
    }

    private void updateUserInfo(String json, JsApiCallback callback) {
        // The flag is set only when the host is an XWebViewFragment; for any other host, or none,
        // nothing is marked, but the call still resolves with "".
        if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
            ((XWebViewFragment) getFragment()).userInfoRefreshPending = true;
        }
        callback.resolve("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, JsApiCallback callback) {
        super.onActivityResult(requestCode, resultCode, data, callback);
    }
}
