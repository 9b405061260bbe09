/*
 * Replays MainActivity.enterMainAction from state entries 0 (the MainActivity) and 1 (the
 * JoinPoint). Because run declares Throwable, any exception from the call propagates out of run.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityEnterMainInvoker extends JoinPointInvoker {
    public MainActivityEnterMainInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainActivity.enterMainAction((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
