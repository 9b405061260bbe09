/*
 * Declares the callbacks that NetworkInit hands to NoahApiManager: hooks for API responses, raw
 * data maps and cached results, each with an error variant, plus general failures and a retry
 * decision.
 */
package com.cyvenor.noah.network.callback;

import android.content.Context;

import com.cyvenor.noah.datalib.networkpacket.ApiResponse;

import java.util.Map;

public interface NetworkCallback {

    void onResponse(ApiResponse response);
    void onResponseError(ApiResponse response, Throwable throwable);

    void onError(Throwable throwable);

    void onData(Map<String, Object> data);
    void onDataError(Map<String, Object> data, Throwable throwable);

    boolean shouldRetry(boolean naverHit, Context context);

    void onCacheResponse(ApiResponse response);

    void onCacheError(Map<String, Object> map, Throwable throwable);

    void onFailure(Map<String, Object> read, Throwable ex);
}
