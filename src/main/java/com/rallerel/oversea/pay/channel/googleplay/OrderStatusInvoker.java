package com.rallerel.oversea.pay.channel.googleplay;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls reportOrderStatus with four stored entries.
 */
public class OrderStatusInvoker extends JoinPointInvoker {
    
    public OrderStatusInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Entry 1 is a boxed primitive unboxed through ArgConverter, and entry 2 must be a String.
        GooglePayManager.reportOrderStatus((GooglePayManager) args2[0], ArgConverter.unbox(args2[1]), (String) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
