package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

/**
 * Calls finishPurchase with four stored entries.
 */
public class PurchaseFinishInvoker extends JoinPointInvoker {
    
    public PurchaseFinishInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // The callback here is a PurchaseCheckCallback, not a PurchaseListener, so arrays built
        // for consume or verify fail the cast.
        GooglePayManager.finishPurchase((GooglePayManager) args2[0], (Purchase) args2[1], (GooglePayManager.PurchaseCheckCallback) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
