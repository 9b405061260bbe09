package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.getClipid}: runs its body,
 * {@code getInfoH3OrDefault}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerReturnInvoker extends AroundClosure {
    public VodPlayerReturnInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodPlayerPageActivity.getInfoH3OrDefault((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
    }
}
