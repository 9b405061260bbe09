/*
 * Calls MainFragment.AnonymousClass4.handleTabClick with state[0] as the nested instance, state[1]
 * unboxed to an int, state[2] as a String and state[3] as the JoinPoint. Unlike the tab-change
 * invoker, run declares no checked exceptions.
 */
package com.rallerel.oversea.main;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentTabClickInvoker extends JoinPointInvoker {
    public MainFragmentTabClickInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainFragment.AnonymousClass4.handleTabClick((MainFragment.AnonymousClass4) state[0], ArgConverter.unboxInt(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
