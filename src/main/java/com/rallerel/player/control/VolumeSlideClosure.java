package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onVolumeSlide}: runs its body, {@code applyVolumeSlide},
 * with the state the woven method packs, in order: the ControlLayer, percent, hideIfPortrait, the
 * join point.
 */
public class VolumeSlideClosure extends AroundClosure {
    public VolumeSlideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.applyVolumeSlide((ControlLayer) st[0], Conversions.floatValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
