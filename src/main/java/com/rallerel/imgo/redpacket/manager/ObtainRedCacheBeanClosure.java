package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RedCacheMananger.obtainRedCacheBean}: runs its body,
 * {@code findOrCreateBean}, with the state the woven method packs, in order: the RedCacheMananger,
 * id, expires, isAct, the join point.
 */
public class ObtainRedCacheBeanClosure extends AroundClosure {
    public ObtainRedCacheBeanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return RedCacheMananger.findOrCreateBean((RedCacheMananger) st[0], Conversions.longValue(st[1]), Conversions.longValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
    }
}
