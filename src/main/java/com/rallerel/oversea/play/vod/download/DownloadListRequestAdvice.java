package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class DownloadListRequestAdvice extends AroundClosure {
    public DownloadListRequestAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        // Slot 1 goes through e_2.b, as in the load-more advice, before reaching
        // requestDownloadList.
        FullScreenDownloadListFragment.requestDownloadList((FullScreenDownloadListFragment) args1[0], e_2.b(args1[1]), (JoinPoint) args1[2]);
        return null;
    }
}
