/*
 * Invokes RalnotixBubblePopLockList.nextImpl with slots {list, joinPoint} from the inherited args
 * array, boxing the boolean through ArgConverter so the aspect receives an Object.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BubbleGetTask extends JoinPointInvoker {

    public BubbleGetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        return ArgConverter.booleanObject(RalnotixBubblePopLockList.nextImpl((RalnotixBubblePopLockList) args[0], (JoinPoint) args[1]));
    }


}
