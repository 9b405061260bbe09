package com.rallerel.oversea.login.fingerprint;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.entity.OpenTouchEntity;

/**
 * The answer of the bind dialog's OpenTouch request: the account server's fingerprint token is
 * kept for the next fingerprint login and the dialog's listener hears the outcome.
 */
public class OpenTouchCallback extends ImgoHttpCallBack<OpenTouchEntity> {

    private final FingerprintBindDialog dialog;

    public OpenTouchCallback(FingerprintBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void previewCache(OpenTouchEntity entity) {
    }

    @Override
    public void success(OpenTouchEntity entity) {
        // dismiss() drops the request, so a result after a cancel is ignored.
        if (dialog.request == null) {
            return;
        }
        FingerprintBindDialog.setRequesting(dialog, false);
        dialog.hideLoading();
        FingerprintAuthManager.getInstance().setTouchToken(entity == null || entity.data == null ? null : entity.data.touch_token);
        if (FingerprintBindDialog.getListener(dialog) != null) {
            FingerprintBindDialog.getListener(dialog).onSuccess();
        }
        dialog.dismiss();
    }

    @Override
    public void failed(@Nullable OpenTouchEntity entity, int intRet, int errRet, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(entity, intRet, errRet, errMsg, e);
        if (dialog.request == null) {
            return;
        }
        FingerprintBindDialog.setRequesting(dialog, false);
        dialog.hideLoading();
        if (FingerprintBindDialog.getListener(dialog) != null) {
            FingerprintBindDialog.getListener(dialog).onError();
        }
    }
}
