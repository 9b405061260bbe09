package com.rallerel.imgo.h5.cache;

import com.rallerel.imgo.h5.cache.FileCache.CacheIndex;
import com.rallerel.imgo.h5.cache.FileCache.WebCacheEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FileCache.saveWebCache}: runs its body, {@code writeWebCache}, with the
 * state the woven method packs, in order: the FileCache, searchKey, webCacheEntity, the join
 * point.
 */
public class SaveWebCacheClosure extends AroundClosure {
    public SaveWebCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return FileCache.writeWebCache((FileCache) st[0], (CacheIndex) st[1], (WebCacheEntity) st[2], (JoinPoint) st[3]);
    }
}
