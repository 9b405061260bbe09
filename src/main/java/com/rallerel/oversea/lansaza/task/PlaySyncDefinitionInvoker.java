package com.rallerel.oversea.lansaza.task;

import org.aspectj.lang.JoinPoint;

public class PlaySyncDefinitionInvoker extends b80.a_2 {
    public PlaySyncDefinitionInvoker(Object[] targetArgs) {
        super(targetArgs);
    }

    /**
     * Order must match closureArgs in switchNormalDefinition: the torrent, then the join point.
     * Always returns null.
     */
    @Override
    public Object f(Object targetArgs[]) {
        PlaySyncDefinitionTorrent o = (PlaySyncDefinitionTorrent) a[0];
        JoinPoint joinPoint = (JoinPoint) a[1];
        PlaySyncDefinitionTorrent.applySwitchDefinition(o,joinPoint);
        return null;
    }
}
