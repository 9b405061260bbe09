/*
 * Invoker that passes the context and join point from the array built by
 * GoogleInstallReferrer.init to startReferrerConnection, then returns null.
 */
package com.rallerel.oversea.starter.googleinstall;

import android.content.Context;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StartReferrerCall extends JoinPointInvoker {

    public StartReferrerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        GoogleInstallReferrer.startReferrerConnection((Context) state[0], (JoinPoint) state[1]);
        return null;
    }
}
