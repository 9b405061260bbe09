package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs forceStartBody with {lock, joinPoint} and boxes the boolean result for the aspect.
 */
public class LockBoolTask extends JoinPointInvoker {

    public LockBoolTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(IndexPopLock.forceStartBody((IndexPopLock) args[0], (JoinPoint) args[1]));
    }


}
