/*
 * Calls MainActivity.reportPvSource with state[0] cast to MainActivity and state[1] cast to
 * JoinPoint. Run ignores its own args and always returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityReportPvSourceInvoker extends JoinPointInvoker {
    public MainActivityReportPvSourceInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.reportPvSource((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
