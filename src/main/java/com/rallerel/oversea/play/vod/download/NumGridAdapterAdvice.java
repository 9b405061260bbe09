/*
 * Wraps FullScreenDownloadListFragment.setupNumGridAdapter in an AspectJ around closure, where run
 * ignores its argument and replays the call from the stored fragment and join point.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class NumGridAdapterAdvice extends AroundClosure {
    public NumGridAdapterAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        FullScreenDownloadListFragment.setupNumGridAdapter((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
