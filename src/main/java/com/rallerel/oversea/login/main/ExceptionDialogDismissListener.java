/*
 * Finishes the login activity when the dialog it listens to is dismissed. The activity attaches it
 * to the login exception dialog.
 */
package com.rallerel.oversea.login.main;

import android.content.DialogInterface;

/**
 * 登陆异常弹框消失时关闭页面
 */
public class ExceptionDialogDismissListener implements DialogInterface.OnDismissListener {

    private final ImgoLoginActivity activity;

    public ExceptionDialogDismissListener(ImgoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
