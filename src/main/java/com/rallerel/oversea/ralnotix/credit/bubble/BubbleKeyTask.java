package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs showBubbleTipTextBody with {RalnotixCreditBubble, String, joinPoint} taken from the constructor
 * array.
 */
public class BubbleKeyTask extends JoinPointInvoker {

    public BubbleKeyTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        RalnotixCreditBubble.showBubbleTipTextBody((RalnotixCreditBubble) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }


}
