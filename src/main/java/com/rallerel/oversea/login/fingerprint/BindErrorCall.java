/*
 * Forwards a bind failure to FingerprintBindDialog$1.onErrorBody. The receiver, the
 * OpenTouchEntity, two int codes, a String message, a Throwable and the join point sit in slots 0
 * to 6.
 */
package com.rallerel.oversea.login.fingerprint;

import com.rallerel.oversea.login.entity.OpenTouchEntity;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class BindErrorCall extends AdviceBase {
    public BindErrorCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.AdviceBase
    public Object run(Object[] args) {
        FingerprintBindDialog$1.onErrorBody((FingerprintBindDialog$1) this.state[0], (OpenTouchEntity) this.state[1],
                BoxingUtils.intValue(this.state[2]), BoxingUtils.intValue(this.state[3]), (String) this.state[4],
                (Throwable) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
