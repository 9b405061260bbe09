package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code AudioPlayerPreparedListener.onSurfacePrepared}: runs its body,
 * {@code onSurfacePrepared_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerPreparedListener, the join point.
 */
public class AudioPlayerLayerSurfacePreparedClosure extends JoinPointInvoker {
    public AudioPlayerLayerSurfacePreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerPreparedListener.onSurfacePrepared_aroundBody((AudioPlayerPreparedListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
