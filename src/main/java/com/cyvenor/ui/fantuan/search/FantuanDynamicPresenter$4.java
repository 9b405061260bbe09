/*
 * Callback whose only work is on failure: it runs the base failure handling and reports the
 * message, request URL, code and error number to the error reporter. Success and cached previews
 * do nothing, and no toast is shown.
 */
package com.cyvenor.ui.fantuan.search;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;

class FantuanDynamicPresenter$4 extends ImgoHttpCallBack {
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$4(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object result) {
    }

    @Override
    public void failed(@Nullable Object result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(result, error, code, errorMsg, throwable);
        String url = null;
        // Without request info the error is reported with a null URL.
        if (getRequestInfo() != null) {
            url = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(code), String.valueOf(error));
    }

    @Override
    public void previewCache(Object result) {
    }
}
