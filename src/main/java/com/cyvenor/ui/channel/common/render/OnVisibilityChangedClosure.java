package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.onVisibilityChanged}: runs its body,
 * {@code toggleAutoPlay}, with the state the woven method packs, in order: the BannerRender,
 * isPlay, the join point.
 */
public class OnVisibilityChangedClosure extends AroundClosure {
    public OnVisibilityChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.toggleAutoPlay((BannerRender) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
