package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class NetworkErrorClosure extends JoinPointInvoker {
    public NetworkErrorClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Declares Throwable, so anything the body throws passes straight out to the code that
        // calls run.
        CastManager.onNetworkErrorBody((CastManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
