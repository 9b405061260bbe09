package com.rallerel.imgo.redpacket.manager;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code RedCacheMananger.getCacheById}: runs its body, {@code findBeanById},
 * with the state the woven method packs, in order: the RedCacheMananger, list, id, the join point.
 */
public class GetCacheByIdClosure extends AroundClosure {
    public GetCacheByIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return RedCacheMananger.findBeanById((RedCacheMananger) st[0], (List) st[1], Conversions.longValue(st[2]), (JoinPoint) st[3]);
    }
}
