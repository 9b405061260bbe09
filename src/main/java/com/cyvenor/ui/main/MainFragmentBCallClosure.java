/*
 * AspectJ around closure whose run converts state[1] with org.aspectj.b.a.e.a and calls
 * MainFragment.b with the fragment, that value and the join point.
 */
package com.cyvenor.ui.main;

public class MainFragmentBCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentBCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.b((MainFragment) state[0], org.aspectj.b.a.e.a(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
