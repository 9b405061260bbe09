package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedCacheMananger.save}: runs its body, {@code persistCache}, with the
 * state the woven method packs, in order: the RedCacheMananger, the join point.
 */
public class SaveClosure extends AroundClosure {
    public SaveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.persistCache((RedCacheMananger) st[0], (JoinPoint) st[1]);
        return null;
    }
}
