/*
 * Wraps a call to FullScreenDownloadListFragment.layoutCacheCountText in an AspectJ around
 * closure, where run ignores its argument and rebuilds the call from the state array given to the
 * constructor.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CacheCountTextAdvice extends AroundClosure {
    public CacheCountTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        FullScreenDownloadListFragment.layoutCacheCountText((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
