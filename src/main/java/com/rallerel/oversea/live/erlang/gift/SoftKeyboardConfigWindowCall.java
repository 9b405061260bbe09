package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.configWindow}: runs its body,
 * {@code configWindow_aroundBody4}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardConfigWindowCall extends JoinPointInvoker {
    public SoftKeyboardConfigWindowCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.configWindow_aroundBody4((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
