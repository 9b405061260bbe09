/*
 * Calls OnAudioLiveFocusChangeListener.handleAudioFocusChange with the listener in state slot 0,
 * slot 1 converted by ArgConverter.intValue, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class AudioFocusChangeInvoker extends aop.JoinPointInvoker {

    public AudioFocusChangeInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService.OnAudioLiveFocusChangeListener.handleAudioFocusChange((CornuPlayMusicService.OnAudioLiveFocusChangeListener) state[0], aop.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
