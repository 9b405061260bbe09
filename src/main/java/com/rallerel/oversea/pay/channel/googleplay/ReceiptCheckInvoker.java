package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import app.billing.SkuDetail;

import org.aspectj.lang.JoinPoint;

/**
 * Calls checkSkuReceipt with four stored entries.
 */
public class ReceiptCheckInvoker extends JoinPointInvoker {
    
    public ReceiptCheckInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Order is manager, sku detail, state listener, join point.
        GooglePayManager.checkSkuReceipt((GooglePayManager) args2[0], (SkuDetail) args2[1], (PayStateListener) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
