/*
 * AspectJ around closure whose run passes the fragment, a ViewGroup, state[2] through
 * org.aspectj.b.a.e.a, and the join point to MainFragment.a, then returns its result.
 */
package com.cyvenor.ui.main;

import android.view.ViewGroup;

public class MainFragmentAViewClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentAViewClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        return MainFragment.a((MainFragment) state[0], (ViewGroup) state[1], org.aspectj.b.a.e.a(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
    }
}
