/*
 * Handles the reply when unsubscribing from a live item at a fixed list position. Success shows
 * the unsubscribe-success toast and sets that position's subscribe state to 0 on the presenter.
 * Failure reports the error with the request URL and shows the server's message when there is one,
 * leaving the state unchanged. Cached previews are ignored.
 */
package com.cyvenor.ui.fantuan.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.TimelineDataBean;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDynamicPresenter$6 extends ImgoHttpCallBack {
    /**
     * Adapter position captured when the request was made and used unchanged when the reply
     * arrives.
     */
    final int position;
    final FantuanDynamicPresenter presenter;

    FantuanDynamicPresenter$6(FantuanDynamicPresenter presenter, int i) {
        this.presenter = presenter;
        this.position = i;
    }

    @Override
    public void success(Object result) {
        handleUnsubscribeSuccess((TimelineDataBean) result);
    }

    @Override
    public void failed(@Nullable Object result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        handleUnsubscribeFailure((TimelineDataBean) result, error, code, errorMsg, throwable);
    }

    @Override
    public void previewCache(Object result) {
        handlePreviewCache((TimelineDataBean) result);
    }

    public void handleUnsubscribeSuccess(TimelineDataBean resultBean) {
        ToastUtil.show(R.string.fantuan_live_unsubscribe_success);
        this.presenter.updateLiveSubscribeState(this.position, 0);
    }

    public void handleUnsubscribeFailure(@Nullable TimelineDataBean result, int error, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
        String url = null;
        if (getRequestInfo() != null) {
            url = getRequestInfo().getUrl();
        }
        // Unlike the subscribe callback, no failure code changes the subscribe state here.
        BigDataErrorReporter.getInstance().reportError(errorMsg, url, String.valueOf(code), String.valueOf(error));
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(errorMsg);
        }
    }

    public void handlePreviewCache(TimelineDataBean resultBean) {
    }
}
