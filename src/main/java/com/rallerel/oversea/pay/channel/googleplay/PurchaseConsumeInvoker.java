package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

/**
 * Calls consumePurchase with four stored entries.
 */
public class PurchaseConsumeInvoker extends JoinPointInvoker {
    
    public PurchaseConsumeInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Order is manager, purchase, listener, join point. The result is dropped and run always
        // returns null.
        GooglePayManager.consumePurchase((GooglePayManager) args2[0], (Purchase) args2[1], (GooglePayManager.PurchaseListener) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
