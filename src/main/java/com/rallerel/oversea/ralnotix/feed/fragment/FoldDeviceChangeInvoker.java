/*
 * Runs RalnotixMainPagerFragment.foldDeviceChangeBody for the fragment at state[0] with the join
 * point at state[1]; throwables pass through run, which otherwise returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FoldDeviceChangeInvoker extends JoinPointInvoker {
    public FoldDeviceChangeInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainPagerFragment.foldDeviceChangeBody((RalnotixMainPagerFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
