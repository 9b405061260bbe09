/*
 * Calls RalnotixFollowView.onResumeAdvice with the view, a boolean and the JoinPoint from slots 0,
 * 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixFollowViewOnResumeAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewOnResumeAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 holds a boxed boolean that ArgConverter unboxes.
        RalnotixFollowView.onResumeAdvice((RalnotixFollowView)this.args[0], ArgConverter.unboxBoolean(this.args[1]), (JoinPoint)this.args[2]);
        return null;
    }
}
