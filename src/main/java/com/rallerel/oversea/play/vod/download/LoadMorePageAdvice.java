/*
 * Wraps FullScreenDownloadListFragment.loadMoreDownloadPage in an AspectJ around closure that
 * replays the call from the state array passed to its constructor.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class LoadMorePageAdvice extends AroundClosure {
    public LoadMorePageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        // Slot 1 is stored boxed and is unboxed with Conversions.booleanValue.
        FullScreenDownloadListFragment.loadMoreDownloadPage((FullScreenDownloadListFragment) args1[0], Conversions.booleanValue(args1[1]), (JoinPoint) args1[2]);
        return null;
    }
}
