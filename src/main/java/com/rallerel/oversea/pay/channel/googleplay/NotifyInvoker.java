package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;

import org.aspectj.lang.JoinPoint;

/**
 * Calls handleNotify with three stored entries.
 */
public class NotifyInvoker extends JoinPointInvoker {
    
    public NotifyInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Order is listener instance, notify bean, join point. This run never declares checked
        // exceptions.
        GooglePayManager$3.handleNotify((GooglePayManager$3) args2[0], (GoogleNotify) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
