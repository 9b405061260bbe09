package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.getPlid}: runs its body,
 * {@code getInfoIOrDefault}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerReturnSecondInvoker extends AroundClosure {
    public VodPlayerReturnSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodPlayerPageActivity.getInfoIOrDefault((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
    }
}
