package com.rallerel.imgo.redpacket.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedCacheMananger.removeCache}: runs its body,
 * {@code clearExpiredItems}, with the state the woven method packs, in order: the
 * RedCacheMananger, the join point.
 */
public class RemoveCacheClosure extends AroundClosure {
    public RemoveCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.clearExpiredItems((RedCacheMananger) st[0], (JoinPoint) st[1]);
        return null;
    }
}
