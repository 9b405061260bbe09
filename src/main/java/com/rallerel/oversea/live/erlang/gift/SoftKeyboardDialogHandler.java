/*
 * Defers ErlangSoftKeyboardDialog.applyBottomSheetLayout for the stored dialog and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogHandler extends JoinPointInvoker {
    public SoftKeyboardDialogHandler(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Null is returned since the target has no result.
        ErlangSoftKeyboardDialog.applyBottomSheetLayout((ErlangSoftKeyboardDialog) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
