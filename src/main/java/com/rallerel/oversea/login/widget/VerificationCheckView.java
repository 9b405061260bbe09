/*
 * Declares what a verification-check view offers its callers: controls for the check button,
 * refreshing or clearing the check, and a listener that receives a boolean on change.
 */
package com.rallerel.oversea.login.widget;

import base.BaseView;

/**
 * 验证码View接口定义<br>
 */
public interface VerificationCheckView extends BaseView {

    void setCheckTextBtnVisibility(int visibility);

    boolean isChecked();

    void setCheckTextBtnEnabled(boolean enable);

    boolean isCheckTextBtnEnabled();

    void refreshCheck();

    void clearCheck();

    void setOnCheckClickedListener(OnCheckClickedListener onCheckClickedListener);


    interface OnCheckClickedListener {

        void onCheckChanged(boolean isDisplayed);

    }
}
