/*
 * Lets the aspect start the manager's search on demand: run casts stored slot 0 to the manager and
 * slot 1 to the JoinPoint, and returns null because nothing is produced.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doSearch with the captured arguments.
public class VoidManagerCallB extends JoinPointInvoker {
    public VoidManagerCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DLNAManager.doSearch((DLNAManager)state[0], (JoinPoint)state[1]);
        return null;
    }
}
