/*
 * Defers a call to FullScreenDownloadListFragment.requestDownloadList in an AspectJ around
 * closure, and run rebuilds it from the constructor's state array.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class DownloadListRequestAdvice extends AroundClosure {
    public DownloadListRequestAdvice(Object[] args) {
        super(args);
    }

    /**
     * Declared to throw Throwable, so anything requestDownloadList throws leaves run uncaught.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        // Slot 1 goes through Conversions.booleanValue, as in the load-more advice, before reaching
        // requestDownloadList.
        FullScreenDownloadListFragment.requestDownloadList((FullScreenDownloadListFragment) args1[0], Conversions.booleanValue(args1[1]), (JoinPoint) args1[2]);
        return null;
    }
}
