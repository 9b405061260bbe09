package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$6.onStartBuffer}: runs its body,
 * {@code onStartBufferBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$6, type, the join point.
 */
public class comboDouble extends AroundClosure {
    public comboDouble(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$6.onStartBufferBody((ImmersiveVideoView$6) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
