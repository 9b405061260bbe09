/*
 * Invokes IndexPopLockList.startLevel with slots {list, level key, joinPoint} and boxes the
 * boolean, which start(String) unboxes again with ArgConverter.booleanValue.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LevelStartTask extends JoinPointInvoker {

    public LevelStartTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(IndexPopLockList.startLevel((IndexPopLockList) args[0], (String) args[1], (JoinPoint) args[2]));
    }


}
