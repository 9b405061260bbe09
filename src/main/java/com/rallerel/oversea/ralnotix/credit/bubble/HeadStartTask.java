/*
 * Invokes IndexPopLockList.startHead with slots {list, joinPoint} and boxes its boolean through
 * ArgConverter, which start() later unboxes.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class HeadStartTask extends JoinPointInvoker {

    public HeadStartTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(IndexPopLockList.startHead((IndexPopLockList) args[0], (JoinPoint) args[1]));
    }


}
