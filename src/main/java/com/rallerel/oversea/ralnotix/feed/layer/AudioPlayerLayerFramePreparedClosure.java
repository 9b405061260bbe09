package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer$3.onFramePrepared}: runs its body,
 * {@code onFramePrepared_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer$3, frame, the join point.
 */
public class AudioPlayerLayerFramePreparedClosure extends JoinPointInvoker {
    public AudioPlayerLayerFramePreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer$3.onFramePrepared_aroundBody((AudioPlayerLayer$3) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
