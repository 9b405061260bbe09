package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.getInputValue}: runs its body,
 * {@code getInputValue_aroundBody16}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardGetInputValueCall extends JoinPointInvoker {
    public SoftKeyboardGetInputValueCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(ErlangSoftKeyboardDialog.getInputValue_aroundBody16((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]));
    }
}
