/*
 * Invokes IndexPopLockList.startByLock with slots {list, lock, joinPoint}. It boxes the result for
 * nextStartBy to unbox, so each recursive step passes through the aspect.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LockStartTask extends JoinPointInvoker {

    public LockStartTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(IndexPopLockList.startByLock((IndexPopLockList) args[0], (IndexPopLock) args[1], (JoinPoint) args[2]));
    }


}
