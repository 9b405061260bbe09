/*
 * Invokes IndexPopLockList.removeLock with slots {list, lock, joinPoint} from the inherited args
 * array, returning null since removal yields no value.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemoveLockTask extends JoinPointInvoker {

    public RemoveLockTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        IndexPopLockList.removeLock((IndexPopLockList) args[0], (IndexPopLock) args[1], (JoinPoint) args[2]);
        return null;
    }


}
