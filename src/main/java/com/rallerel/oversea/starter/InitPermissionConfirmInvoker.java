/*
 * Closure that runs ImgoApplication.initPermissionConfirm_aroundBody26 with the stored application
 * and JoinPoint, and returns null once it finishes.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class InitPermissionConfirmInvoker extends AroundClosure {
    public InitPermissionConfirmInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        ImgoApplication.initPermissionConfirm_aroundBody26((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
