/*
 * Callback for the credits-toast request that shows one toast: the server's toast when the entity
 * reports hasToast(), otherwise the default text supplied at construction.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$9 extends ImgoHttpCallBack<CreditsTaskToastEntity> {
    final FantuanDetailFragment fragment;
    /**
     * Text shown when the request fails or the response carries no toast of its own.
     */
    final String defaultToast;

    FantuanDetailFragment$9(final FantuanDetailFragment fragment, final String defaultToast) {
        this.fragment = fragment;
        this.defaultToast = defaultToast;
    }
    
    @Override
    public void failed(@Nullable final CreditsTaskToastEntity creditsTaskToastEntity, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        // On failure the default toast is shown even when taskToastShown is set; only the success
        // path checks that flag.
        ToastUtil.show(this.defaultToast);
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
    }
    
    @Override
    public void previewCache(final CreditsTaskToastEntity creditsTaskToastEntity) {
    }
    
    @Override
    public void success(final CreditsTaskToastEntity creditsTaskToastEntity) {
        String toast = this.defaultToast;
        if (creditsTaskToastEntity != null && creditsTaskToastEntity.hasToast()) {
            toast = creditsTaskToastEntity.data.toast;
        }
        // Skipped when a task toast was already shown, so only one of the two toasts appears.
        if (!this.fragment.taskToastShown) {
            ToastUtil.show(toast);
        }
    }
}
