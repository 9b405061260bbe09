package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Expects {RalnotixFollowView, JoinPoint}; a mismatched slot type throws ClassCastException on
 * invoke.
 */
public class RalnotixFollowViewJumpToPersonAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewJumpToPersonAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixFollowView.jumpToPersonAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
