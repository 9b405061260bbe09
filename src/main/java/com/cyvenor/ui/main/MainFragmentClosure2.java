/*
 * AspectJ around closure whose run calls MainFragment.h with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentClosure2 extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentClosure2(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.h((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
