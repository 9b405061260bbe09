package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class ScrollToPlayingItemAdvice extends a_2 {
    public ScrollToPlayingItemAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Slot 0 must be a FullScreenDownloadListFragment, or the cast throws ClassCastException.
        FullScreenDownloadListFragment.scrollToPlayingItemImpl((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
