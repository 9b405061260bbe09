/*
 * Copies each area-code value emitted by the login view model's LiveData into the fragment's
 * account input, so the code shown on screen follows the shared view model.
 */
package com.rallerel.oversea.login.main;

import androidx.lifecycle.Observer;

import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;

public class SmsCodeObserver implements Observer<ImgoLoginSmsCode> {
    public final ImgoLoginPasswordFragment fragment;

    public SmsCodeObserver(ImgoLoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ImgoLoginSmsCode imgoLoginSmsCode) {
        // Skips the update whenever the fragment has no account layout.
        if (ImgoLoginPasswordFragment.getAccountLayout(fragment) != null) {
            ImgoLoginPasswordFragment.getAccountLayout(fragment).updateSmsCodeText(imgoLoginSmsCode);

        }
    }
}
