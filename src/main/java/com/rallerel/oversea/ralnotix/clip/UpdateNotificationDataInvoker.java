/*
 * Calls CornuPlayMusicService.updateNotificationDataImpl with the service in state slot 0, the
 * RalnotixMusicItem in slot 1, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;

import org.aspectj.lang.JoinPoint;

public class UpdateNotificationDataInvoker extends aop.JoinPointInvoker {

    public UpdateNotificationDataInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornuPlayMusicService.updateNotificationDataImpl((CornuPlayMusicService) state[0], (RalnotixMusicItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
