/*
 * Handles a login exception confirm dialog's buttons: the left button dismisses the stored dialog,
 * and the right one passes the verify info to the activity's presenter to show abnormal login.
 */
package com.rallerel.oversea.login.main;

import app.dialog.ConfirmDialog;
import login.core.verify.VerifyDialogInfo;
import shared.core.module.login.ui.ViewDialogHelper;

public class LoginExceptionDialogListener extends ConfirmDialog.ConfirmDialogListener {
    private final ImgoLoginActivity activity;
    private final VerifyDialogInfo info;
    private final ConfirmDialog dialog;

    /**
     * The first dialog goes to the superclass, while the last one is kept and dismissed on the
     * left click.
     */
    public LoginExceptionDialogListener(ImgoLoginActivity activity, ConfirmDialog dialog, VerifyDialogInfo info, ConfirmDialog dialog1) {
        super(dialog);
        this.activity = activity;
        this.info = info;
        this.dialog = dialog1;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        ViewDialogHelper.dismissSafely(dialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        final ImgoLoginPresenter currentPresenter = activity.getPresenter();
        // Without a presenter the right click does nothing more.
        if (null == currentPresenter) {
            return;
        }
        currentPresenter.showAbnormalLogin(info);
    }
}
