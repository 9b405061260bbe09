package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class CachingCountAdvice extends AroundClosure {
    public CachingCountAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Slot 1 passes through Conversions.intValue before the call, and slot 2 holds the join point.
        FullScreenDownloadListFragment.updateCachingCountImpl((FullScreenDownloadListFragment) args1[0], Conversions.intValue(args1[1]), (JoinPoint) args1[2]);
        return null;
    }
}
