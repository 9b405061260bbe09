package com.rallerel.oversea.pay.channel.googleplay;

import android.app.Activity;

import aop.JoinPointInvoker;

import callback.BillingFlowListener;

import com.rallerel.oversea.pay.bean.OrderInfo;

import org.aspectj.lang.JoinPoint;

/**
 * Runs payOrder from five stored entries; the array must keep this order.
 */
public class PayOrderInvoker extends JoinPointInvoker {
    
    public PayOrderInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Entries must be manager, activity, order, listener, join point. A wrong type throws
        // ClassCastException, and a short array throws an index error.
        GooglePayManager.payOrder((GooglePayManager) args2[0], (Activity) args2[1], (OrderInfo) args2[2], (BillingFlowListener) args2[3], (JoinPoint) args2[4]);
        return null;
    }
}
