/*
 * Forwards a successful bind to FingerprintBindDialog$1.onSuccessBody. The receiver is in slot 0,
 * the OpenTouchEntity in slot 1 and the join point in slot 2.
 */
package com.rallerel.oversea.login.fingerprint;

import com.rallerel.oversea.login.entity.OpenTouchEntity;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class BindSuccessCall extends AdviceBase {
    public BindSuccessCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintBindDialog$1.onSuccessBody((FingerprintBindDialog$1) this.state[0],
                (OpenTouchEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
