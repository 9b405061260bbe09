package com.rallerel.oversea.xweb.jsapi;

import android.content.Intent;
import android.os.Bundle;

/**
 * Placeholder paired with the callback of a call sent to the remote service. It never handles a
 * call itself.
 */
public class EmptyApi implements IApi {
    @Override
    public String[] apis() {
        // Returning null keeps registerApi from mapping this instance and makes onActivityResult
        // skip it.
        return null;
    }

    @Override
    public void invoke(String api, String params, JsApiCallback callback, Bundle extras) {
        // 空壳API，不需要做任何处理
    }

    @Override
    public void onCreate() {
        // 空壳API，不需要外来做任何处理
    }

    @Override
    public void onDestroy() {
        // 空壳API，不需要外来做任何处理
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, JsApiCallback mCallback) {
        // 空壳API，不需要外来做任何处理
    }
}
