/*
 * Forwards to MainActivity.refreshStatusBarAction, reading the activity from state[0] and the
 * JoinPoint from state[1]. A wrong type at either index throws ClassCastException.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivityRefreshStatusBarInvoker extends JoinPointInvoker {
    public MainActivityRefreshStatusBarInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.refreshStatusBarAction((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
