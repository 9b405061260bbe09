package com.cyvenor.widget.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelSecondFloorHeader.onMoving}: runs its body,
 * {@code onMovingBody}, with the state the woven method packs, in order: the
 * ChannelSecondFloorHeader, isDragging, percent, offset, height, maxDragHeight, the join point.
 */
public class OnMovingClosure extends AroundClosure {
    public OnMovingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelSecondFloorHeader.onMovingBody((ChannelSecondFloorHeader) st[0], Conversions.booleanValue(st[1]), Conversions.floatValue(st[2]), Conversions.intValue(st[3]), Conversions.intValue(st[4]), Conversions.intValue(st[5]), (JoinPoint) st[6]);
        return null;
    }
}
