package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RedCacheMananger.addAct}: runs its body, {@code updateActBean}, with
 * the state the woven method packs, in order: the RedCacheMananger, id, expires, the join point.
 */
public class AddActClosure extends AroundClosure {
    public AddActClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.updateActBean((RedCacheMananger) st[0], Conversions.longValue(st[1]), Conversions.longValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
