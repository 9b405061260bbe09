package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer.onResume}: runs its body, {@code onResume_aroundBody},
 * with the state the woven method packs, in order: the AudioPlayerLayer, the join point.
 */
public class AudioPlayerLayerResumeClosure extends JoinPointInvoker {
    public AudioPlayerLayerResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.onResume_aroundBody((AudioPlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
