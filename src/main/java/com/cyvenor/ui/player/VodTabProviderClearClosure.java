package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodTabProvider.clear}: runs its body, {@code clearImpl}, with the state
 * the woven method packs, in order: the VodTabProvider, the join point.
 */
public class VodTabProviderClearClosure extends AroundClosure {
    public VodTabProviderClearClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodTabProvider.clearImpl((VodTabProvider) st[0], (JoinPoint) st[1]);
        return null;
    }
}
