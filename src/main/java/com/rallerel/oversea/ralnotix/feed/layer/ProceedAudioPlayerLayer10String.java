/*
 * Closure that replays AnonymousClass10.runBufferUpdate with the anonymous-class instance, a
 * String and the JoinPoint, taken from slots 0 to 2 of inherited array a. It returns null after
 * the call.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayer10String extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayer10String(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        AudioPlayerLayer.AnonymousClass10.runBufferUpdate((AudioPlayerLayer.AnonymousClass10) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
