package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedCacheMananger.toString}: runs its body, {@code dumpCache}, with the
 * state the woven method packs, in order: the RedCacheMananger, the join point.
 */
public class ToStringClosure extends AroundClosure {
    public ToStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return RedCacheMananger.dumpCache((RedCacheMananger) st[0], (JoinPoint) st[1]);
    }
}
