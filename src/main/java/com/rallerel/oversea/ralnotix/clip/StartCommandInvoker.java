/*
 * Calls CornuPlayMusicService.onStartCommandImpl with the service in state slot 0, the Intent in
 * slot 1, ints from slots 2 and 3, and the JoinPoint in slot 4, and returns its result wrapped by
 * ArgConverter.intObject.
 */
package com.rallerel.oversea.ralnotix.clip;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;

public class StartCommandInvoker extends aop.JoinPointInvoker {

    public StartCommandInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        return aop.ArgConverter.intObject(CornuPlayMusicService.onStartCommandImpl((CornuPlayMusicService) state[0], (Intent) state[1], aop.ArgConverter.intValue(state[2]), aop.ArgConverter.intValue(state[3]), (JoinPoint) state[4]));
    }
}
