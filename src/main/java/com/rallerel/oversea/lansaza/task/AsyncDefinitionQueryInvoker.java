package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;

public class AsyncDefinitionQueryInvoker extends b80.a_2 {
    public AsyncDefinitionQueryInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Unlike the other closures, this one returns buildVideoUrl's result instead of null. It
     * expects the torrent, then the join point.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlayAsyncDefinitionTorrent o = (PlayAsyncDefinitionTorrent) a[0];
        JoinPoint joinPoint = (JoinPoint) a[1];
        return PlayAsyncDefinitionTorrent.buildVideoUrl(o,joinPoint);
    }
}
