package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodPlayerPageActivity.onWindowFocusChanged}: runs its body,
 * {@code handleWindowFocusChanged}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, hasFocus, the join point.
 */
public class VodPlayerActivityIntCall extends AroundClosure {
    public VodPlayerActivityIntCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.handleWindowFocusChanged((VodPlayerPageActivity) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
