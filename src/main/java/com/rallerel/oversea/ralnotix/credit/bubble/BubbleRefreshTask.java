package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs showCardBubbleTipBody with {RalnotixCreditBubble, joinPoint}. The argument passed to run
 * itself is unused.
 */
public class BubbleRefreshTask extends JoinPointInvoker {

    public BubbleRefreshTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        RalnotixCreditBubble.showCardBubbleTipBody((RalnotixCreditBubble) args[0], (JoinPoint) args[1]);
        return null;
    }


}
