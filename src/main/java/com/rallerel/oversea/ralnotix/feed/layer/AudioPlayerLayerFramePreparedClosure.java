package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerPreparedListener.onFramePrepared}: runs its body,
 * {@code onFramePrepared_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerPreparedListener, frame, the join point.
 */
public class AudioPlayerLayerFramePreparedClosure extends JoinPointInvoker {
    public AudioPlayerLayerFramePreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerPreparedListener.onFramePrepared_aroundBody((AudioPlayerPreparedListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
