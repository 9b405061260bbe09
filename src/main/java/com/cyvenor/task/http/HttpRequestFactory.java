/*
 * Builds an HttpTask that ties together a request, its callback and an OkHttpTask. newRequest
 * fills an HttpRequestObject with the URL, the params and a fresh trace object. The task's input
 * is the request, its output is the callback, and its owner is an OkHttpTask that uses
 * DefaultHostResolver as its retry policy.
 */
package com.cyvenor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.host.DefaultHostResolver;

public class HttpRequestFactory {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final char PARAM_SEPARATOR = '&';
    public static final char KEY_VALUE_SEPARATOR = '=';
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    /**
     * The boundary string is appended directly after "boundary=".
     */
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_XML = "text/xml";
    public static final int ERROR_CODE_1 = -1;
    public static final int ERROR_CODE_2 = -2;
    public static final int ERROR_CODE_3 = -3;
    public static final int ERROR_CODE_4 = -4;
    public static final int ERROR_CODE_5 = -5;
    public static final int ERROR_CODE_6 = -6;

    public static <T> HttpTask newRequest(@Nullable Context context, @NonNull String url,
        @NonNull HttpParams httpParams, @NonNull HttpCallBack<T> callBack) {
        HttpRequestObject httpRequestObject = new HttpRequestObject();
        httpRequestObject.url = url;
        httpRequestObject.params = httpParams;
        httpRequestObject.traceData = new HttpTraceObject();
        // A callback that is also a BinaryChannel becomes the request's channel, which makes
        // HttpDiskCache store and replay raw bytes instead of JSON.
        if (callBack instanceof BinaryChannel) {
            httpRequestObject.channel = (BinaryChannel) callBack;
        }
        HttpTask httpTask = new HttpTask();
        httpTask.input = httpRequestObject;
        httpTask.output = callBack;
        // The context may be null here, since newRequest accepts a null context.
        OkHttpTask networkTaskNode = new OkHttpTask(context);
        networkTaskNode.setRetryPolicy(new DefaultHostResolver());
        httpTask.owner = networkTaskNode;
        return httpTask;
    }
}
