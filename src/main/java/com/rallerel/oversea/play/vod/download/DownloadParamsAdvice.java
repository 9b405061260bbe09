/*
 * Wraps FullScreenDownloadListFragment.buildDownloadParams in an AspectJ around closure, and run
 * replays it from the stored state array.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DownloadParamsAdvice extends AroundClosure {
    public DownloadParamsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Unlike the other closures shown, run passes back the result of buildDownloadParams
        // instead of null.
        return FullScreenDownloadListFragment.buildDownloadParams((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
    }
}
