package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerBufferingListener.onEndBuffer}: runs its body,
 * {@code onEndBuffer_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerBufferingListener, type, the join point.
 */
public class AudioPlayerLayerEndBufferClosure extends JoinPointInvoker {
    public AudioPlayerLayerEndBufferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerBufferingListener.onEndBuffer_aroundBody((AudioPlayerBufferingListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
