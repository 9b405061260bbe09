/*
 * Holds a FingerprintBindDialog and its join point in slots 0 and 1, and cancelBody runs on them
 * when run is called.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class BindDialogCancelCall extends AdviceBase {
    public BindDialogCancelCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) throws Throwable {
        FingerprintBindDialog.cancelBody((FingerprintBindDialog) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
