/*
 * Calls RalnotixMainPagerFragment.applyTopMargin with the fragment taken from state[0] and the
 * join point from state[1]; the values argument is ignored and null is returned.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ApplyTopMarginInvoker extends JoinPointInvoker {
    public ApplyTopMarginInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainPagerFragment.applyTopMargin((RalnotixMainPagerFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
