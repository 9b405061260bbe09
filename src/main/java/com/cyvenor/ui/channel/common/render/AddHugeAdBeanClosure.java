package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BannerRender.addHugeAdBean}: runs its body, {@code addHugeAdModule},
 * with the state the woven method packs, in order: the BannerRender, the join point.
 */
public class AddHugeAdBeanClosure extends AroundClosure {
    public AddHugeAdBeanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.addHugeAdModule((BannerRender) st[0], (JoinPoint) st[1]);
        return null;
    }
}
