/*
 * Invokes RalnotixBubblePopLockList.startImpl with slots {list, joinPoint} from the inherited args
 * array, boxing its boolean result with ArgConverter for the aspect.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BubbleQueryTask extends JoinPointInvoker {

    public BubbleQueryTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(RalnotixBubblePopLockList.startImpl((RalnotixBubblePopLockList) args[0], (JoinPoint) args[1]));
    }


}
