/*
 * Handles the credits-toast request started by requestCreditsToast. The constructor stores msg,
 * the text prepared by the comment callback. If the returned entity reports a toast,
 * CreditsToastManager shows it on the presenter's activity and a report with fixed codes is sent;
 * otherwise the stored text is shown as a plain toast. On failure the stored text is shown as
 * well, so the user sees feedback for the comment either way. Preview does nothing.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.reporter.ReportManager;

class MessageCenterNewPresenter$4 extends ImgoHttpCallBack{
    MessageCenterNewPresenter$4(MessageCenterNewPresenter messageCenterNewPresenter, String msg1){
        presenter=messageCenterNewPresenter;
        msg=msg1;
    }

    @Override
    public void success(Object o) {
        onToastSuccess((CreditsTaskToastEntity) o);
    }

    @Override
    public void failed(@Nullable Object o, int code, int errorCode, @Nullable String message, @Nullable Throwable t) {
        onToastFailed((CreditsTaskToastEntity) o, code, errorCode, message, t);
    }

    @Override
    public void previewCache(Object o) {
        onToastPreview((CreditsTaskToastEntity) o);
    }

    /**
     * 积分成功
     */
    public void onToastSuccess(CreditsTaskToastEntity toast) {
        if (toast.hasToast()) {
            CreditsToastManager.getInstance().showToast(presenter.activity, toast);

            // The sub-code and sub-tab are fixed strings, and the third report argument is null;
            // only the credits-toast path sends this report.
            String subCode = "c_successtasktoast";
            String subTab = "user_commentMessage";
            ReportManager.getInstance().reportCv(subCode, subTab, null);
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * 积分失败
     */
    public void onToastFailed(@Nullable CreditsTaskToastEntity o, int code, int errorCode, @Nullable String message, @Nullable Throwable t) {
        // The server message and the codes are ignored here: the comment already succeeded, so
        // only the prepared success text is shown.
        ToastUtils.show(msg);
    }

    public void onToastPreview(CreditsTaskToastEntity toast) {

    }

    final MessageCenterNewPresenter presenter;
    final String msg;
}
