/*
 * Runs ImgoAreaCodeFragment2.AnonymousClass1.applyAreaCodes for the listener in state slot 0 and
 * the JoinPoint in slot 1. Because run declares Throwable and catches nothing, any exception from
 * the target propagates unchanged.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AreaCodeListenerVoidCall extends JoinPointInvoker {
    public AreaCodeListenerVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoAreaCodeFragment2.AnonymousClass1.applyAreaCodes((ImgoAreaCodeFragment2.AnonymousClass1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
