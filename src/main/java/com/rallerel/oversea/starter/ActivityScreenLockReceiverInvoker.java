/*
 * Closure that passes a stored ScreenLockReceiver, Context, Intent and JoinPoint to
 * ActivityLifecycleCallback.ScreenLockReceiver.handleScreenAction.
 */
package com.rallerel.oversea.starter;

import android.content.Context;
import android.content.Intent;

import aspectruntime.AroundClosure;

public class ActivityScreenLockReceiverInvoker extends AroundClosure {
    public ActivityScreenLockReceiverInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // The order matters: 0 is the receiver, 1 the Context, 2 the Intent and 3 the JoinPoint.
        // The data parameter of run is not read.
        ActivityLifecycleCallback.ScreenLockReceiver.handleScreenAction((ActivityLifecycleCallback.ScreenLockReceiver) args[0], (Context) args[1], (Intent) args[2], (org.aspectj.lang.JoinPoint) args[3]);
        return null;
    }
}
