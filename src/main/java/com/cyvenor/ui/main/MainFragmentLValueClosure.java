/*
 * AspectJ around closure whose run calls MainFragment.l with the fragment and join point and
 * returns the result through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.main;

public class MainFragmentLValueClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentLValueClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(MainFragment.l((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
