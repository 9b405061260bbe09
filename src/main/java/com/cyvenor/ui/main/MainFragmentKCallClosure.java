/*
 * AspectJ around closure whose run calls MainFragment.k with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentKCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentKCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.k((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
