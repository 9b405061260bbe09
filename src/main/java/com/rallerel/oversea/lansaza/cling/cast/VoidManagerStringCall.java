/*
 * Defers setting the video name. run casts slot 1 straight to String, so a null slot is passed on
 * as null; the manager is in slot 0 and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doSetVideoName with the captured arguments.
public class VoidManagerStringCall extends JoinPointInvoker {
    public VoidManagerStringCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNAManager.doSetVideoName((DLNAManager)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
