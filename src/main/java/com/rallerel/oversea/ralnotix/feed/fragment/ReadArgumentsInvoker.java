/*
 * Calls RalnotixMainPagerFragment.readArguments with the fragment at state[0], the Bundle at
 * state[1] and the join point at state[2], ignoring values and returning null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ReadArgumentsInvoker extends JoinPointInvoker {
    public ReadArgumentsInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainPagerFragment.readArguments((RalnotixMainPagerFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
