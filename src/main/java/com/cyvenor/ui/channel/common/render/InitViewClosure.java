package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.initView}: runs its body, {@code setupBanner}, with the
 * state the woven method packs, in order: the BannerRender, the join point.
 */
public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.setupBanner((BannerRender) st[0], (JoinPoint) st[1]);
        return null;
    }
}
