/*
 * AspectJ around closure whose run calls MainFragment.a with only the captured fragment and join
 * point, then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentAClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentAClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.a((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
