/*
 * Sends one HTTP request for a list of config codes and reports the outcome through a
 * ConfigCallback. The codes go out as a single comma-joined code parameter; a non-null response
 * map yields SUCCESS with that map, a null response or map yields EMPTY, and a transport failure
 * yields FAILURE with its cause.
 */
package com.cyvenor.oversea.setting.mobile;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.task.http.HttpParams;

import java.util.List;
import java.util.Map;

import app.http.trace.HttpClient;

import app.util7.CollectionUtils;

public class MobileConfigRequest {
    public static final String TAG = "MobileConfigRequest";

    /**
     * Created per request object from the context given to the constructor.
     */
    public final HttpClient httpClient;

    public MobileConfigRequest(Context context) {
        httpClient = new HttpClient(context);
    }

    /**
     * Must be set before requestConfig; both result handlers call it without a null check.
     */
    public ConfigCallback callback;

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    public void requestConfig(List<String> codes) {
        // Null or empty codes return without a request, so the callback never fires.
        if (CollectionUtils.isEmpty(codes)) return;
        HttpParams params = new ImgoHttpParams();
        // For example codes [a, b] become code=a,b.
        params.put("code", CollectionUtils.join(codes, ","));
        httpClient.setTimeout(1000)
                .setRetryEnabled(true)
                .setFlag(true)
                .request("https://config.example/mobile/config",
                        params,
                        new ImgoHttpCallBack<Response>() {
                            @Override
                            public void failed(@Nullable Response errumsg, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable cause) {
                                super.failed(errumsg, errType, errCode, errMsg, cause);
                                Log.w(TAG, "failed: " + errMsg);
                                // Data is always null on failure; cause may also be null.
                                callback.onResult(ConfigCallback.FAILURE, null, cause);
                            }

                            @Override
                            public void success(Response result) {
                                Log.w(TAG, "success: " + result);
                                if (result != null && result.data != null) {
                                    callback.onResult(ConfigCallback.SUCCESS, result.data, null);
                                } else {
                                    callback.onResult(ConfigCallback.EMPTY, null, null);
                                }
                            }
                        });
    }

    @FunctionalInterface
    public interface ConfigCallback {
        /**
         * Codes passed as the first argument to onResult; only SUCCESS carries data.
         */
        int SUCCESS = 0;
        int EMPTY = -1;
        int FAILURE = -2;

        void onResult(int code, @Nullable Map<String, String> data, @Nullable Throwable cause);
    }

    public static class Response extends JsonEntity {
        /**
         * Config values keyed by code; code and msg in toString are inherited from JsonEntity.
         */
        public Map<String, String> data;

        @NonNull
        @Override
        public String toString() {
            return "Response{" +
                    "data=" + data +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
