package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$15.onError}: runs its body, {@code onErrorBody},
 * with the state the woven method packs, in order: the AutoPlayModuleView$15, what, extra, the
 * join point.
 */
public class OnErrorClosure extends AroundClosure {
    public OnErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AutoPlayModuleView$15.onErrorBody((AutoPlayModuleView$15) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]));
    }
}
