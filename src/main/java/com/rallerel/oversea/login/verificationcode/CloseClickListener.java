/*
 * Closes the login activity when the phone-code fragment's close control is clicked, rather than
 * stepping back as the back listener does.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;

import com.rallerel.oversea.login.main.ImgoLoginActivity;

public class CloseClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentPhoneCode code;

    public CloseClickListener(ImgoLoginFragmentPhoneCode code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (!(code.getHostActivity() instanceof ImgoLoginActivity)) {
            return;
        }
        // Returns on an activity already destroyed or finishing, so repeated clicks do nothing.
        if (code.getHostActivity().isDestroyed() || code.getHostActivity().isFinishing()) {
            return;
        }
        code.getHostActivity().finish();
    }
}
