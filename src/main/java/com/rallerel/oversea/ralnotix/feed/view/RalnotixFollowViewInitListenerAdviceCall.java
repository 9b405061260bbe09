package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Expects {RalnotixFollowView, JoinPoint}; reads only the constructor array, never the invoke
 * parameter.
 */
public class RalnotixFollowViewInitListenerAdviceCall extends JoinPointInvoker {
    public RalnotixFollowViewInitListenerAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixFollowView.initListenerAdvice((RalnotixFollowView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
