/*
 * Calls RalnotixMainFragment.initEmptyLayoutBody with three stored values, fragment, View and join
 * point, in that index order; a mismatched element fails at its cast.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitEmptyLayoutInvoker extends JoinPointInvoker {
    public InitEmptyLayoutInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment.initEmptyLayoutBody((RalnotixMainFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
