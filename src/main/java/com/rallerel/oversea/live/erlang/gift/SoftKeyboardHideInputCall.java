package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSoftKeyboardDialog.hideInput}: runs its body,
 * {@code hideInput_aroundBody14}, with the state the woven method packs, in order: the
 * ErlangSoftKeyboardDialog, the join point.
 */
public class SoftKeyboardHideInputCall extends JoinPointInvoker {
    public SoftKeyboardHideInputCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangSoftKeyboardDialog.hideInput_aroundBody14((ErlangSoftKeyboardDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
