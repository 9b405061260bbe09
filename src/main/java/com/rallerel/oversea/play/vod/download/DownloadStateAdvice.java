/*
 * Wraps FullScreenDownloadListFragment.refreshDownloadState in an AspectJ around closure, where
 * run ignores its argument and reads the fragment and join point from the constructor's state
 * array.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DownloadStateAdvice extends AroundClosure {
    public DownloadStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Callers of run always get null, whatever refreshDownloadState does.
        FullScreenDownloadListFragment.refreshDownloadState((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
