/*
 * AspectJ around closure whose run converts state[1] with org.aspectj.b.a.e.a and calls
 * MainFragment.c with the fragment, that value and the join point.
 */
package com.cyvenor.ui.main;

public class MainFragmentCCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentCCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.c((MainFragment) state[0], org.aspectj.b.a.e.a(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
