package com.cyvenor.ui.channel.common.render;

import com.cyvenor.ui.channel.common.render.BannerRender.InnerViewPagerOnPageChangeListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BannerRender.InnerViewPagerOnPageChangeListener.onPageSelected}: runs
 * its body, {@code dispatchPageSelected}, with the state the woven method packs, in order: the
 * InnerViewPagerOnPageChangeListener, position, the join point.
 */
public class OnPageSelectedClosure extends AroundClosure {
    public OnPageSelectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BannerRender.InnerViewPagerOnPageChangeListener.dispatchPageSelected((InnerViewPagerOnPageChangeListener) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
