package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class DownloadParamsAdvice extends a_2 {
    public DownloadParamsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Unlike its sibling advices, this one returns the built result instead of null.
        return FullScreenDownloadListFragment.buildDownloadParams((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
    }
}
