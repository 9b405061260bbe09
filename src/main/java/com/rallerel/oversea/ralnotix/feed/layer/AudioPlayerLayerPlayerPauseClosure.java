package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerPauseListener.onPause}: runs its body, {@code onPause_aroundBody},
 * with the state the woven method packs, in order: the AudioPlayerPauseListener, the join point.
 */
public class AudioPlayerLayerPlayerPauseClosure extends JoinPointInvoker {
    public AudioPlayerLayerPlayerPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerPauseListener.onPause_aroundBody((AudioPlayerPauseListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
