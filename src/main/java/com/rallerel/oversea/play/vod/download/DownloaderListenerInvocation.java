/*
 * Join-point closure for the downloader listener's add callback. run casts the listener, the
 * DownloadModel and the JoinPoint from state indices 0 to 2, calls the static handleAdd body and
 * returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.downloader.DownloadModel;

import org.aspectj.lang.JoinPoint;

public class DownloaderListenerInvocation extends JoinPointInvoker {
    public DownloaderListenerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment.MgDownloaderListener listener = (FullScreenDownloadListFragment.MgDownloaderListener) state[0];
        DownloadModel model = (DownloadModel) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FullScreenDownloadListFragment.MgDownloaderListener.handleAdd(listener, model, joinPoint);
        return null;
    }
}
