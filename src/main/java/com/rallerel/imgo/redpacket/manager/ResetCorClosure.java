package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedCacheMananger.resetCor}: runs its body, {@code resetCorShow}, with
 * the state the woven method packs, in order: the RedCacheMananger, the join point.
 */
public class ResetCorClosure extends AroundClosure {
    public ResetCorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.resetCorShow((RedCacheMananger) st[0], (JoinPoint) st[1]);
        return null;
    }
}
