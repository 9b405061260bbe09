/*
 * Handles the response of a play-record history request for the presenter. Successful responses go
 * to the presenter with the flag true. A page-load failure is reported whenever the play list is
 * missing or empty, whatever the loading-more state. On failure, a non-empty message is toasted
 * and a failure is always reported.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

import com.rallerel.imgo.util.ToastUtils;

public class PlayRecordHistoryCallback extends ImgoHttpCallBack<PlayRecordEntityV3> {

    public final PlayRecordPresenter presenter;

    public PlayRecordHistoryCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void previewCache(PlayRecordEntityV3 response) {

    }

    @Override
    public void success(PlayRecordEntityV3 response) {
        // This runs before the null checks, so null responses reach the presenter too.
        PlayRecordPresenter.notifyPlayRecord(presenter, true, response);

        if (null == response) {
            return;
        }
        if (null == response.data) {
            return;
        }
        if (null == response.data.playList || response.data.playList.isEmpty()) {
            PlayRecordPresenter.reportPageLoadFailed(presenter, response.code, response.msg, getTraceObject());
        }
    }

    @Override
    public void failed(@Nullable PlayRecordEntityV3 response, int type, int code, @Nullable String message, @Nullable Throwable e) {
        // The base class's failure handling runs before the toast and the failure report.
        super.failed(response, type, code, message, e);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
        PlayRecordPresenter.reportPageLoadFailed(presenter, code, message, getTraceObject());

    }
}
