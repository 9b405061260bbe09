/*
 * Passes the manager, a Purchase, a NotifyGoogleListener and the AspectJ JoinPoint from state
 * slots 0 to 3 to GooglePayManager.sendNotifyGooglePurchase, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class PurchaseRecordInvoker extends AdviceBase {
    public PurchaseRecordInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        // The slot order must match these casts.
        GooglePayManager.sendNotifyGooglePurchase(
                (GooglePayManager) getArg[0],
                (Purchase) getArg[1],
                (GooglePayManager.NotifyGoogleListener) getArg[2],
                (JoinPoint) getArg[3]);
        return null;
    }
}
