/*
 * Invokes IndexPopLockList.findLockStarBy with slots {list, starting lock, key, joinPoint}. It
 * returns the matching lock, or null, as the aspect's result.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FindLockTask extends JoinPointInvoker {

    public FindLockTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return IndexPopLockList.findLockStarBy((IndexPopLockList) args[0], (IndexPopLock) args[1], (String) args[2], (JoinPoint) args[3]);
    }


}
