/*
 * Defers ErlangSoftKeyboardDialog.dismissAndNotify for the stored dialog and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogDismissInvoker extends JoinPointInvoker {
    public SoftKeyboardDialogDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 0 must be an ErlangSoftKeyboardDialog; exceptions from the target propagate out of
        // invoke.
        ErlangSoftKeyboardDialog.dismissAndNotify((ErlangSoftKeyboardDialog) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
