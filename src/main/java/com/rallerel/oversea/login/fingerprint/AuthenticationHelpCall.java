/*
 * Mirrors the error wrapper for help messages. The callback, the help code, the help text and the
 * join point sit in slots 0 to 3 and are forwarded to onAuthenticationHelpBody.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class AuthenticationHelpCall extends AdviceBase {
    public AuthenticationHelpCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintAuthManager.InnerAuthenticationCallback.onAuthenticationHelpBody(
                (FingerprintAuthManager.InnerAuthenticationCallback) this.state[0],
                BoxingUtils.intValue(this.state[1]), (CharSequence) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
