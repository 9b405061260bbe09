/*
 * Closure built by LoginViewModel$1.success that reads the callback, the response entity and the
 * join point from state slots 0 to 2 and runs LoginViewModel$1.postFirstAreaCode, which ignores a
 * null entity; it returns null.
 */
package com.rallerel.oversea.login.viewmodel;

import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;

import closure.JoinPointInvoker;

public class  SuccessJoinPoint extends JoinPointInvoker {

    public SuccessJoinPoint(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        LoginViewModel$1 model = (LoginViewModel$1) this.state[0];
        SmsAreaCodeEntity smsAreaCodeEntity = (SmsAreaCodeEntity) this.state[1];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) this.state[2];
        LoginViewModel$1.postFirstAreaCode(model, smsAreaCodeEntity, jp);
        return null;
    }
}
