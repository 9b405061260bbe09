/*
 * Lets the aspect read the player position. The long result goes through ArgConverter.toLongObject
 * so run can return it as an Object; slot 0 is the manager, slot 1 the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.readPlayerPosition and boxes the result.
public class WrappedManagerCallC extends JoinPointInvoker {
    public WrappedManagerCallC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toLongObject(DLNAManager.readPlayerPosition((DLNAManager)state[0], (JoinPoint)state[1]));
    }
}
