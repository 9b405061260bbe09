/*
 * Callback for submitting a feed report. The EmptyEntity body is ignored, and success only shows
 * the report-success toast. On failure, base handling runs and the error goes to
 * BigDataErrorReporter with the request URL. A generic network-failure toast follows whatever the
 * server message was.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.EmptyEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$15 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;

    public void previewCache(Object o) {
        previewReport((EmptyEntity)o);
    }

    public void success(Object o) {
        onReportSuccess((EmptyEntity)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        reportSubmitFailure((EmptyEntity)o, code, subCode, message, error);
    }

    public void previewReport(EmptyEntity entity) {
    }

    public void onReportSuccess(EmptyEntity entity) {
        ToastUtil.show(R.string.fantuan_report_success);
    }

    public void reportSubmitFailure(@Nullable EmptyEntity entity, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        super.failed(entity, code, subCode, message, error);
        // The URL falls back to null when no request is attached.
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
        ToastUtil.show(R.string.network_request_failed);
    }

    FantuanDetailFragment$15(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
