package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Calls resetManager; the array holds only two entries.
 */
public class ManagerResetInvoker extends JoinPointInvoker {
    
    public ManagerResetInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Entry 0 is the manager and entry 1 the join point.
        GooglePayManager.resetManager((GooglePayManager) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
