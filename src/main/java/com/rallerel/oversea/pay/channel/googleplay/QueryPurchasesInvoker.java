/*
 * Calls PurchasesUpdatedListener.handlePurchasesBody with the listener, a BillingResult, a raw
 * List and the AspectJ JoinPoint from state slots 0 to 3, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class QueryPurchasesInvoker extends AdviceBase {
    public QueryPurchasesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] getArg = this.state;
        // Any Throwable from this call propagates, because run declares throws Throwable.
        GooglePayManager.PurchasesUpdatedListener.handlePurchasesBody((GooglePayManager.PurchasesUpdatedListener) getArg[0],
                (BillingResult) getArg[1],
                (List) getArg[2], (JoinPoint) getArg[3]);
        return null;
    }
}
