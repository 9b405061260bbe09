/*
 * Calls MainActivity.setupSessionListener with the activity from state[0] and the JoinPoint from
 * state[1]. It ignores run's args parameter and returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivitySetupSessionListenerInvoker extends JoinPointInvoker {
    public MainActivitySetupSessionListenerInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.setupSessionListener((MainActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
