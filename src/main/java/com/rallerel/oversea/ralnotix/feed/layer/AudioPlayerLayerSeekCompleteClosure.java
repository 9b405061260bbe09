package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer$8.onSeekComplete}: runs its body,
 * {@code onSeekComplete_aroundBody0}, with the state the woven method packs, in order: the
 * AudioPlayerLayer$8, the join point.
 */
public class AudioPlayerLayerSeekCompleteClosure extends JoinPointInvoker {
    public AudioPlayerLayerSeekCompleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer$8.onSeekComplete_aroundBody0((AudioPlayerLayer$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
