package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersiveVideoView$8.replayInFullscreen}: runs its body,
 * {@code replayInFullscreenBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$8, the join point.
 */
public class ReplayClosure extends AroundClosure {
    public ReplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$8.replayInFullscreenBody((ImmersiveVideoView$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
