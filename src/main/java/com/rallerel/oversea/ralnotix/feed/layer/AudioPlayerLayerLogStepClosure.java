package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer.logStep}: runs its body, {@code logStep_aroundBody},
 * with the state the woven method packs, in order: the AudioPlayerLayer, step, info, the join
 * point.
 */
public class AudioPlayerLayerLogStepClosure extends JoinPointInvoker {
    public AudioPlayerLayerLogStepClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.logStep_aroundBody((AudioPlayerLayer) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
