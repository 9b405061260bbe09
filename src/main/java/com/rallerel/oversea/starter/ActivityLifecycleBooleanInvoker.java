/*
 * Closure that asks ActivityLifecycleCallback.isAppProcessForeground whether the app is in the
 * foreground and returns the answer as an Object.
 */
package com.rallerel.oversea.starter;

import android.content.Context;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

public class ActivityLifecycleBooleanInvoker extends AroundClosure {
    public ActivityLifecycleBooleanInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Indexes 0 to 2 must hold the callback, a Context and a JoinPoint, in that order; any
        // other type throws ClassCastException.
        return Conversions.booleanObject(ActivityLifecycleCallback.isAppProcessForeground((ActivityLifecycleCallback) args[0], (Context) args[1], (org.aspectj.lang.JoinPoint) args[2]));
    }
}
