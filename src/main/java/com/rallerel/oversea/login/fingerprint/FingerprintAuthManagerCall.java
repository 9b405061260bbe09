/*
 * Lets advice resume createCryptoObjectImpl on the FingerprintAuthManager held in slot 0, with the
 * join point in slot 1.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class FingerprintAuthManagerCall extends AdviceBase {
    public FingerprintAuthManagerCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        return FingerprintAuthManager.createCryptoObjectImpl((FingerprintAuthManager) this.state[0], (JoinPoint) this.state[1]);
    }
}
