/*
 * AspectJ around closure whose state array holds a callback, an activity and a join point; run
 * passes them to ActivityLifecycleCallback.handleActivity and returns null.
 */
package com.cyvenor.ui.base;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityClosure extends AroundClosure {
    public ActivityClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ActivityLifecycleCallback.handleActivity(((ActivityLifecycleCallback) state[0]), ((Activity) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
