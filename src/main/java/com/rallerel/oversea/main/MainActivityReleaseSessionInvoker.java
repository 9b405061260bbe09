/*
 * Replays MainActivity.releaseSessionAction with the MainActivity in state[0] and the JoinPoint in
 * state[1]. It ignores run's args parameter and always returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityReleaseSessionInvoker extends JoinPointInvoker {
    public MainActivityReleaseSessionInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.releaseSessionAction((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
