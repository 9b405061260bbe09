package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer.updatePlayerStatus}: runs its body,
 * {@code updatePlayerStatus_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, playStatus, the join point.
 */
public class AudioPlayerLayerStatusClosure extends JoinPointInvoker {
    public AudioPlayerLayerStatusClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.updatePlayerStatus_aroundBody((AudioPlayerLayer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
