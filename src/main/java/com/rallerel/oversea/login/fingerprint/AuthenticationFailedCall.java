/*
 * Keeps the failed-authentication callback in state slot 0 and its join point in slot 1, and
 * passes both to onAuthenticationFailedBody when run is called.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AuthenticationFailedCall extends AdviceBase {
    public AuthenticationFailedCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintAuthManager.InnerAuthenticationCallback.onAuthenticationFailedBody(
                (FingerprintAuthManager.InnerAuthenticationCallback) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
