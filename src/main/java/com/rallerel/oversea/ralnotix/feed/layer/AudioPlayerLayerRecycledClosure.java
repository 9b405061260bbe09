package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer.onViewRecycled}: runs its body,
 * {@code onViewRecycled_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, the join point.
 */
public class AudioPlayerLayerRecycledClosure extends JoinPointInvoker {
    public AudioPlayerLayerRecycledClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.onViewRecycled_aroundBody((AudioPlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
