/*
 * Closure that calls ImgoApplication.getActivityCount_aroundBody2 and returns its int count.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

public class GetActivityCountInvoker extends AroundClosure {
    public GetActivityCountInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Conversions.intObject wraps the primitive int so it fits run's Object return type.
        return Conversions.intObject(ImgoApplication.getActivityCount_aroundBody2((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]));
    }
}
