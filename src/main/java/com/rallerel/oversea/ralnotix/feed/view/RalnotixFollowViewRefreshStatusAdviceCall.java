package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Two slots, {RalnotixFollowView, JoinPoint}; invoke ignores its parameter and returns null.
 */
public class RalnotixFollowViewRefreshStatusAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewRefreshStatusAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixFollowView.refreshStatusAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
