package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onBrightnessSlide}: runs its body,
 * {@code applyBrightnessSlide}, with the state the woven method packs, in order: the ControlLayer,
 * percent, the join point.
 */
public class BrightnessSlideClosure extends AroundClosure {
    public BrightnessSlideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.applyBrightnessSlide((ControlLayer) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
