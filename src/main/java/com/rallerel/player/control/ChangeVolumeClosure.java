package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.changeVolume}: runs its body, {@code applyVolume}, with
 * the state the woven method packs, in order: the ControlLayer, index, hideIfPortrait, the join
 * point.
 */
public class ChangeVolumeClosure extends AroundClosure {
    public ChangeVolumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.applyVolume((ControlLayer) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
