package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class DownloadStateAdvice extends a_2 {
    public DownloadStateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Callers of f always get null, whatever refreshDownloadState does.
        FullScreenDownloadListFragment.refreshDownloadState((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
