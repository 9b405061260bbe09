package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerPreparedListener.onAVPrepared}: runs its body,
 * {@code onAVPrepared_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerPreparedListener, the join point.
 */
public class AudioPlayerLayerAVPreparedClosure extends JoinPointInvoker {
    public AudioPlayerLayerAVPreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerPreparedListener.onAVPrepared_aroundBody((AudioPlayerPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
