/*
 * Join-point closure that calls showFreeDefinitionFailedDialog with the fragment at state index 0
 * and the JoinPoint at index 1, and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RefreshInvocation extends JoinPointInvoker {
    public RefreshInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        FullScreenDownloadListFragment.showFreeDefinitionFailedDialog(fragment, joinPoint);
        return null;
    }
}
