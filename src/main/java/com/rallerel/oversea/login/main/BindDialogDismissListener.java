/*
 * Finishes the login activity when the dialog it listens to is dismissed. The activity attaches it
 * to the fingerprint binding dialog.
 */
package com.rallerel.oversea.login.main;

import android.content.DialogInterface;

/**
 * 绑定指纹弹框消失时关闭页面
 */
public class BindDialogDismissListener implements DialogInterface.OnDismissListener {

    private final ImgoLoginActivity activity;

    public BindDialogDismissListener(ImgoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
