/*
 * Join-point closure for the detail download list. run reads the inherited state array, where
 * index 0 is the fragment and index 1 is the join point, calls the static
 * showSubtitleSelectFragment body and returns null.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragmentInvocation extends JoinPointInvoker {
    public DetailFragmentInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DetailDownloadListFragment fragment = (DetailDownloadListFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        DetailDownloadListFragment.showSubtitleSelectFragment(fragment, joinPoint);
        return null;
    }
}
