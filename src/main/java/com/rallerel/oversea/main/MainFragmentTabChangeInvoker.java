/*
 * Forwards to MainFragment.AnonymousClass4.handleTabChange with state[0] as that nested instance,
 * state[1] unboxed to an int, state[2] as a String and state[3] as the JoinPoint.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentTabChangeInvoker extends JoinPointInvoker {
    public MainFragmentTabChangeInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.AnonymousClass4.handleTabChange((MainFragment.AnonymousClass4) state[0], ArgConverter.unboxInt(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
