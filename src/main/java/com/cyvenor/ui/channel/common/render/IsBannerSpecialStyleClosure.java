package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.isBannerSpecialStyle}: runs its body,
 * {@code isBannerFlagOn}, with the state the woven method packs, in order: the BannerRender, the
 * join point.
 */
public class IsBannerSpecialStyleClosure extends AroundClosure {
    public IsBannerSpecialStyleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BannerRender.isBannerFlagOn((BannerRender) st[0], (JoinPoint) st[1]));
    }
}
