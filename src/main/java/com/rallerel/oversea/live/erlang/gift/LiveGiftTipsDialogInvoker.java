/*
 * Defers ErlangLiveGiftTipsDialog.setupDialogContent for the stored dialog and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftTipsDialogInvoker extends JoinPointInvoker {
    public LiveGiftTipsDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The dialog in slot 0 is cast directly; a null there reaches the target as null.
        ErlangLiveGiftTipsDialog.setupDialogContent((ErlangLiveGiftTipsDialog) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
