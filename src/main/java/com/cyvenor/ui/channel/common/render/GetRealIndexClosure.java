package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.getRealIndex}: runs its body, {@code findModuleIndex},
 * with the state the woven method packs, in order: the BannerRender, position, the join point.
 */
public class GetRealIndexClosure extends AroundClosure {
    public GetRealIndexClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(BannerRender.findModuleIndex((BannerRender) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
