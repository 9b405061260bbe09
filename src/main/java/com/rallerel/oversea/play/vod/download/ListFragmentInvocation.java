/*
 * Join-point closure that passes the fragment (state index 0) and the JoinPoint (index 1) to the
 * static setupImgTxtAdapter body and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ListFragmentInvocation extends JoinPointInvoker {
    public ListFragmentInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        FullScreenDownloadListFragment.setupImgTxtAdapter(fragment, joinPoint);
        return null;
    }
}
