/*
 * Closure that proceeds into MainActivity.handleEventMessage, passing the activity from state slot
 * 0, the BaseEvent from slot 1 and the join point from slot 2. run's args are ignored and null is
 * returned.
 */
package com.rallerel.imgo.activity;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityEventCall extends AroundClosure {

    public MainActivityEventCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        MainActivity ajc$this = (MainActivity) objs[0];
        BaseEvent events = (BaseEvent) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        MainActivity.handleEventMessage(ajc$this, events, joinPoint);
        return null;
    }

}
