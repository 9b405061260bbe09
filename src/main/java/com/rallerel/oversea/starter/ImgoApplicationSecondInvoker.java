/*
 * Closure that calls ImgoApplication.AnonymousClass2.initDeferredSettings on a stored inner-class
 * instance and JoinPoint.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ImgoApplicationSecondInvoker extends AroundClosure {
    public ImgoApplicationSecondInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Slot 0 is the AnonymousClass2 instance, not the application itself.
        ImgoApplication.AnonymousClass2.initDeferredSettings((ImgoApplication.AnonymousClass2) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
