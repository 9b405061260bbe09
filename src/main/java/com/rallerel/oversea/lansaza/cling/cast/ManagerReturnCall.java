/*
 * Lets the aspect fetch the video name on demand: run reads slot 0 as the manager and slot 1 as
 * the JoinPoint, and returns the value unchanged.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.readVideoName and returns its result.
public class ManagerReturnCall extends JoinPointInvoker {
    public ManagerReturnCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DLNAManager.readVideoName((DLNAManager)state[0], (JoinPoint)state[1]);
    }
}
