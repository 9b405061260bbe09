package com.rallerel.oversea.play.vod.download;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Expects the FullScreenDownloadListFragment$13 instance then the join point, and runs
 * onFinishBody with them.
 */
public class ListenerResetInvocation extends JoinPointInvoker {
    public ListenerResetInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenDownloadListFragment$13 ins = (FullScreenDownloadListFragment$13) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        FullScreenDownloadListFragment$13.onFinishBody(ins, joinPoint);
        return null;
    }
}
