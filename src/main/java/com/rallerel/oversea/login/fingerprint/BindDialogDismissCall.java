/*
 * Holds a FingerprintBindDialog and its join point in slots 0 and 1, and hands them to dismissBody
 * when run is called.
 */
package com.rallerel.oversea.login.fingerprint;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class BindDialogDismissCall extends AdviceBase {
    public BindDialogDismissCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintBindDialog.dismissBody((FingerprintBindDialog) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
