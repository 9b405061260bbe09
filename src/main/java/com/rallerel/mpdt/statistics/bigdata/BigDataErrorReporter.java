package com.rallerel.mpdt.statistics.bigdata;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;

import java.util.HashMap;

import analytics.events.ErrorEventReporter;

/**
 * Reports a failed request of the domestic pages as an error event: the server's code is the
 * error code, the page now shown is the page info, and the message, url and HTTP status go along.
 */
public final class BigDataErrorReporter extends ErrorEventReporter {

    private static final String LABEL = "request_error";
    private static final String LOAD_LABEL = "load_error";

    private static final BigDataErrorReporter INSTANCE = new BigDataErrorReporter();

    private BigDataErrorReporter() {
    }

    public static BigDataErrorReporter getInstance() {
        return INSTANCE;
    }

    public void reportError(@Nullable String message, @Nullable String url, @Nullable String code, @Nullable String httpStatus) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("msg", message == null ? "" : message);
        extra.put("url", url == null ? "" : url);
        extra.put("status", httpStatus == null ? "" : httpStatus);
        reportError(AppContext.getContext(), LABEL, code, GlobalConfig3.getInstance().currentPage, extra);
    }

    public void reportRequestError(@Nullable String message, @Nullable String url, @Nullable String code, @Nullable String httpStatus) {
        reportError(message, url, code, httpStatus);
    }

    /**
     * A failure that is no request (an image that did not load ...): the message, and the values
     * that go with it (the image's url ...) joined by commas.
     */
    public void report(@Nullable String message, @Nullable String... params) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("msg", message == null ? "" : message);
        extra.put("params", params == null ? "" : TextUtils.join(",", params));
        reportError(AppContext.getContext(), LOAD_LABEL, "", GlobalConfig3.getInstance().currentPage, extra);
    }
}
