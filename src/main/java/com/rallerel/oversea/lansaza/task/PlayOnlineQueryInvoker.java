package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;

public class PlayOnlineQueryInvoker extends b80.a_2 {
    public PlayOnlineQueryInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Returns buildVideoUrl's result to the aspect. It expects the torrent, then the join point.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlayOnlineTorrent o = (PlayOnlineTorrent) a[0];
        JoinPoint joinPoint = (JoinPoint) a[1];
        return PlayOnlineTorrent.buildVideoUrl(o,joinPoint);
    }
}
