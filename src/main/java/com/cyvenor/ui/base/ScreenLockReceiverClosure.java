/*
 * AspectJ around closure whose state holds a ScreenLockReceiver, the received context and intent,
 * and a join point; run passes them to ScreenLockReceiver.handleReceive and returns null.
 */
package com.cyvenor.ui.base;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenLockReceiverClosure extends AroundClosure {
    public ScreenLockReceiverClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ActivityLifecycleCallback.ScreenLockReceiver.handleReceive(((ActivityLifecycleCallback.ScreenLockReceiver) state[0]), ((Context) state[1]), ((Intent) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
