package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerBufferingListener.onStartBuffer}: runs its body,
 * {@code onStartBuffer_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerBufferingListener, type, the join point.
 */
public class AudioPlayerLayerStartBufferClosure extends JoinPointInvoker {
    public AudioPlayerLayerStartBufferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerBufferingListener.onStartBuffer_aroundBody((AudioPlayerBufferingListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
