/*
 * Runs RalnotixFollowView.checkLoginAdvice on slots 0 and 1 and returns its boolean answer.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixFollowViewCheckLoginAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewCheckLoginAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.boxBoolean wraps the primitive so it fits the Object return type of invoke.
        return ArgConverter.boxBoolean(RalnotixFollowView.checkLoginAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]));
    }
}
