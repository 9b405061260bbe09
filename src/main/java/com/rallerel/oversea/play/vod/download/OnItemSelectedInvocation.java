/*
 * Join-point closure for showFreeDialogBeforeDownload. It reads the fragment, the DownloadItem and
 * the JoinPoint from state indices 0 to 2 and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;

import org.aspectj.lang.JoinPoint;

public class OnItemSelectedInvocation extends JoinPointInvoker {
    public OnItemSelectedInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        DownloadItem item = (DownloadItem) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FullScreenDownloadListFragment.showFreeDialogBeforeDownload(fragment, item, joinPoint);
        return null;
    }
}
