package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.showPetTargetWebPage}: runs its body,
 * {@code openWebPageFragment}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, url, the join point.
 */
public class VodPlayerStringSecondInvoker extends AroundClosure {
    public VodPlayerStringSecondInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.openWebPageFragment((VodPlayerPageActivity) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
