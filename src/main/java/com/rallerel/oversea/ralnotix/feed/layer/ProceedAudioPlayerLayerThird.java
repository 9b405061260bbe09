/*
 * Closure for AudioPlayerLayer.handleResume that casts two slots, the layer and then the
 * JoinPoint, and forwards them. Run declares throws Throwable, so failures in the target reach the
 * caller.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayerThird extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayerThird(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        AudioPlayerLayer.handleResume((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
