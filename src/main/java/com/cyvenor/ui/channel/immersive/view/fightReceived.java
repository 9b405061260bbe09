package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$6.onEndBuffer}: runs its body,
 * {@code onEndBufferBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$6, type, the join point.
 */
public class fightReceived extends AroundClosure {
    public fightReceived(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$6.onEndBufferBody((ImmersiveVideoView$6) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
