/*
 * Invoker that unpacks the listener, boxed response code and join point from the array built by
 * GoogleInstallReferrer$1.onInstallReferrerSetupFinished, and passes them to handleSetupResult.
 */
package com.rallerel.oversea.starter.googleinstall;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HandleSetupResultCall extends JoinPointInvoker {

    public HandleSetupResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) throws Throwable {
        GoogleInstallReferrer$1.handleSetupResult((GoogleInstallReferrer$1) state[0], ArgConverter.unboxInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
