package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersiveVideoView$3.onPause}: runs its body, {@code onPauseBody}, with
 * the state the woven method packs, in order: the ImmersiveVideoView$3, the join point.
 */
public class CdnSidEntityClosure extends AroundClosure {
    public CdnSidEntityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$3.onPauseBody((ImmersiveVideoView$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
