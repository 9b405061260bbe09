/*
 * Calls CornuPlayMusicService.showNotificationImpl with the service in state slot 0, the
 * RalnotixMusicItem in slot 1, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;

import org.aspectj.lang.JoinPoint;

public class ShowNotificationInvoker extends aop.JoinPointInvoker {

    public ShowNotificationInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService.showNotificationImpl((CornuPlayMusicService) state[0], (RalnotixMusicItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
