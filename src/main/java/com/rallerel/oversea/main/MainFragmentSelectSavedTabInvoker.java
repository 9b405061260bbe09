/*
 * Calls MainFragment.selectSavedTab with the MainFragment in state[0] and the JoinPoint in
 * state[1]. Run ignores its args parameter and returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentSelectSavedTabInvoker extends JoinPointInvoker {
    public MainFragmentSelectSavedTabInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainFragment.selectSavedTab((MainFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
