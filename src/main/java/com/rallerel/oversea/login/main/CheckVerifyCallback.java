/*
 * Handles the reply to a verification check for the risk-control fragment. On failure it shows an
 * error message in the fragment's risk-control layout. On success it copies reqId and suid from
 * the fragment's stored verify data into the result and shows a success state. One second later it
 * passes the result to the fragment's listener and dismisses the fragment. If the verify data is
 * null, a success reply is dropped and the UI does not change.
 */
package com.rallerel.oversea.login.main;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.VerifyResult;

import app.login.R;

public class CheckVerifyCallback extends ImgoHttpCallBack<VerifyResult> {
    
    /**
     * Time in milliseconds that the success state stays on screen before dismissWithResult runs.
     */
    private static final long DELAY_DURATION = 1000L;
    public final ImgoLoginRiskControlFragment fragment;
    
    public CheckVerifyCallback(ImgoLoginRiskControlFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable VerifyResult result, int errorStatus, int requestId, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(result, errorStatus, requestId, message, throwable);
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).showErrorLayout(fragment.getString(R.string.string_login_risk_control_control_error));
    }
    
    @Override
    public void success(VerifyResult verifyResult) {
        if (ImgoLoginRiskControlFragment.getVerifyData(fragment) == null) {
            return;
        }
        verifyResult.reqId = ImgoLoginRiskControlFragment.getVerifyData(fragment).reqId;
        verifyResult.suid = ImgoLoginRiskControlFragment.getVerifyData(fragment).suid;
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).showSuccessState();
        // The delayed task is posted through the layout view, so the listener and dismissal run
        // only after the 1000 ms pause.
        ImgoLoginRiskControlFragment.getRiskControlLayout(fragment).postDelayed(() -> dismissWithResult(verifyResult), DELAY_DURATION);
    }
    
    public final void dismissWithResult(VerifyResult verifyResult) {
        if (ImgoLoginRiskControlFragment.getListener(fragment) != null) {
            ImgoLoginRiskControlFragment.getListener(fragment).onVerifyResult(verifyResult);
        }
        // Dismisses even when no listener is set. Allowing state loss lets this run after the
        // host's state has been saved, for example when the delay ends in the background.
        fragment.dismissAllowingStateLoss();
    }
}
