/*
 * Holds the helper and join point needed to replay the static checkShareSuccess when the advice
 * proceeds.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.checkShareSuccess with the stored arguments.
public class BarrageSmoothScroller extends JoinPointInvoker {
    /**
     * Array layout is the helper at index 0 and the join point at index 1.
     */
    public BarrageSmoothScroller(Object[] args) {
        super(args);
    }

    /**
     * Exceptions from checkShareSuccess pass through the declared Throwable; a successful run
     * returns null.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseShareHelper.checkShareSuccess(arg0, arg1);
        return null;
    }
}
