/*
 * Closure that runs ImgoApplication.reloadAfterPrivacyConfirm_aroundBody14 on the stored
 * application and JoinPoint.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ReloadAfterPrivacyConfirmInvoker extends AroundClosure {
    public ReloadAfterPrivacyConfirmInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        Object[] args = this.state;
        ImgoApplication.reloadAfterPrivacyConfirm_aroundBody14((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
        return null;
    }
}
