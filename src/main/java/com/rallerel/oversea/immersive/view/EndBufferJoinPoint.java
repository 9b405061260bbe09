package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$BufferListener.onEndBuffer}: runs its body,
 * {@code onEndBufferBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$BufferListener, type, the join point.
 */
public class EndBufferJoinPoint extends JoinPointInvoker {
    public EndBufferJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveVideoView$BufferListener.onEndBufferBody((ImmersiveVideoView$BufferListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
