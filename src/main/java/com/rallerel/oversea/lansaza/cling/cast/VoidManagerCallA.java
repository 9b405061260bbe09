/*
 * Lets the aspect run the manager's teardown on demand: run casts stored slot 0 to the manager and
 * slot 1 to the JoinPoint, and returns null because the target yields nothing.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doDestroy with the captured arguments.
public class VoidManagerCallA extends JoinPointInvoker {
    public VoidManagerCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DLNAManager.doDestroy((DLNAManager)state[0], (JoinPoint)state[1]);
        return null;
    }
}
