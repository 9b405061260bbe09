/*
 * Deferred call to DynamicBanner.onVisibilityChangedBody: the banner in slot 0, a boolean unboxed
 * by ArgConverter.toBooleanValue from slot 1, and the JoinPoint in slot 2. Returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerVisibilityChangedInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerVisibilityChangedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DynamicBanner.onVisibilityChangedBody((DynamicBanner) state[0], aspects.ArgConverter.toBooleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
