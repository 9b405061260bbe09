/*
 * Wraps a failure callback's arguments in an invoker whose run casts the stored entries back and
 * calls SuperAudioTask$1.onFailureBody.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public class SuperAudioTaskFailureCall extends aopruntime.JoinPointInvoker {
    public SuperAudioTaskFailureCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) {
        // Reads the inherited state array, not the args parameter; entries 2 and 3 are boxed ints.
        SuperAudioTask$1.onFailureBody((SuperAudioTask$1) state[0], (MusicSourceBean) state[1], aopruntime.ArgConverter.intValue(state[2]), aopruntime.ArgConverter.intValue(state[3]), (String) state[4], (Throwable) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
