/*
 * Passes the manager, a boxed flag, a string and the AspectJ JoinPoint from state slots 0 to 3 to
 * GooglePayManager.postPayResult, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class OrderQueryInvoker extends AdviceBase {
    public OrderQueryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        // Slot 1 is unboxed to a primitive boolean before the call.
        GooglePayManager.postPayResult(
                (GooglePayManager) getArg[0],
                BoxingUtils.booleanValue(getArg[1]),
                (String) getArg[2],
                (JoinPoint) getArg[3]);
        return null;
    }
}
