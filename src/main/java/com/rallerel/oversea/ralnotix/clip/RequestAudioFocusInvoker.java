/*
 * Calls CornuPlayMusicService.requestAudioFocusImpl with the service from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class RequestAudioFocusInvoker extends aop.JoinPointInvoker {

    public RequestAudioFocusInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornuPlayMusicService.requestAudioFocusImpl((CornuPlayMusicService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
