package com.cyvenor.widget.refresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelSecondFloorHeader.setPrimaryColor}: runs its body,
 * {@code applyPrimaryColor}, with the state the woven method packs, in order: the
 * ChannelSecondFloorHeader, primaryColor, the join point.
 */
public class SetPrimaryColorClosure extends AroundClosure {
    public SetPrimaryColorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelSecondFloorHeader.applyPrimaryColor((ChannelSecondFloorHeader) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
