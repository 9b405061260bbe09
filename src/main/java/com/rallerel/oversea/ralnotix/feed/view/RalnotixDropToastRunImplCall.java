package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Expects {RalnotixDropToast$4$1 receiver, JoinPoint}; invoke returns null after the call
 * completes.
 */
public class RalnotixDropToastRunImplCall extends JoinPointInvoker {
    public RalnotixDropToastRunImplCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixDropToast$4$1.runImpl((RalnotixDropToast$4$1)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
