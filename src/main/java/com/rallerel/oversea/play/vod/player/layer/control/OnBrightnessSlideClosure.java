package com.rallerel.oversea.play.vod.player.layer.control;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onBrightnessSlide}: runs its body, {@code onBrightnessSlide}, with the state the woven
 * method packs, in order: the ControlLayer, a float, the join point.
 */
public class OnBrightnessSlideClosure extends JoinPointInvoker {
    public OnBrightnessSlideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.onBrightnessSlide((ControlLayer) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
