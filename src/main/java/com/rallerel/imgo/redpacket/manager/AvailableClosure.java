package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RedCacheMananger.available}: runs its body, {@code checkAvailable},
 * with the state the woven method packs, in order: the RedCacheMananger, id, isAct, the join
 * point.
 */
public class AvailableClosure extends AroundClosure {
    public AvailableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(RedCacheMananger.checkAvailable((RedCacheMananger) st[0], Conversions.longValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]));
    }
}
