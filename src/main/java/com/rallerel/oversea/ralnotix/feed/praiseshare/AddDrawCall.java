/*
 * Packs the call to the static release so the advice can run it from a stored array.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.release with the stored arguments.
public class AddDrawCall extends JoinPointInvoker {
    /**
     * Array layout is the helper at index 0 and the join point at index 1.
     */
    public AddDrawCall(Object[] args) {
        super(args);
    }

    /**
     * Uses the stored array, not the parameter. A null element 0 is passed on unchanged, because a
     * cast of null succeeds.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseShareHelper.release(arg0, arg1);
        return null;
    }
}
