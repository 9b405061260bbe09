/*
 * Callback for a request whose result and cached preview are both ignored. Only failure is
 * handled: base failure handling runs, then the message, both codes and the request URL (null when
 * no request is attached) go to BigDataErrorReporter.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;

class FantuanDetailFragment$2 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;

    public void previewCache(Object o) {
    }

    public void success(Object o) {
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        super.failed(o, code, subCode, message, error);
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    FantuanDetailFragment$2(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
