/*
 * Closure that proceeds into SplashActivity.dispatchMessage, passing the activity from state slot
 * 0, the android.os.Message from slot 1 and the join point from slot 2. It ignores run's args and
 * returns null.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashHandleMessageCall extends AroundClosure {

    public SplashHandleMessageCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;
        com.rallerel.imgo.activity.SplashActivity ajc$this = (com.rallerel.imgo.activity.SplashActivity) objs[0];
        android.os.Message msg = (android.os.Message) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        SplashActivity.dispatchMessage(ajc$this, msg, joinPoint);
        return null;
    }

}
