package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.dynamicShowAdSeekBarContainer}: runs its body,
 * {@code positionAdSeekBarContainer}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class DynamicShowAdSeekBarContainerClosure extends AroundClosure {
    public DynamicShowAdSeekBarContainerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.positionAdSeekBarContainer((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
