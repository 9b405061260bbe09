package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs startBody with {lock, joinPoint} and boxes the boolean result for the aspect.
 */
public class LockPopTask extends JoinPointInvoker {

    public LockPopTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        return ArgConverter.booleanObject(IndexPopLock.startBody((IndexPopLock) args[0], (JoinPoint) args[1]));
    }


}
