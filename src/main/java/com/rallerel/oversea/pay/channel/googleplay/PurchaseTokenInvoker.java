package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls handlePurchaseToken with three stored entries.
 */
public class PurchaseTokenInvoker extends JoinPointInvoker {
    
    public PurchaseTokenInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Entry 1 must be a String or null; any other type fails the cast.
        GooglePayManager$2$1.handlePurchaseToken((GooglePayManager$2$1) args2[0], (String) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
