/*
 * Seeds new request parameters from HeaderManager: its headers become GET parameters and its
 * default headers become real headers, skipping null or empty values.
 */
package com.cyvenor.noah.network.noahapi.client;

import android.text.TextUtils;

import com.cyvenor.noah.network.header.HeaderManager;
import com.cyvenor.task.http.HttpParams;

import java.util.Map;

public class MgHttpParams extends HttpParams {

    public MgHttpParams() {
        Map<String, String> headers = HeaderManager.getInstance().getHeaders();
        // Either map may be null, which just skips that group.
        if (headers != null) {
            for (String key : headers.keySet()) {
                String val = headers.get(key);
                if (!TextUtils.isEmpty(val)) {
                    // Values from getHeaders go out as query parameters, not as HTTP headers.
                    put(key, val, Type.GET);
                }
            }
        }

        Map<String, String> defHeaders = HeaderManager.getInstance().getDefaultHeaders();
        if (defHeaders != null) {
            for (String key : defHeaders.keySet()) {
                String val = defHeaders.get(key);
                if (!TextUtils.isEmpty(val)) {
                    put(key, val, Type.HEADER);
                }
            }
        }
    }
}
