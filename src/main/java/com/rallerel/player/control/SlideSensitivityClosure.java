package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.getSlideSensitivity}: runs its body,
 * {@code computeSlideSensitivity}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class SlideSensitivityClosure extends AroundClosure {
    public SlideSensitivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.floatObject(ControlLayer.computeSlideSensitivity((ControlLayer) st[0], (JoinPoint) st[1]));
    }
}
