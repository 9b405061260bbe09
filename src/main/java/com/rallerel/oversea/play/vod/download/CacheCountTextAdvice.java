package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class CacheCountTextAdvice extends a_2 {
    public CacheCountTextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Reads only slots 0 and 1; any extra entries in the array are ignored.
        FullScreenDownloadListFragment.layoutCacheCountText((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
