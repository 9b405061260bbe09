/*
 * Handles the reply to the logged-in history page request: success passes the entity to the
 * presenter as a server result (isLocal false). Failure shows any message as a toast, and both
 * paths can report a page-load failure with the request's trace object.
 */
package com.cyvenor.ui.player.record;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.commonmodel.PlayRecordEntityV3;

class PlayRecordPresenter$1 extends ImgoHttpCallBack<PlayRecordEntityV3> {

    final PlayRecordPresenter presenter;

    PlayRecordPresenter$1(final PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(PlayRecordEntityV3 info) {
        presenter.handleMsgPlayRecord(false, info);

        // A reply that has a data block but no entries is reported as a failed page load, using
        // the server's code and message.
        if (info != null && info.data != null
                && !presenter.loadingMore && (info.data.playList == null || info.data.playList.isEmpty())) {
            presenter.checkReportUeecPageLoadFailed(info.code, info.msg, getTraceObject());
        }
    }

    @Override
    public void failed(@Nullable PlayRecordEntityV3 info, int errorCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
        super.failed(info, errorCode, statusCode, msg, throwable);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }

        // Failures are reported with the HTTP status code, where success uses the server's code.
        presenter.checkReportUeecPageLoadFailed(statusCode, msg, getTraceObject());
    }

    @Override
    public void previewCache(PlayRecordEntityV3 info) {
        // DO NOTHING
    }
}
