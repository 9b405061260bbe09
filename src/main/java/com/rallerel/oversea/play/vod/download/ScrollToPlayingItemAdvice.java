/*
 * Wraps FullScreenDownloadListFragment.scrollToPlayingItemImpl in an AspectJ around closure, where
 * run ignores its argument, replays the call from the stored fragment and join point, and returns
 * null.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class ScrollToPlayingItemAdvice extends AroundClosure {
    public ScrollToPlayingItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        FullScreenDownloadListFragment.scrollToPlayingItemImpl((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
