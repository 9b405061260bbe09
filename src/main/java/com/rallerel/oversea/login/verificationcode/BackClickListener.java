/*
 * Sends a back click on the phone-code fragment to its host activity's back handling, doing
 * nothing unless the host is an ImgoLoginActivity that is neither destroyed nor finishing.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;

import com.rallerel.oversea.login.main.ImgoLoginActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class BackClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentPhoneCode code;

    public BackClickListener(ImgoLoginFragmentPhoneCode code) {
        this.code = code;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // A null host also fails this check and returns.
        if (!(code.getHostActivity() instanceof ImgoLoginActivity)) {
            return;
        }
        if (code.getHostActivity().isDestroyed() || code.getHostActivity().isFinishing()) {
            return;
        }
        code.getHostActivity().onBackPressed();
    }
}
