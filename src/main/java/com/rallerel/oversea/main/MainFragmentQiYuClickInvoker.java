/*
 * Forwards to MainFragment.AnonymousClass5.handleQiYuClick, taking the nested instance from
 * state[0], the View from state[1] and the JoinPoint from state[2]. Exceptions from the call
 * propagate out of run.
 */
package com.rallerel.oversea.main;

import android.view.View;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentQiYuClickInvoker extends JoinPointInvoker {
    public MainFragmentQiYuClickInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.AnonymousClass5.handleQiYuClick((MainFragment.AnonymousClass5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
