package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$BufferListener.onStartBuffer}: runs its body,
 * {@code onStartBufferBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$BufferListener, type, the join point.
 */
public class StartBufferJoinPoint extends JoinPointInvoker {
    public StartBufferJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveVideoView$BufferListener.onStartBufferBody((ImmersiveVideoView$BufferListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
