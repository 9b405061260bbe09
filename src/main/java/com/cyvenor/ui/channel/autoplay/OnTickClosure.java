package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$14.onTick}: runs its body, {@code onTickBody}, with
 * the state the woven method packs, in order: the AutoPlayModuleView$14, position, tickcount,
 * tickdelay, the join point.
 */
public class OnTickClosure extends AroundClosure {
    public OnTickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$14.onTickBody((AutoPlayModuleView$14) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
