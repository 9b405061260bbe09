/*
 * Adapter the try-catch aspect calls. run ignores args0 and reads the inherited array instead.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.ArgConverter;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs showBubbleForSeconds with {RalnotixCreditBubble, value, joinPoint}. Slot 1 is unboxed
 * with ArgConverter.intValue.
 */
public class BubbleHideTask extends JoinPointInvoker {

    public BubbleHideTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        // Returns null since the body is void. A wrongly typed slot 0 or slot 2 throws
        // ClassCastException here, before the body runs.
        RalnotixCreditBubble.showBubbleForSeconds((RalnotixCreditBubble) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]);
        return null;
    }


}
