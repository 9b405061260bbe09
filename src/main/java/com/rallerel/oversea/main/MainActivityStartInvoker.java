/*
 * Replays MainActivity.onStartAction using state[0] as the MainActivity and state[1] as the
 * JoinPoint. Run ignores its args and always returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityStartInvoker extends JoinPointInvoker {
    public MainActivityStartInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.onStartAction((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
