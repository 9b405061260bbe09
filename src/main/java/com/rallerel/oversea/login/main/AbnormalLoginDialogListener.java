/*
 * Handles the buttons of the dialog that onLoginException shows for records of type 623 or 624.
 * The left button closes the dialog, and the right button passes the VerifyRecord to the
 * presenter's showAbnormalLogin.
 */
package com.rallerel.oversea.login.main;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.oversea.login.util.LoginViewUtil;

import app.login.verify.VerifyRecord;

/**
 * 登陆异常弹框按钮回调
 */
public class AbnormalLoginDialogListener extends CommonDialog.DialogButtonListener {

    private final ImgoLoginActivity activity;
    private final VerifyRecord entity;
    private final CommonDialog confirmDialog;

    /**
     * The activity passes the same dialog twice. The second argument goes to the superclass, and
     * the fourth is kept as the dialog that the left button dismisses.
     */
    public AbnormalLoginDialogListener(ImgoLoginActivity activity, CommonDialog confirmDialog, VerifyRecord entity, CommonDialog confirmDialog1) {
        super(confirmDialog);
        this.activity = activity;
        this.entity = entity;
        this.confirmDialog = confirmDialog1;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        LoginViewUtil.dismissIfShowing(confirmDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        ImgoLoginPresenter presenter = activity.getPresenter();
        // The presenter is null after the activity's onDestroy, so a late click does nothing.
        if (null == presenter) {
            return;
        }
        presenter.showAbnormalLogin(entity);
    }
}
