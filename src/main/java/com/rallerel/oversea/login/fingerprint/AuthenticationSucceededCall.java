/*
 * Lets advice resume a successful fingerprint authentication callback. It holds the callback in
 * slot 0, the FingerprintManagerCompat.AuthenticationResult in slot 1 and the join point in slot
 * 2.
 */
package com.rallerel.oversea.login.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AuthenticationSucceededCall extends AdviceBase {
    public AuthenticationSucceededCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintAuthManager.InnerAuthenticationCallback.onAuthenticationSucceededBody(
                (FingerprintAuthManager.InnerAuthenticationCallback) this.state[0],
                (FingerprintManagerCompat.AuthenticationResult) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
