/*
 * Around-advice closure whose run passes the AudioPlayerLayer in slot 0 and the JoinPoint in slot
 * 1 to handleViewDetached. It lets any Throwable propagate and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedAudioPlayerLayerOne extends aspectj.AroundClosure {
    public ProceedAudioPlayerLayerOne(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        AudioPlayerLayer.handleViewDetached((AudioPlayerLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
