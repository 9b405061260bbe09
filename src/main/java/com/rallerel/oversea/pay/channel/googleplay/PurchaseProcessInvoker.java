/*
 * Passes one Purchase, together with the manager, a HandlePurchaseListener and the AspectJ
 * JoinPoint from state slots 0 to 3, to GooglePayManager.doHandlePurchase, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class PurchaseProcessInvoker extends AdviceBase {
    public PurchaseProcessInvoker(Object[] args) {
        super(args);
    }

    /**
     * Any Throwable from doHandlePurchase propagates out of run.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] getArg = this.state;
        GooglePayManager.doHandlePurchase(
                (GooglePayManager) getArg[0],
                (Purchase) getArg[1], (GooglePayManager.HandlePurchaseListener) getArg[2],
                (JoinPoint) getArg[3]);
        return null;
    }
}
