package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class DownloadSpaceAdvice extends a_2 {
    public DownloadSpaceAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // The argument passed to f is ignored; only slots 0 and 1 are read.
        FullScreenDownloadListFragment.refreshDownloadSpace((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
