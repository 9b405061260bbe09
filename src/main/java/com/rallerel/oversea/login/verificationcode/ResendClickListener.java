/*
 * Handles resend clicks for the phone-code fragment, gated by its countdown value.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;

public class ResendClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentPhoneCode code;

    public ResendClickListener(ImgoLoginFragmentPhoneCode code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Only a negative countdown lets the click through: at 0 it returns, at -1 it requests a
        // new code and restarts the countdown.
        if (ImgoLoginFragmentPhoneCode.getCountdown(code) >= 0) {
            return;
        }
        ImgoLoginFragmentPhoneCode.callRequestMsgCode(code, null);
        ImgoLoginFragmentPhoneCode.callStartCountDown(code);
    }
}
