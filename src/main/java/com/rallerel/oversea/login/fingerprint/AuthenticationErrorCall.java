/*
 * Lets advice resume a fingerprint authentication-error callback. Slots 0 to 3 of the inherited
 * state array hold the callback, the error code, the message and the join point, and run passes
 * them to onAuthenticationErrorBody.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class AuthenticationErrorCall extends AdviceBase {
    public AuthenticationErrorCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintAuthManager.InnerAuthenticationCallback.onAuthenticationErrorBody(
                (FingerprintAuthManager.InnerAuthenticationCallback) this.state[0],
                BoxingUtils.intValue(this.state[1]), (CharSequence) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
