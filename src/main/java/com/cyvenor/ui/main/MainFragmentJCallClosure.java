/*
 * AspectJ around closure whose run calls MainFragment.j with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentJCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentJCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.j((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
