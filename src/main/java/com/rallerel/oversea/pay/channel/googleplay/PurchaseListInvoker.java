package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Calls handlePurchaseList with four stored entries.
 */
public class PurchaseListInvoker extends JoinPointInvoker {
    
    public PurchaseListInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The list is raw, so element types are never checked here. Entry 1 is passed through only
        // as its declared type.
        GooglePayManager$2.handlePurchaseList((GooglePayManager$2) args2[0], (com.android.billingclient.api.BillingResult) args2[1], (List) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
