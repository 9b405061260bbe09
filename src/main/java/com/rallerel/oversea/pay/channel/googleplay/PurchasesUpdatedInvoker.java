/*
 * Passes a BillingResult and a raw List, with the manager, a HandlePurchaseListener and the
 * AspectJ JoinPoint, from state slots 0 to 4 to GooglePayManager.doHandleQueryPurchase.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class PurchasesUpdatedInvoker extends AdviceBase {
    public PurchasesUpdatedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        // The List cast is unchecked, so the element type is not verified here.
        GooglePayManager.doHandleQueryPurchase(
                (GooglePayManager) getArg[0], (BillingResult) getArg[1],
                (List) getArg[2], (GooglePayManager.HandlePurchaseListener) getArg[3],
                (JoinPoint) getArg[4]);
        return null;
    }
}
