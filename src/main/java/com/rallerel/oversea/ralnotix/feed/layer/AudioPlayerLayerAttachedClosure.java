package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer.onViewAttachedToWindow}: runs its body,
 * {@code onViewAttachedToWindow_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, the join point.
 */
public class AudioPlayerLayerAttachedClosure extends JoinPointInvoker {
    public AudioPlayerLayerAttachedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.onViewAttachedToWindow_aroundBody((AudioPlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
