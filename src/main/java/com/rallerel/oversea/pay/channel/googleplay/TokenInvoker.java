/*
 * Calls PurchaseResultCallback.notifyFailureBody with the callback, a string and the AspectJ
 * JoinPoint from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class TokenInvoker extends AdviceBase {
    public TokenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] getArg = this.state;
        // Exceptions thrown by this call propagate, because run declares throws Throwable.
        GooglePayManager.PurchasesUpdatedListener.PurchaseResultCallback.notifyFailureBody(
                (GooglePayManager.PurchasesUpdatedListener.PurchaseResultCallback) getArg[0],
                (String) getArg[1], (JoinPoint) getArg[2]);
        return null;
    }
}
