package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.initListener}: runs its body,
 * {@code initListener_aroundBody2}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardInitListenerCall extends JoinPointInvoker {
    public SoftKeyboardInitListenerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.initListener_aroundBody2((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
