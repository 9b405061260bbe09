package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class DownloadSpaceAdvice extends AroundClosure {
    public DownloadSpaceAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // The argument passed to run is ignored; only slots 0 and 1 are read.
        FullScreenDownloadListFragment.refreshDownloadSpace((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
