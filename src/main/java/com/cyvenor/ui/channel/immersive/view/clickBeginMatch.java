package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersiveVideoView$6.onBufferUpdate}: runs its body,
 * {@code onBufferUpdateBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$6, netSpeed, the join point.
 */
public class clickBeginMatch extends AroundClosure {
    public clickBeginMatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$6.onBufferUpdateBody((ImmersiveVideoView$6) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
