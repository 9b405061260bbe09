package com.cyvenor.task;

import android.content.Context;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;
import app.http.trace.ProgressIndicator;

/**
 * The HttpClient as the com.cyvenor.task callers name it, on a TaskExecutor.
 */
public class HttpTask extends HttpClient {

    public HttpTask(@Nullable Context context) {
        super(context);
    }

    public HttpTask(@Nullable Context context, @Nullable TaskExecutor executor, @Nullable ProgressIndicator indicator) {
        super(context, executor, indicator);
    }
}
