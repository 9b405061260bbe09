package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.initializeUI}: runs its body, {@code initBannerIfReady},
 * with the state the woven method packs, in order: the BannerRender, the join point.
 */
public class InitializeUIClosure extends AroundClosure {
    public InitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BannerRender.initBannerIfReady((BannerRender) st[0], (JoinPoint) st[1]));
    }
}
