package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$InfoListener.onInfo}: runs its body,
 * {@code onInfoBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$InfoListener, what, extra, the join point.
 */
public class InfoJoinPoint extends JoinPointInvoker {
    public InfoJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(ImmersiveVideoView$InfoListener.onInfoBody((ImmersiveVideoView$InfoListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
