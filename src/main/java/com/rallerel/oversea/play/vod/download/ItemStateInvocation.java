/*
 * Join-point closure that reads the fragment, the DownloadItem and the JoinPoint from state
 * indices 0 to 2 and passes them to the static showDeleteConfirm body, returning null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;

import org.aspectj.lang.JoinPoint;

public class ItemStateInvocation extends JoinPointInvoker {
    public ItemStateInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        DownloadItem item = (DownloadItem) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FullScreenDownloadListFragment.showDeleteConfirm(fragment, item, joinPoint);
        return null;
    }
}
