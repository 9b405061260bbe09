/*
 * Closure that calls ActivityLifecycleCallback.registerReceiversInternal with the callback and
 * JoinPoint from its stored array.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ActivityLifecycleVoidInvoker extends AroundClosure {
    public ActivityLifecycleVoidInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ActivityLifecycleCallback.registerReceiversInternal((ActivityLifecycleCallback) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        // The call's result is not used, so run returns null.
        return null;
    }
}
