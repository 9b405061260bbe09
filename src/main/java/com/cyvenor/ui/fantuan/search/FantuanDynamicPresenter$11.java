/*
 * Handles the reply to a report request. Success shows the report-success toast. Failure runs the
 * base failure handling, sends the message, request URL, code and error number to the error
 * reporter, and shows a generic network-failure toast. A cached preview is ignored, and each
 * override casts the raw result to EmptyEntity before delegating.
 */
package com.cyvenor.ui.fantuan.search;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.EmptyEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDynamicPresenter$11 extends ImgoHttpCallBack {
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$11(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object result) {
        showReportSuccess((EmptyEntity) result);
    }

    @Override
    public void failed(@Nullable Object result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        handleFailure((EmptyEntity) result, error, code, errorMsg, throwable);
    }

    @Override
    public void previewCache(Object result) {
        handlePreviewCache((EmptyEntity) result);
    }

    public void showReportSuccess(EmptyEntity result) {
        ToastUtil.show(R.string.fantuan_report_success);
    }

    public void handleFailure(@Nullable EmptyEntity result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(result, error, code, errorMsg, throwable);
        String url = null;
        // Request info can be absent; the error is then reported with a null URL.
        if (getRequestInfo() != null) {
            url = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(code), String.valueOf(error));
        // The generic failure toast is shown whatever errorMsg holds, even when the server sent
        // its own text.
        ToastUtil.show(R.string.network_request_failed);
    }

    public void handlePreviewCache(EmptyEntity result) {
    }
}
