/*
 * Closure built by LoginViewModel.handleSmsAreaCode that reads the view model, the area-code
 * Result2 and the join point from state slots 0, 1 and 2, in the order of that method's args
 * array. It passes them to LoginViewModel.processAreaCodeList and returns null, letting any
 * Throwable from there propagate.
 */
package com.rallerel.oversea.login.viewmodel;

import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;

import presenter.HttpCallbackBase;

import closure.JoinPointInvoker;

public class  HandleSmsAreaCodeJoinPoint extends JoinPointInvoker {

    public HandleSmsAreaCodeJoinPoint(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws Throwable {
        LoginViewModel model = (LoginViewModel) this.state[0];
        HttpCallbackBase.Result2<SmsAreaCodeEntity> result = (HttpCallbackBase.Result2<SmsAreaCodeEntity>) this.state[1];
        org.aspectj.lang.JoinPoint jp = (org.aspectj.lang.JoinPoint) this.state[2];
        LoginViewModel.processAreaCodeList(model, result, jp);
        return null;
    }
}
