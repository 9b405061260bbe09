package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;

public class PlayOnlineTorrentInvoker extends b80.a_2 {
    public PlayOnlineTorrentInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Closure body for PlayOnlineTorrent.sendUrlRequest. It expects the torrent, then the join
     * point, and returns null.
     */
    @Override
    public Object f(Object targetArgs[]) throws Throwable{
        PlayOnlineTorrent o = (PlayOnlineTorrent) a[0];
        JoinPoint joinPoint = (JoinPoint) a[1];
        PlayOnlineTorrent.sendUrlRequest(o,joinPoint);
        return null;
    }
}
