package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.exposuredBanner}: runs its body,
 * {@code sendExposureMessage}, with the state the woven method packs, in order: the BannerRender,
 * position, the join point.
 */
public class ExposuredBannerClosure extends AroundClosure {
    public ExposuredBannerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.sendExposureMessage((BannerRender) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
