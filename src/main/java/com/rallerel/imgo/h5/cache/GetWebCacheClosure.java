package com.rallerel.imgo.h5.cache;

import com.rallerel.imgo.h5.cache.FileCache.CacheIndex;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FileCache.getWebCache}: runs its body, {@code readWebCache}, with the
 * state the woven method packs, in order: the FileCache, index, the join point.
 */
public class GetWebCacheClosure extends AroundClosure {
    public GetWebCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return FileCache.readWebCache((FileCache) st[0], (CacheIndex) st[1], (JoinPoint) st[2]);
    }
}
