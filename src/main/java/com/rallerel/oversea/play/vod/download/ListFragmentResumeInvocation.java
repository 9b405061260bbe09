/*
 * Join-point closure that calls showDefinitionSelector with the fragment at state index 0 and the
 * JoinPoint at index 1. Its run keeps a throws Throwable clause.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ListFragmentResumeInvocation extends JoinPointInvoker {
    public ListFragmentResumeInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        FullScreenDownloadListFragment.showDefinitionSelector(fragment, joinPoint);
        return null;
    }
}
