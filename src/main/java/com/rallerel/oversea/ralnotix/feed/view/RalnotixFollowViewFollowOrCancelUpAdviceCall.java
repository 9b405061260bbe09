/*
 * Calls RalnotixFollowView.followOrCancelUpAdvice with the view from slot 0 and the JoinPoint from
 * slot 1.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixFollowViewFollowOrCancelUpAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewFollowOrCancelUpAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Any Throwable the target raises passes out of invoke uncaught.
        RalnotixFollowView.followOrCancelUpAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
