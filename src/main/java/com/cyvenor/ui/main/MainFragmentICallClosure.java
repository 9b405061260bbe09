/*
 * AspectJ around closure whose run calls MainFragment.i with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentICallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentICallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.i((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
