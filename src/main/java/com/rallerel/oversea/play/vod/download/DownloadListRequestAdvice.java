package com.rallerel.oversea.play.vod.download;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class DownloadListRequestAdvice extends a_2 {
    public DownloadListRequestAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] args1 = this.a;
        // Slot 1 goes through e_2.b, as in the load-more advice, before reaching
        // requestDownloadList.
        FullScreenDownloadListFragment.requestDownloadList((FullScreenDownloadListFragment) args1[0], e_2.b(args1[1]), (JoinPoint) args1[2]);
        return null;
    }
}
