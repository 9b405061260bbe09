package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

/**
 * Calls verifyPurchase with four stored entries.
 */
public class PurchaseVerifyInvoker extends JoinPointInvoker {
    
    public PurchaseVerifyInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Order is manager, purchase, listener, join point. Swapping purchase and listener fails
        // with ClassCastException.
        GooglePayManager.verifyPurchase((GooglePayManager) args2[0], (Purchase) args2[1], (GooglePayManager.PurchaseListener) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
