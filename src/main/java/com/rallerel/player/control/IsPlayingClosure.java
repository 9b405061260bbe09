package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.isPlaying}: runs its body, {@code isPlayingBody}, with the
 * state the woven method packs, in order: the ControlLayer, the join point.
 */
public class IsPlayingClosure extends AroundClosure {
    public IsPlayingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ControlLayer.isPlayingBody((ControlLayer) st[0], (JoinPoint) st[1]));
    }
}
