/*
 * Fetches report options into the fragment. A non-null response replaces the fragment's
 * reportOptions with its data, while a null response keeps the previous value. On failure, base
 * handling runs and the error is reported with the request URL; there is no toast of its own.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;

class FantuanDetailFragment$14 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;

    public void previewCache(Object o) {
        previewReportOptions((FantuanReportOptionEntity)o);
    }

    public void success(Object o) {
        onReportOptionsLoaded((FantuanReportOptionEntity)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        reportOptionsFailure((FantuanReportOptionEntity)o, code, subCode, message, error);
    }

    public void previewReportOptions(FantuanReportOptionEntity entity) {
    }

    public void onReportOptionsLoaded(FantuanReportOptionEntity entity) {
        if (entity != null) {
            // The data field is stored as it is, even when it is null or empty.
            this.fragment.reportOptions = entity.data;
        }
    }

    public void reportOptionsFailure(@Nullable FantuanReportOptionEntity entity, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        super.failed(entity, code, subCode, message, error);
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    FantuanDetailFragment$14(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
