package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.initView}: runs its body,
 * {@code initView_aroundBody0}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardInitViewCall extends JoinPointInvoker {
    public SoftKeyboardInitViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.initView_aroundBody0((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
