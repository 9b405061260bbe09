/*
 * Forwards to switchToTableCenterTab on the doubly nested
 * MainActivity.AnonymousClass2.AnonymousClass1, which state[0] must hold. State[1] holds the
 * JoinPoint, and run always returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivitySwitchToTableCenterTabInvoker extends JoinPointInvoker {
    public MainActivitySwitchToTableCenterTabInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.AnonymousClass2.AnonymousClass1.switchToTableCenterTab((MainActivity.AnonymousClass2.AnonymousClass1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
