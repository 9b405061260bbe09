package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$5.onError}: runs its body, {@code onErrorBody}, with
 * the state the woven method packs, in order: the ImmersiveVideoView$5, what, extra, the join
 * point.
 */
public class OnErrorClosure extends AroundClosure {
    public OnErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ImmersiveVideoView$5.onErrorBody((ImmersiveVideoView$5) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
