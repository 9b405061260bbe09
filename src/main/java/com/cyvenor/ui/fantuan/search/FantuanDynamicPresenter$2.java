/*
 * Handles the reply when loading comment-complaint options. A non-empty list from the server
 * replaces the presenter's commentReportOptions. Failure runs the base failure handling, sends the
 * error with the request URL to the error reporter, and shows the server's message when there is
 * one. Cached previews are ignored, and each override casts the raw result to
 * ComplaintChoosenEntity.Data.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.ComplaintChoosenEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDynamicPresenter$2 extends ImgoHttpCallBack {
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$2(FantuanDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(Object result) {
        storeComplaintOptions((ComplaintChoosenEntity.Data) result);
    }

    @Override
    public void failed(@Nullable Object result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        handleFailure((ComplaintChoosenEntity.Data) result, error, code, errorMsg, throwable);
    }

    @Override
    public void previewCache(Object result) {
        handlePreviewCache((ComplaintChoosenEntity.Data) result);
    }

    public void storeComplaintOptions(ComplaintChoosenEntity.Data result) {
        // A null result, a null list or an empty list leaves the options stored earlier in place.
        if (result != null && result.list != null && result.list.size() > 0) {
            this.presenter.commentReportOptions = result.list;
        }
    }

    public void handleFailure(@Nullable ComplaintChoosenEntity.Data result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        super.failed(result, error, code, errorMsg, throwable);
        String url = null;
        // Without request info the error is reported with a null URL.
        if (getRequestInfo() != null) {
            url = getRequestInfo().getUrl();
        }
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(code), String.valueOf(error));
        // A null or empty errorMsg shows no toast at all; there is no generic fallback message
        // here.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(errorMsg);
        }
    }

    public void handlePreviewCache(ComplaintChoosenEntity.Data result) {
    }
}
