package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.findSeekImage}: runs its body,
 * {@code findSeekSegmentIndex}, with the state the woven method packs, in order: the ControlLayer,
 * seekTarget, the join point.
 */
public class FindSeekImageClosure extends AroundClosure {
    public FindSeekImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.findSeekSegmentIndex((ControlLayer) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
