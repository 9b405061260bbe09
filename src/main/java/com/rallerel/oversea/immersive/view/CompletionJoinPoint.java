package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$CompletionListener.onCompletion}: runs its body,
 * {@code onCompletionBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$CompletionListener, what, extra, the join point.
 */
public class CompletionJoinPoint extends JoinPointInvoker {
    public CompletionJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveVideoView$CompletionListener.onCompletionBody((ImmersiveVideoView$CompletionListener) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
