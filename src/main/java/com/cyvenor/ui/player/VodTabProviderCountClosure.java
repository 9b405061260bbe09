package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodTabProvider.count}: runs its body, {@code countImpl}, with the state
 * the woven method packs, in order: the VodTabProvider, count, the join point.
 */
public class VodTabProviderCountClosure extends AroundClosure {
    public VodTabProviderCountClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodTabProvider.countImpl((VodTabProvider) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
