/*
 * Replays MainFragment.initFragmentBody with the fragment at state[0] and the JoinPoint at
 * state[1]. Run declares Throwable, so failures in the call propagate to the caller.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentInitInvoker extends JoinPointInvoker {
    public MainFragmentInitInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.initFragmentBody((MainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
