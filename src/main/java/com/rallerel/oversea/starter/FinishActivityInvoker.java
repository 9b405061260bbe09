/*
 * Closure that passes the stored application, a Class and a JoinPoint to
 * ImgoApplication.finishActivity_aroundBody10.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class FinishActivityInvoker extends AroundClosure {
    public FinishActivityInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        // Slot 1 must hold a Class object. The raw Class cast accepts any class.
        ImgoApplication.finishActivity_aroundBody10((ImgoApplication) args[0], (Class) args[1], (org.aspectj.lang.JoinPoint) args[2]);
        return null;
    }
}
