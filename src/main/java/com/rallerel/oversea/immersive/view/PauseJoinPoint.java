package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersiveVideoView$PauseListener.onPause}: runs its body,
 * {@code onPauseBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$PauseListener, the join point.
 */
public class PauseJoinPoint extends JoinPointInvoker {
    public PauseJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveVideoView$PauseListener.onPauseBody((ImmersiveVideoView$PauseListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
