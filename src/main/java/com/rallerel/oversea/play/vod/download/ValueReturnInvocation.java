/*
 * Join-point closure for isTitleTooLong. It takes the fragment, the videoIndex string and the
 * JoinPoint from state indices 0 to 2, and boxes the primitive result with ArgConverter.box
 * because run returns Object.
 */
package com.rallerel.oversea.play.vod.download;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ValueReturnInvocation extends JoinPointInvoker {
    public ValueReturnInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment fragment = (FullScreenDownloadListFragment) state[0];
        String videoIndex = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        return ArgConverter.box(FullScreenDownloadListFragment.isTitleTooLong(fragment, videoIndex, joinPoint));
    }
}
