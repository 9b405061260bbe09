/*
 * Handles taps on the password screen's forgot-password view by asking the fragment's presenter to
 * open the forgot-password flow, and does nothing while the fragment has no presenter.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ForgetPasswordClickListener implements View.OnClickListener{
    public final ImgoLoginPasswordFragment fragment;

    public ForgetPasswordClickListener(ImgoLoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        ImgoLoginPresenter presenter = fragment.getPresenter();
        if (presenter == null){
            return;
        }
        presenter.showForgetPasswordCommon();
    }
}
