package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$13.onInfo}: runs its body, {@code onInfoBody}, with
 * the state the woven method packs, in order: the AutoPlayModuleView$13, what, extra, the join
 * point.
 */
public class OnInfoClosure extends AroundClosure {
    public OnInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AutoPlayModuleView$13.onInfoBody((AutoPlayModuleView$13) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
