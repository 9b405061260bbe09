/*
 * Join-point closure that passes the fragment, a raw List and the JoinPoint from state indices 0
 * to 2 to showFreeNotOrderedDialogForList, returning null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class OnListLoadedInvocation extends JoinPointInvoker {
    public OnListLoadedInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        List list = (List) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        FullScreenDownloadListFragment.showFreeNotOrderedDialogForList(fragment, list, joinPoint);
        return null;
    }
}
