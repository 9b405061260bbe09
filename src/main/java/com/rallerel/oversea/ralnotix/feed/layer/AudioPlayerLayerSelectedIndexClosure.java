package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioPlayerLayer.getSelectedIndex}: runs its body,
 * {@code getSelectedIndex_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, the join point.
 */
public class AudioPlayerLayerSelectedIndexClosure extends JoinPointInvoker {
    public AudioPlayerLayerSelectedIndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(AudioPlayerLayer.getSelectedIndex_aroundBody((AudioPlayerLayer) st[0], (JoinPoint) st[1]));
    }
}
