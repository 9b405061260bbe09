package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.showInput}: runs its body,
 * {@code showInput_aroundBody12}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, delay, the join point.
 */
public class SoftKeyboardShowInputCall extends JoinPointInvoker {
    public SoftKeyboardShowInputCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.showInput_aroundBody12((ErlangSoftKeyboardDialog) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
