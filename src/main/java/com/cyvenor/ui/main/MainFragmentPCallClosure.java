/*
 * AspectJ around closure whose run calls MainFragment.p with the captured fragment and join point,
 * then returns null.
 */
package com.cyvenor.ui.main;

public class MainFragmentPCallClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentPCallClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.p((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
