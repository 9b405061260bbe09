/*
 * Calls CornuPlayMusicService.abandonAudioFocusImpl with the service from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class AbandonAudioFocusInvoker extends aop.JoinPointInvoker {

    public AbandonAudioFocusInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornuPlayMusicService.abandonAudioFocusImpl((CornuPlayMusicService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
