package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

/**
 * Calls queryPurchase with four stored entries.
 */
public class PurchaseQueryInvoker extends JoinPointInvoker {
    
    public PurchaseQueryInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Uses the same layout as verify and consume, so only the called method differs.
        GooglePayManager.queryPurchase((GooglePayManager) args2[0], (Purchase) args2[1], (GooglePayManager.PurchaseListener) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
