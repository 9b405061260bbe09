package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Index 0 is the FullScreenDownloadListFragment$13 instance. onSuccessBody receives it
 * together with the join point.
 */
public class ListenerDetachInvocation extends JoinPointInvoker {
    public ListenerDetachInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment$13 ins = (FullScreenDownloadListFragment$13) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        FullScreenDownloadListFragment$13.onSuccessBody(ins, joinPoint);
        return null;
    }
}
