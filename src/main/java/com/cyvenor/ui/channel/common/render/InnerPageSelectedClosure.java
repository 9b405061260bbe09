package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.innerPageSelected}: runs its body,
 * {@code updateCurrentBanner}, with the state the woven method packs, in order: the BannerRender,
 * index, the join point.
 */
public class InnerPageSelectedClosure extends AroundClosure {
    public InnerPageSelectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.updateCurrentBanner((BannerRender) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
