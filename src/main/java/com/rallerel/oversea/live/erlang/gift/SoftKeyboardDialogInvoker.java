/*
 * Defers ErlangSoftKeyboardDialog.showAndNotify for the stored dialog and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogInvoker extends JoinPointInvoker {
    public SoftKeyboardDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Exceptions from the target propagate out of invoke; null is returned after a normal
        // call.
        ErlangSoftKeyboardDialog.showAndNotify((ErlangSoftKeyboardDialog) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
