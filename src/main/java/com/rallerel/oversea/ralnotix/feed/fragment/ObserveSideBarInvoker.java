/*
 * Invokes RalnotixMainPagerFragment.observeSideBar with the fragment at state[0] and the join
 * point at state[1], returning null whatever values run is given.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ObserveSideBarInvoker extends JoinPointInvoker {
    public ObserveSideBarInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainPagerFragment.observeSideBar((RalnotixMainPagerFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
