/*
 * Asks a server for the phone number that matches the current SIM's subscriber id. When the reply
 * carries both a mobile number and a code, the result is stored as phone info and an order sync
 * starts. activate reuses a single HttpTask across calls and passes the reply to a static
 * callback, which reaches the activator through getCaller. cancel stops the pending request and
 * drops the task, so the next activate builds a new one.
 */
package com.cyvenor.free;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.free.entity.MobileNumberJson;
import com.cyvenor.h5.CommonParams;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.RequestTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;

/**
 * 免流激活手机号码
 */
public final class FreeFlowActivator {

    private static final boolean DEBUG = false;
    private static final String TAG = "FreeFlowActivation";

    @Nullable
    private HttpTask requestTask;

    public void cancel() {
        if (requestTask != null) {
            requestTask.cancel((RequestTask) null);
            requestTask = null;
        }
    }

    /**
     * 激活
     */
    public void activate() {
        String imsi = OperatorUtils.getSubscriberId();
        // An empty id means the permission is missing, there is no SIM, or the read failed, so no
        // request is sent.
        if (TextUtils.isEmpty(imsi)) {
            return;
        }

        if (requestTask == null) {
            requestTask = new HttpTask(ImgoApplication.getContext());
        }
        HttpParams params = new HttpParams();
        // The common parameters are added first, and then the subscriber id is added under "imsi".
        params.putParams(CommonParams.create());
        params.put("imsi", imsi);
        requestTask.setFlag(true)
                .request("https://operator.example/v1/operator_client/getMobileByimsi",
                        params, new MobileNumberCallback(this));
    }

    /**
     * Being static, the callback holds no hidden reference to the activator and gets its caller
     * only through the constructor argument.
     */
    private static final class MobileNumberCallback extends ImgoHttpCallback<JsonObject, FreeFlowActivator> {

        public MobileNumberCallback(@Nullable FreeFlowActivator caller) {
            super(caller);
        }

        @Override
        public void finish(@NonNull ImgoHttpCallback.Result<JsonObject> result) {
            if (result == null || !result.isSuccess()) {
                return;
            }

            JsonObject object = result.getEntity();
            if (object == null) {
                return;
            }

            // The entity is turned back into JSON text so that JsonUtils can parse it into the
            // MobileNumberJson shape.
            String json = object.toString();
            if (TextUtils.isEmpty(json)) {
                return;
            }

            MobileNumberJson data = JsonUtils.fromJson(json, MobileNumberJson.class);

            if (data == null || data.data == null) {
                return;
            }

            // If getCaller returns null, the reply is dropped and nothing is saved.
            FreeFlowActivator caller = getCaller();
            if (caller == null) {
                return;
            }

            // Both fields must be non-empty. The server's code is stored as deviceId in
            // FreePhoneInfo.
            if (!TextUtils.isEmpty(data.data.mobile) &&
                    !TextUtils.isEmpty(data.data.code)) {

                FreePhoneInfo info = new FreePhoneInfo();
                info.phone = data.data.mobile;
                info.deviceId = data.data.code;
                FreeTrafficManager.savePhoneInfo(info);
                FreeTrafficManager.syncOrderV1("",false,false,null);
            }
        }
    }

}
