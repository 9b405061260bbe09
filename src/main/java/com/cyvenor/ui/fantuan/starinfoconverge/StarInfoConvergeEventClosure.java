/*
 * Delivers a captured BaseEvent to StarInfoConvergeFragment.onEventAroundBody when the advice
 * proceeds.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarInfoConvergeEventClosure extends AroundClosure {

    public StarInfoConvergeEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order is fragment, event, join point; run returns null because the body is
        // void.
        StarInfoConvergeFragment.onEventAroundBody((StarInfoConvergeFragment) state[0], (BaseEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
