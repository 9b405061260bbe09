/*
 * AspectJ around closure whose run casts its state to a MainFragment, a BaseEvent and a join
 * point, calls MainFragment.a with them and returns null.
 */
package com.cyvenor.ui.main;

import com.rallerel.imgo.mgevent.base.BaseEvent;

public class MainFragmentAEventClosure extends org.aspectj.runtime.internal.AroundClosure {
    public MainFragmentAEventClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.a((MainFragment) state[0], (BaseEvent) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
