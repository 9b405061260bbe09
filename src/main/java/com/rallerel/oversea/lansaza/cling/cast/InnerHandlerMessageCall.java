/*
 * Lets the aspect run a handler's message processing on demand. run ignores its own parameter and
 * reads the base-class array in order: handler, Message, then JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import android.os.Message;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.InnerHandler.doHandleMessage with the captured arguments.
public class InnerHandlerMessageCall extends JoinPointInvoker {
    public InnerHandlerMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // If a slot holds the wrong type, the cast throws ClassCastException before the handler
        // runs.
        DLNAManager.InnerHandler.doHandleMessage((DLNAManager.InnerHandler)state[0], (Message)state[1], (JoinPoint)state[2]);
        return null;
    }
}
