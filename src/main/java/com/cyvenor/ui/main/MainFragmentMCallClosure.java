/*
 * AspectJ around closure whose run calls MainFragment.m with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentMCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentMCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.m((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
