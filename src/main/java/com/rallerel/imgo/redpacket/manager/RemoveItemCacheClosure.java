package com.rallerel.imgo.redpacket.manager;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedCacheMananger.removeItemCache}: runs its body,
 * {@code removeExpiredItems}, with the state the woven method packs, in order: the
 * RedCacheMananger, list, the join point.
 */
public class RemoveItemCacheClosure extends AroundClosure {
    public RemoveItemCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedCacheMananger.removeExpiredItems((RedCacheMananger) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
