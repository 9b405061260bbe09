/*
 * Replays the static handleShareClick with the helper and join point held in the stored array.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.handleShareClick with the stored arguments.
public class IsPlayingRunnable extends JoinPointInvoker {
    /**
     * Order matters: the helper goes at 0 and the join point at 1.
     */
    public IsPlayingRunnable(Object[] args) {
        super(args);
    }

    /**
     * Any Throwable from handleShareClick leaves through invoke's throws clause; normal completion
     * returns null.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        JoinPoint arg1 = (JoinPoint) this.args[1];
        RalnotixPraiseShareHelper.handleShareClick(arg0, arg1);
        return null;
    }
}
