/*
 * Carries the array packed by FileCache.saveWebCache and, when run, passes cache, index, entity
 * and join point in that order to writeWebCache, returning its result.
 */
package com.rallerel.oversea.xweb.cache;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class SaveWebCacheCall extends JoinPointInvoker {
    public SaveWebCacheCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return FileCache.writeWebCache((FileCache) state[0], (FileCache.CacheIndex) state[1], (FileCache.WebCacheEntity) state[2], (JoinPoint) state[3]);
    }
}
