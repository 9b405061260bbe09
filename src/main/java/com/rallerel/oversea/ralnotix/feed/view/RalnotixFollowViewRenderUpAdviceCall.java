/*
 * Forwards to RalnotixFollowView.renderUpAdvice and returns null, having no result to pass back.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Expects {RalnotixFollowView, JoinPoint}; invoke never reads any trailing slots.
 */
public class RalnotixFollowViewRenderUpAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewRenderUpAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // Both slots come from this.args; the invoke parameter is not consulted.
        RalnotixFollowView.renderUpAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
