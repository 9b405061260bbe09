/*
 * Replays MainActivity.onBackgroundPvReport from the inherited state array, where index 0 must
 * hold the MainActivity and index 1 the JoinPoint, and then returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityBackgroundPvReportInvoker extends JoinPointInvoker {
    public MainActivityBackgroundPvReportInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.onBackgroundPvReport((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
