package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer.logPosition}: runs its body,
 * {@code logPosition_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, step, info1, the join point.
 */
public class AudioPlayerLayerLogPositionClosure extends JoinPointInvoker {
    public AudioPlayerLayerLogPositionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.logPosition_aroundBody((AudioPlayerLayer) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
