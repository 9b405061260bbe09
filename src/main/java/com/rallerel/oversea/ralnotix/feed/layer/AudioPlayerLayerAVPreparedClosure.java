package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerLayer$3.onAVPrepared}: runs its body,
 * {@code onAVPrepared_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer$3, the join point.
 */
public class AudioPlayerLayerAVPreparedClosure extends JoinPointInvoker {
    public AudioPlayerLayerAVPreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer$3.onAVPrepared_aroundBody((AudioPlayerLayer$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
