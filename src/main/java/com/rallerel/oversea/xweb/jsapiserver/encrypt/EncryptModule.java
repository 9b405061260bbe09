/*
 * Exposes one bridge call, whisper, which lets a logged-in page have a signed POST made through
 * WhisperManager. invoke ignores unknown names. whisper checks for a context and for membership,
 * then creates a new manager for each call. It turns the manager's listener results into resolve
 * or rejectRaw replies and releases the manager's context after either reply.
 */
package com.rallerel.oversea.xweb.jsapiserver.encrypt;

import android.content.Context;
import android.os.Bundle;

import com.google.auto.service.AutoService;
import com.google.gson.JsonObject;
import com.rallerel.oversea.xweb.api.XWebApiProxy;
import com.rallerel.oversea.xweb.jsapi.BaseServerApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

/**
 * 功能描述：javascript 加密调用。
 */
@AutoService(IApi.class)
public class EncryptModule extends BaseServerApi {

    @Override
    public String[] apis() {
        return new String[]{"whisper"};
    }

    @Override
    public void invoke(String api, String json, JsApiCallback callback, Bundle extra) {
        switch (api) {
            case "whisper":
                whisper(json, callback);
                break;
            default:
                break;
        }
    }

    private void whisper(final String json, final JsApiCallback callback) {
        Context context = getContext();
        if (context == null) {
            // Without a context the method returns, and the callback is never answered.
            return;
        }
        boolean isMember = XWebApiProxy.getInstance().isMember();
        if (!isMember) {
            JsonObject jsonObject = new JsonObject();
            // Non-members get a JSON reply with code -2 (ERROR_CODE_BAD_REQUEST) and a
            // not-logged-in message, and no request is made.
            jsonObject.addProperty("code", WhisperManager.ERROR_CODE_BAD_REQUEST);
            jsonObject.addProperty("data", "未登录");
            callback.rejectRaw(jsonObject.toString());
            return;
        }
        WhisperManager whisper = new WhisperManager(context);
        whisper.whisper(json, new WhisperManager.WhisperListener() {
            @Override
            public void onSuccess(String data) {
                callback.resolve(data);
                whisper.clearContext();
            }

            @Override
            public void onFailed(int code, String msg) {
                JsonObject jsonObject = new JsonObject();
                // Here code is sent as a string, unlike the numeric code used in the login
                // rejection above.
                jsonObject.addProperty("code", "" + code);
                jsonObject.addProperty("data", msg);
                callback.rejectRaw(jsonObject.toString());
                whisper.clearContext();
            }
        });
    }
}
