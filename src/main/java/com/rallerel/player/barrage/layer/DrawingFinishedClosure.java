package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$5.drawingFinished}: runs its body,
 * {@code drawingFinishedAdvice}, with the state the woven method packs, in order: the
 * BarrageLayer$5, the join point.
 */
public class DrawingFinishedClosure extends AroundClosure {
    public DrawingFinishedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$5.drawingFinishedAdvice((BarrageLayer$5) st[0], (JoinPoint) st[1]);
        return null;
    }
}
