/*
 * AspectJ around closure whose run calls MainFragment.g with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.g((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
