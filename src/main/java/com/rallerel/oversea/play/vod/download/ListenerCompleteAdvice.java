package com.rallerel.oversea.play.vod.download;

import b80.a_2;

import com.rallerel.oversea.offline.downloader.DownloadModel;

import org.aspectj.lang.JoinPoint;

public class ListenerCompleteAdvice extends a_2 {
    public ListenerCompleteAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args1 = this.a;
        // Same slot layout as the update advice but routes to handleComplete; the argument passed
        // to f is not read.
        FullScreenDownloadListFragment.MgDownloaderListener.handleComplete((FullScreenDownloadListFragment.MgDownloaderListener) args1[0], (DownloadModel) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
