package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Calls queryPurchases with five stored entries.
 */
public class PurchasesQueryInvoker extends JoinPointInvoker {
    
    public PurchasesQueryInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // The list is raw and unchecked. The listener sits at index 3, after the list.
        GooglePayManager.queryPurchases((GooglePayManager) args2[0], (com.android.billingclient.api.BillingResult) args2[1], (List) args2[2], (GooglePayManager.PurchaseListener) args2[3], (JoinPoint) args2[4]);
        return null;
    }
}
