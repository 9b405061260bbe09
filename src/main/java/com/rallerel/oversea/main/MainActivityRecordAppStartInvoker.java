/*
 * Invokes MainActivity.recordAppStart with the MainActivity and JoinPoint stored at state indexes
 * 0 and 1. The args parameter of run goes unused.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityRecordAppStartInvoker extends JoinPointInvoker {
    public MainActivityRecordAppStartInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.recordAppStart((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
