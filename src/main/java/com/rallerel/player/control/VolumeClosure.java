package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.getVolume}: runs its body, {@code resolveVolume}, with the
 * state the woven method packs, in order: the ControlLayer, the join point.
 */
public class VolumeClosure extends AroundClosure {
    public VolumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.resolveVolume((ControlLayer) st[0], (JoinPoint) st[1]));
    }
}
