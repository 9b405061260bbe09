package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.detach}: runs its body,
 * {@code detach_aroundBody10}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardDetachCall extends JoinPointInvoker {
    public SoftKeyboardDetachCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.detach_aroundBody10((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
