/*
 * Replays MainActivity.requestLoginChannelsAction from state entries 0 (the MainActivity) and 1
 * (the JoinPoint). Run declares Throwable, so checked exceptions from the call propagate.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityRequestLoginChannelsInvoker extends JoinPointInvoker {
    public MainActivityRequestLoginChannelsInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainActivity.requestLoginChannelsAction((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
