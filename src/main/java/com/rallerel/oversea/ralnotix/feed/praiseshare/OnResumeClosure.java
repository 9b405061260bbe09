/*
 * Replays the static findActivity with a stored helper and join point and returns what it finds.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.findActivity and returns its result.
public class OnResumeClosure extends JoinPointInvoker {
    /**
     * The helper goes first and the join point second.
     */
    public OnResumeClosure(Object[] args) {
        super(args);
    }

    /**
     * The lookup's result, including null, is passed back without any check.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        return RalnotixPraiseShareHelper.findActivity(arg0, arg1);
    }
}
