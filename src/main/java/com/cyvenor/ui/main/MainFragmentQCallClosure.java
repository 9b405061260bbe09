/*
 * AspectJ around closure whose run calls MainFragment.q with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentQCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentQCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.q((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
