package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AutoPlayModuleView$16.onNetworkChanged}: runs its body,
 * {@code onNetworkChangedBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$16, networkType, the join point.
 */
public class OnNetworkChangedClosure extends AroundClosure {
    public OnNetworkChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$16.onNetworkChangedBody((AutoPlayModuleView$16) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
