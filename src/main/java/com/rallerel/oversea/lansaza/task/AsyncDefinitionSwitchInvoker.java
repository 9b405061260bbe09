package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;

public class AsyncDefinitionSwitchInvoker extends b80.a_2 {
    public AsyncDefinitionSwitchInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Closure body for PlayAsyncDefinitionTorrent.sendUrlRequest. It expects the torrent, then its
     * join point, and always returns null.
     */
    @Override
    public Object f(Object targetArgs[]) throws Throwable{
        PlayAsyncDefinitionTorrent o = (PlayAsyncDefinitionTorrent) a[0];
        JoinPoint joinPoint = (JoinPoint) a[1];
        PlayAsyncDefinitionTorrent.sendUrlRequest(o,joinPoint);
        return null;
    }
}
