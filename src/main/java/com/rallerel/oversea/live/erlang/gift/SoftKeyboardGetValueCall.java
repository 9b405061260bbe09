package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.getValueFromDialog}: runs its body,
 * {@code getValueFromDialog_aroundBody18}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardGetValueCall extends JoinPointInvoker {
    public SoftKeyboardGetValueCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(ErlangSoftKeyboardDialog.getValueFromDialog_aroundBody18((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]));
    }
}
