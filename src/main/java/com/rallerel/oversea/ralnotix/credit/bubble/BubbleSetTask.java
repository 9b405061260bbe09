/*
 * Invokes RalnotixBubblePopLockList.checkStaytimeImpl with slots {list, long value, joinPoint}.
 * Slot 1 arrives boxed and is unboxed by ArgConverter.longValue, and run returns null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BubbleSetTask extends JoinPointInvoker {

    public BubbleSetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        RalnotixBubblePopLockList.checkStaytimeImpl((RalnotixBubblePopLockList) args[0], ArgConverter.longValue(args[1]), (JoinPoint) args[2]);
        return null;
    }


}
