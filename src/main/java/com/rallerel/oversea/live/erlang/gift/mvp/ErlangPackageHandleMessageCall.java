/*
 * Invoker behind ErlangGiftPackagePresenter.onHandleMessage. It unpacks the presenter, message and
 * join point from slots 0 to 2 and runs handleMessageBody.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ErlangPackageHandleMessageCall extends JoinPointInvoker {
    public ErlangPackageHandleMessageCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) {
        Object[] objs = this.args;
        ErlangGiftPackagePresenter.handleMessageBody((ErlangGiftPackagePresenter) objs[0], (Message) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
