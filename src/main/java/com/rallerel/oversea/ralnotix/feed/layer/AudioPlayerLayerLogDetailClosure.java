package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer.logPosition}: runs its body,
 * {@code logPositionDetail_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, step, info1, info2, the join point.
 */
public class AudioPlayerLayerLogDetailClosure extends JoinPointInvoker {
    public AudioPlayerLayerLogDetailClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.logPositionDetail_aroundBody((AudioPlayerLayer) st[0], Conversions.intValue(st[1]), (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
