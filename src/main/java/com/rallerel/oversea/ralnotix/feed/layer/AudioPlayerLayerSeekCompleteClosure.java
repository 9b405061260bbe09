package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerSeekCompleteListener.onSeekComplete}: runs its body,
 * {@code onSeekComplete_aroundBody0}, with the state the woven method packs, in order: the
 * AudioPlayerSeekCompleteListener, the join point.
 */
public class AudioPlayerLayerSeekCompleteClosure extends JoinPointInvoker {
    public AudioPlayerLayerSeekCompleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerSeekCompleteListener.onSeekComplete_aroundBody0((AudioPlayerSeekCompleteListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
