/*
 * Invoker that passes the listener and join point from the array built by
 * onInstallReferrerServiceDisconnected to logDisconnected, ignoring run's argument.
 */
package com.rallerel.oversea.starter.googleinstall;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LogDisconnectedCall extends JoinPointInvoker {

    public LogDisconnectedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        GoogleInstallReferrer$1.logDisconnected((GoogleInstallReferrer$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
