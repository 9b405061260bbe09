/*
 * Handles the response of a play-record request for the presenter. Every successful response goes
 * to the presenter with the flag false. A page-load failure is reported when a non-load-more
 * response has a missing or empty play list. On failure, a non-empty message is shown as a toast
 * and a failure is always reported. Cached previews are ignored.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;

import com.rallerel.imgo.util.ToastUtils;

public class PlayRecordGetCallback extends ImgoHttpCallBack<PlayRecordEntityV3> {

    public final PlayRecordPresenter presenter;

    public PlayRecordGetCallback(PlayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void previewCache(PlayRecordEntityV3 response) {

    }

    @Override
    public void success(PlayRecordEntityV3 response) {
        // The presenter is notified before the null checks, so it also receives null responses and
        // responses without data.
        PlayRecordPresenter.notifyPlayRecord(presenter, false, response);

        if (null == response) {
            return;
        }
        if (null == response.data) {
            return;
        }
        // An empty list is reported only when the presenter is not loading more, so an empty later
        // page raises no failure.
        if (!PlayRecordPresenter.getLoadingMore(presenter)) {
            if (null == response.data.playList || response.data.playList.isEmpty()) {
                PlayRecordPresenter.reportPageLoadFailed(presenter, response.code, response.msg, getTraceObject());
            }
        }
    }

    @Override
    public void failed(@Nullable PlayRecordEntityV3 response, int type, int code, @Nullable String message, @Nullable Throwable e) {
        super.failed(response, type, code, message, e);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
        PlayRecordPresenter.reportPageLoadFailed(presenter, code, message, getTraceObject());

    }
}
