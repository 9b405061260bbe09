/*
 * Defers the manager's initialization for the aspect. The stored slots must be the manager,
 * Context and JoinPoint in that order; run returns null because the target yields nothing.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doInit with the captured arguments.
public class VoidManagerContextCall extends JoinPointInvoker {
    public VoidManagerContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DLNAManager.doInit((DLNAManager)state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }
}
