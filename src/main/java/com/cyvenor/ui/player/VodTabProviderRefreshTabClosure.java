package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodTabProvider.refreshTab}: runs its body, {@code refreshTabImpl}, with
 * the state the woven method packs, in order: the VodTabProvider, position, the join point.
 */
public class VodTabProviderRefreshTabClosure extends AroundClosure {
    public VodTabProviderRefreshTabClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodTabProvider.refreshTabImpl((VodTabProvider) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
