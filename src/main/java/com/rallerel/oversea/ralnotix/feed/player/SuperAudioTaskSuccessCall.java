/*
 * Wraps a success callback's arguments in an invoker; run casts the entries of the inherited state
 * array back and calls SuperAudioTask$1.onSuccessBody, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public class SuperAudioTaskSuccessCall extends aopruntime.JoinPointInvoker {
    public SuperAudioTaskSuccessCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        SuperAudioTask$1.onSuccessBody((SuperAudioTask$1) state[0], (MusicSourceBean) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
