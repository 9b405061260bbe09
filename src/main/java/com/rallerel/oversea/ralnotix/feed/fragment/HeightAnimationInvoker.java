/*
 * Invokes RalnotixMainFragment.startHeightAnimation with the fragment at state[0] and the join
 * point at state[1], ignoring run's values argument and returning null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HeightAnimationInvoker extends JoinPointInvoker {
    public HeightAnimationInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment.startHeightAnimation((RalnotixMainFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
