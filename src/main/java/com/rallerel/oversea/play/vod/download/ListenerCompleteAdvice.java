package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.offline.downloader.DownloadModel;

import org.aspectj.lang.JoinPoint;

public class ListenerCompleteAdvice extends AroundClosure {
    public ListenerCompleteAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Same slot layout as the update advice but routes to handleComplete; the argument passed
        // to run is not read.
        FullScreenDownloadListFragment.MgDownloaderListener.handleComplete((FullScreenDownloadListFragment.MgDownloaderListener) args1[0], (DownloadModel) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
