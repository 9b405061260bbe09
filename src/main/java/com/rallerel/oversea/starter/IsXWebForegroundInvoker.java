/*
 * Closure that asks XWebLifecycleCallback.isXWebProcessForeground for an answer, using a stored
 * callback, Context and JoinPoint.
 */
package com.rallerel.oversea.starter;

import android.content.Context;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

public class IsXWebForegroundInvoker extends AroundClosure {
    public IsXWebForegroundInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Conversions.booleanObject wraps the boolean answer because run must return an Object.
        return Conversions.booleanObject(XWebLifecycleCallback.isXWebProcessForeground((XWebLifecycleCallback) args[0], (Context) args[1], (org.aspectj.lang.JoinPoint) args[2]));
    }
}
