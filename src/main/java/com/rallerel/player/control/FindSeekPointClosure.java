package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.findSeekPoint}: runs its body,
 * {@code binarySearchInSegment}, with the state the woven method packs, in order: the
 * ControlLayer, target, segmentIndex, the join point.
 */
public class FindSeekPointClosure extends AroundClosure {
    public FindSeekPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ControlLayer.binarySearchInSegment((ControlLayer) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
