package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerErrorListener.onError}: runs its body,
 * {@code onError_aroundBody0}, with the state the woven method packs, in order: the
 * AudioPlayerErrorListener, what, extra, the join point.
 */
public class AudioPlayerLayerErrorClosure extends JoinPointInvoker {
    public AudioPlayerLayerErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioPlayerErrorListener.onError_aroundBody0((AudioPlayerErrorListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
