/*
 * Handles the reply when loading feed report options. On success the result's data becomes the
 * presenter's reportOptions. On failure the base failure handling runs and the error, with the
 * request URL, goes to the error reporter; no toast is shown. Cached previews are ignored.
 */
package com.cyvenor.ui.fantuan.search;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;

class FantuanDynamicPresenter$7 extends ImgoHttpCallBack {
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$7(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object result) {
        storeReportOptions((FantuanReportOptionEntity) result);
    }

    @Override
    public void failed(@Nullable Object result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        handleFailure((FantuanReportOptionEntity) result, error, code, errorMsg, throwable);
    }

    @Override
    public void previewCache(Object result) {
        handlePreviewCache((FantuanReportOptionEntity) result);
    }

    public void storeReportOptions(FantuanReportOptionEntity result) {
        // A null result keeps the old options, but a result whose data is null still overwrites
        // them with null.
        if (result != null) {
            this.presenter.reportOptions = result.data;
        }
    }

    public void handleFailure(@Nullable FantuanReportOptionEntity result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(result, error, code, errorMsg, throwable);
        String url = null;
        // Without request info the error is reported with a null URL.
        if (getRequestInfo() != null) {
            url = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(code), String.valueOf(error));
    }

    public void handlePreviewCache(FantuanReportOptionEntity result) {
    }
}
