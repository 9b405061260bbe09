/*
 * AspectJ around closure whose run calls MainFragment.o with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentOCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentOCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.o((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
