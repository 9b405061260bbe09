/*
 * Runs CornuPlayMusicService.cancelNotificationImpl with the service held in the first state slot
 * and the join point in the second, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class ServiceProceedCall extends aopruntime.JoinPointInvoker {
    public ServiceProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CornuPlayMusicService service = (CornuPlayMusicService)state[0];
        CornuPlayMusicService.cancelNotificationImpl(service, (JoinPoint)state[1]);
        return null;
    }
}
