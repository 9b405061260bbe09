package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$7.onTick}: runs its body, {@code onTickBody}, with
 * the state the woven method packs, in order: the ImmersiveVideoView$7, position, tickCount,
 * tickDelay, the join point.
 */
public class useScore extends AroundClosure {
    public useScore(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$7.onTickBody((ImmersiveVideoView$7) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
