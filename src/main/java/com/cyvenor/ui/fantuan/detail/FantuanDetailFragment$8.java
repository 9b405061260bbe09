/*
 * Callback for the task-toast request that records in taskToastShown whether a task toast was
 * displayed. On success and on failure alike, it then requests the credits toast, passing it the
 * comment-success text.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.NetWorkToastEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$8 extends ImgoHttpCallBack<NetWorkToastEntity> {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$8(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable final NetWorkToastEntity netWorkToastEntity, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        super.failed(netWorkToastEntity, httpStatus, code, message, throwable);
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        // Cleared on failure, since no task toast was shown by this request.
        this.fragment.taskToastShown = false;
        this.fragment.requestCreditsToast(this.fragment.getResources().getString(R.string.toast_commentsuccess_str));
    }
    
    @Override
    public void previewCache(final NetWorkToastEntity netWorkToastEntity) {
    }
    
    @Override
    public void success(final NetWorkToastEntity netWorkToastEntity) {
        // The flag is true only when the response, its data and a non-empty toast string are all
        // present; every other case sets it to false, so no value carries over from an earlier
        // request.
        if (netWorkToastEntity != null && netWorkToastEntity.data != null) {
            if (!TextUtils.isEmpty(netWorkToastEntity.data.toast)) {
                // Set before the toast is shown and before the credits request below, so anything
                // that reads the flag later sees it.
                this.fragment.taskToastShown = true;
                ToastUtil.show(netWorkToastEntity.data.toast);
            }
            else {
                this.fragment.taskToastShown = false;
            }
        }
        else {
            this.fragment.taskToastShown = false;
        }
        this.fragment.requestCreditsToast(this.fragment.getResources().getString(R.string.toast_commentsuccess_str));
    }
}
