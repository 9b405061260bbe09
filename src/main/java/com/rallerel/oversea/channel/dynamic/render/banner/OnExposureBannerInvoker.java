package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelVerticalAdBannerLayout.onExposureBanner}: runs its body,
 * {@code onExposureBannerBody}, with the state the woven method packs, in order: the
 * ChannelVerticalAdBannerLayout, isExposure, the join point.
 */
public class OnExposureBannerInvoker extends JoinPointInvoker {
    public OnExposureBannerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelVerticalAdBannerLayout.onExposureBannerBody((ChannelVerticalAdBannerLayout) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
