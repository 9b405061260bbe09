/*
 * Defers ErlangLiveGiftFragment.showSoftKeyboardInternal for the stored fragment and JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowSoftKeyboardDialogClosure extends JoinPointInvoker {
    public ShowSoftKeyboardDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Exceptions from the target propagate; null is returned after a normal call.
        ErlangLiveGiftFragment.showSoftKeyboardInternal((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
