/*
 * Invokes RalnotixBubblePopLockList.addBubbleListImpl with slots {list owner, List, joinPoint}
 * from the inherited args array. The raw List cast does not check element types.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

public class BubbleListSetTask extends JoinPointInvoker {

    public BubbleListSetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        RalnotixBubblePopLockList.addBubbleListImpl((RalnotixBubblePopLockList) args[0], (List) args[1], (JoinPoint) args[2]);
        return null;
    }


}
