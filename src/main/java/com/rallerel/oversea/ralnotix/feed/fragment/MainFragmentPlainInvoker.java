/*
 * Calls RalnotixMainFragment.onResumeBody with the fragment in slot 0 and the join point in slot
 * 1. Exceptions from the body propagate out of run.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class MainFragmentPlainInvoker extends JoinPointInvoker {

    public MainFragmentPlainInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixMainFragment.onResumeBody((RalnotixMainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
