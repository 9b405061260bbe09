/*
 * Handles the credits-task toast response requested after a successful comment. If the entity has
 * a toast, CreditsToastManager shows it over refreshLayout and a view is reported under a page
 * name chosen by the host type. Otherwise, and on failure, the fallback message given at
 * construction is shown as a plain toast, but only when AgeDataModel allows toasts.
 */
package com.cyvenor.ui.player.detail.comment;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.ui.interactvod.InteractVodActivity;

class CommentListFragment$4 extends ImgoHttpCallBack<CreditsTaskToastEntity> {
    final CommentListFragment this$0;
    /**
     * Fallback text shown when no credits toast is returned or the request fails.
     */
    final String val$toastMessage;

    CommentListFragment$4(CommentListFragment fragment, String toastMessage) {
        this.this$0 = fragment;
        this.val$toastMessage = toastMessage;
    }

    @Override
    public void failed(@Nullable CreditsTaskToastEntity entity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
        if (AgeDataModel.getInstance().canShowToast())
            ToastUtils.show(this.val$toastMessage);
    }

    @Override
    public void previewCache(CreditsTaskToastEntity entity) {
    }

    @Override
    public void success(CreditsTaskToastEntity entity) {
        if (entity.hasToast()) {
            CreditsToastManager.getInstance().showToast(this.this$0.refreshLayout, entity);
            // An InteractVodActivity host reports under "v_interactPlay" and every other host
            // under "v_play". The early returns stop the fallback toast from also showing.
            if (this.this$0.refreshLayout instanceof InteractVodActivity) {
                ReportManager.getInstance().reportCv("c_successtasktoast", "v_interactPlay", null);
                return;
            }
            ReportManager.getInstance().reportCv("c_successtasktoast", "v_play", null);
            return;
        }
        if (AgeDataModel.getInstance().canShowToast())
            ToastUtils.show(this.val$toastMessage);
    }
}
