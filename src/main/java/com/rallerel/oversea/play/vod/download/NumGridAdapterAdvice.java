package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class NumGridAdapterAdvice extends a_2 {
    public NumGridAdapterAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Needs only the fragment and join point, and always returns null to the caller.
        FullScreenDownloadListFragment.setupNumGridAdapter((FullScreenDownloadListFragment) args1[0], (JoinPoint) args1[1]);
        return null;
    }
}
