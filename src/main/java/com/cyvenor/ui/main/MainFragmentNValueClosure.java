/*
 * AspectJ around closure whose run calls MainFragment.n with the fragment and join point and
 * returns the result through org.aspectj.b.a.e.a.
 */
package com.cyvenor.ui.main;

public class MainFragmentNValueClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentNValueClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(MainFragment.n((MainFragment) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
