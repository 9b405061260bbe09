package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.getPlayerVersion}: runs its body,
 * {@code getImgoPlayerVersion}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerActivityReturnCall extends AroundClosure {
    public VodPlayerActivityReturnCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return VodPlayerPageActivity.getImgoPlayerVersion((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
    }
}
