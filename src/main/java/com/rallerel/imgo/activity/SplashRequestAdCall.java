/*
 * Closure that proceeds into SplashActivity.postSelfReport with the activity, a flag, an
 * HttpCallback and the join point taken from state slots 0 to 3, then returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashRequestAdCall extends AroundClosure {

    public SplashRequestAdCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        com.rallerel.imgo.activity.SplashActivity ajc$this = (com.rallerel.imgo.activity.SplashActivity) objs[0];
        Object isAbroadBspCheck = objs[1];
        com.cyvenor.task.http.HttpCallback callback = (com.cyvenor.task.http.HttpCallback) objs[2];
        JoinPoint joinPoint = (JoinPoint) objs[3];
        // Slot 1 holds a boxed value, and Conversions.booleanValue unboxes it into the boolean
        // flag. The callback is passed through unchanged.
        SplashActivity.postSelfReport(ajc$this, Conversions.booleanValue(isAbroadBspCheck), callback, joinPoint);
        return null;
    }

}
