package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$ErrorListener.onError}: runs its body,
 * {@code onErrorBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$ErrorListener, what, extra, the join point.
 */
public class ErrorJoinPoint extends JoinPointInvoker {
    public ErrorJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(ImmersiveVideoView$ErrorListener.onErrorBody((ImmersiveVideoView$ErrorListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
