/*
 * AspectJ around closure that returns a value: state[1] goes through org.aspectj.b.a.e.a, and so
 * does the result of MainFragment.a.
 */
package com.cyvenor.ui.main;

public class MainFragmentAValueClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentAValueClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        return org.aspectj.b.a.e.a(MainFragment.a((MainFragment) state[0], org.aspectj.b.a.e.a(state[1]), (org.aspectj.lang.JoinPoint) state[2]));
    }
}
