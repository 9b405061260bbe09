/*
 * Invokes RalnotixMainFragment.resetBottomLayout with the fragment at state[0] and the join point
 * at state[1], returning null regardless of values.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ResetBottomLayoutInvoker extends JoinPointInvoker {
    public ResetBottomLayoutInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment.resetBottomLayout((RalnotixMainFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
