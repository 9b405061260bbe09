package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RedCacheMananger.setActShow}: runs its body, {@code applyActShow}, with
 * the state the woven method packs, in order: the RedCacheMananger, actShow, the join point.
 */
public class SetActShowClosure extends AroundClosure {
    public SetActShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.applyActShow((RedCacheMananger) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
