/*
 * AspectJ around closure carrying an ActivityLifecycleCallback and a join point; run passes both
 * to handleLifecycle and returns null.
 */
package com.cyvenor.ui.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LifecycleClosure extends AroundClosure {
    public LifecycleClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ActivityLifecycleCallback.handleLifecycle(((ActivityLifecycleCallback) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
