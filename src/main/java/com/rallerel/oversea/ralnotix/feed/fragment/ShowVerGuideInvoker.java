/*
 * Calls RalnotixMainFragment.showVerGuideBody with the fragment at state[0] and the join point at
 * state[1]; run returns null and lets throwables propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShowVerGuideInvoker extends JoinPointInvoker {
    public ShowVerGuideInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainFragment.showVerGuideBody((RalnotixMainFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
