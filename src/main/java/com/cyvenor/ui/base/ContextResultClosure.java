/*
 * AspectJ around closure whose state holds a callback, a context and a join point; run passes them
 * to ActivityLifecycleCallback.handleContext and returns that result passed through Conversions.a.
 */
package com.cyvenor.ui.base;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContextResultClosure extends AroundClosure {
    public ContextResultClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return Conversions.a(ActivityLifecycleCallback.handleContext(((ActivityLifecycleCallback) state[0]), ((Context) state[1]), ((JoinPoint) state[2])));
    }
}
