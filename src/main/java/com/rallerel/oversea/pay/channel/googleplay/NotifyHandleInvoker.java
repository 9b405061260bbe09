package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;

import org.aspectj.lang.JoinPoint;

/**
 * Calls handleNotifyResult with three stored entries.
 */
public class NotifyHandleInvoker extends JoinPointInvoker {
    
    public NotifyHandleInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Same layout as NotifyInvoker, but the target is a different listener type, so the two
        // arrays are not interchangeable.
        GooglePayManager$5.handleNotifyResult((GooglePayManager$5) args2[0], (GoogleNotify) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
