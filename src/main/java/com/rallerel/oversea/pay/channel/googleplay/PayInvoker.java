/*
 * Passes the manager, the Activity, the OrderInfo, the PayResultCallback and the AspectJ JoinPoint
 * from state slots 0 to 4 to GooglePayManager.startBillingFlow, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import android.app.Activity;

import com.rallerel.oversea.pay.bean.OrderInfo;

import org.aspectj.lang.JoinPoint;

import pay.aspect.PayResultCallback;

import aspect.AdviceBase;

public class PayInvoker extends AdviceBase {
    public PayInvoker(Object[] args) {
        super(args);
    }

    /**
     * run declares throws Throwable and has no try block, so anything startBillingFlow throws
     * reaches the caller unchanged.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] getArg = this.state;
        GooglePayManager.startBillingFlow((GooglePayManager) getArg[0],
                (Activity) getArg[1], (OrderInfo) getArg[2],
                (PayResultCallback) getArg[3], (JoinPoint) getArg[4]);
        return null;
    }
}
