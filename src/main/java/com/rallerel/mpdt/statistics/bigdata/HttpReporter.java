package com.rallerel.mpdt.statistics.bigdata;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.RequestParams;

import app.report6.StatisticsReporter;

/**
 * Sends big-data reports through the shared StatisticsReporter: JSON bodies or form parameters,
 * with an optional callback for the outcome.
 */
public final class HttpReporter {

    private HttpReporter() {
    }

    public static void postJson(String url, @Nullable String json) {
        StatisticsReporter.getInstance().postJson(url, json, null);
    }

    public static void postJsonWithCallback(String url, @Nullable String json, @Nullable AbstractLogger callback) {
        StatisticsReporter.getInstance().postJson(url, json, callback);
    }

    public static void postForm(String url, RequestParams params) {
        StatisticsReporter.getInstance().post(url, params);
    }

    public static void postFormWithCallback(String url, RequestParams params, @Nullable AbstractLogger callback) {
        StatisticsReporter.getInstance().postWithCallback(url, params, callback);
    }
}
