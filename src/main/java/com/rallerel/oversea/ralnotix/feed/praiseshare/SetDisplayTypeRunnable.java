/*
 * Replays the static isPraiseExistPoint on a stored helper and join point and returns the boolean
 * result boxed.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.isPraiseExistPoint and boxes its result.
public class SetDisplayTypeRunnable extends JoinPointInvoker {
    /**
     * The helper sits at index 0 and the join point at index 1.
     */
    public SetDisplayTypeRunnable(Object[] args) {
        super(args);
    }

    /**
     * The primitive boolean is boxed through ArgConverter.boxBoolean. A wrong element type fails
     * the cast before the check runs.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return ArgConverter.boxBoolean(RalnotixPraiseShareHelper.isPraiseExistPoint(arg0, arg1));
    }
}
