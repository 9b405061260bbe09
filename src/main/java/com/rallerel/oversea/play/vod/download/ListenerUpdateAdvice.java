/*
 * Wraps MgDownloaderListener.handleUpdate, nested in FullScreenDownloadListFragment, in an AspectJ
 * around closure that replays the call from its state array.
 */
package com.rallerel.oversea.play.vod.download;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.offline.downloader.DownloadModel;

import org.aspectj.lang.JoinPoint;

public class ListenerUpdateAdvice extends AroundClosure {
    public ListenerUpdateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        // Slot 0 holds the listener itself, not the fragment, and slot 1 holds the DownloadModel.
        FullScreenDownloadListFragment.MgDownloaderListener.handleUpdate((FullScreenDownloadListFragment.MgDownloaderListener) args1[0], (DownloadModel) args1[1], (JoinPoint) args1[2]);
        return null;
    }
}
