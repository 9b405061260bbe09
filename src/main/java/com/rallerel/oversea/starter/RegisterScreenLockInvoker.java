/*
 * Closure that calls XWebLifecycleCallback.doRegisterScreenLockReceiver on the stored callback and
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class RegisterScreenLockInvoker extends AroundClosure {
    public RegisterScreenLockInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        XWebLifecycleCallback.doRegisterScreenLockReceiver((XWebLifecycleCallback) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
