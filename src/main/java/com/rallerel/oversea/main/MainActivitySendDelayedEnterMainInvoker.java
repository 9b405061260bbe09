/*
 * Forwards to the static sendDelayedEnterMain on MainActivity.AnonymousClass1, so state[0] must
 * hold that nested type rather than the activity itself. State[1] holds the JoinPoint.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainActivitySendDelayedEnterMainInvoker extends JoinPointInvoker {
    public MainActivitySendDelayedEnterMainInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.AnonymousClass1.sendDelayedEnterMain((MainActivity.AnonymousClass1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
