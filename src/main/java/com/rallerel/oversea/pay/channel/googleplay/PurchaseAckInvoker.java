package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.android.billingclient.api.Purchase;

import org.aspectj.lang.JoinPoint;

/**
 * Calls ackPurchase with three stored entries.
 */
public class PurchaseAckInvoker extends JoinPointInvoker {
    
    public PurchaseAckInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Entry order is listener instance, purchase, join point. A null entry passes the cast
        // unchanged.
        GooglePayManager$2$1.ackPurchase((GooglePayManager$2$1) args2[0], (Purchase) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
