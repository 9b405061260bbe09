/*
 * Carries the argument array packed by FileCache.getWebCache and, when run, passes its entries in
 * order (cache, index, join point) to readWebCache, returning the result.
 */
package com.rallerel.oversea.xweb.cache;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class GetWebCacheCall extends JoinPointInvoker {
    public GetWebCacheCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return FileCache.readWebCache((FileCache) state[0], (FileCache.CacheIndex) state[1], (JoinPoint) state[2]);
    }
}
