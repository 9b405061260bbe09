package com.rallerel.oversea.pay.channel.googleplay;

import aop.JoinPointInvoker;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

/**
 * Calls requestServerOrder with four stored entries.
 */
public class ServerOrderInvoker extends JoinPointInvoker {
    
    public ServerOrderInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Entry 1 must be a String or null. The HTTP callback sits at index 2.
        GooglePayManager.requestServerOrder((GooglePayManager) args2[0], (String) args2[1], (HttpCallBack) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
