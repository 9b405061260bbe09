/*
 * Request callback that ignores both its cached and its successful results; only a failure has an
 * effect, where it keeps the base failure handling and reports the message, request URL, code and
 * HTTP status.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;

class FantuanDetailFragment$25 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$25(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable final Object o, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        super.failed(o, httpStatus, code, message, throwable);
        // getRequest() may return null, in which case the error is reported with a null URL
        // instead of throwing.
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
    }
    
    @Override
    public void previewCache(final Object o) {
    }
    
    @Override
    public void success(final Object o) {
    }
}
