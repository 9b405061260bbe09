package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.backToFront}: runs its body,
 * {@code handleBackToFront}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerActivityBareCall extends AroundClosure {
    public VodPlayerActivityBareCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.handleBackToFront((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
