package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.rallerel.oversea.pay.channel.googleplay.bean.CheckReceipt;

import org.aspectj.lang.JoinPoint;

/**
 * Calls checkReceipt with four stored entries.
 */
public class CheckReceiptInvoker extends JoinPointInvoker {
    
    public CheckReceiptInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Order is manager, receipt bean, refresh listener, join point. Whatever checkReceipt
        // throws reaches the caller of run.
        GooglePayManager.checkReceipt((GooglePayManager) args2[0], (CheckReceipt) args2[1], (RefreshListener) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
