/*
 * Closure that proceeds into SplashActivity.handleBootIntent, passing the activity, the Intent and
 * the join point from state slots 0 to 2, and returns that method's result.
 */
package com.rallerel.imgo.activity;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashHandleIntentCall extends AroundClosure {

    public SplashHandleIntentCall(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objs = this.state;

        com.rallerel.imgo.activity.SplashActivity ajc$this = (com.rallerel.imgo.activity.SplashActivity) objs[0];
        android.content.Intent intent = (android.content.Intent) objs[1];
        JoinPoint joinPoint = (JoinPoint) objs[2];
        boolean r = SplashActivity.handleBootIntent(ajc$this, intent, joinPoint);
        // handleBootIntent yields a primitive boolean, and run must return an Object, so the
        // result is boxed with Conversions.booleanObject.
        return Conversions.booleanObject(r);
    }

}
