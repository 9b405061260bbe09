/*
 * Calls MainFragment.handleEmptyEvent with three state entries in order: the MainFragment, a
 * String (the cast also lets a null through), and the JoinPoint.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentEmptyEventInvoker extends JoinPointInvoker {
    public MainFragmentEmptyEventInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainFragment.handleEmptyEvent((MainFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
