/*
 * Deferred call to DynamicBanner.setAutoPlayBody, passing the banner and a boolean unboxed from
 * slot 1, with the JoinPoint last in slot 2. Returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerSetAutoPlayInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerSetAutoPlayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicBanner.setAutoPlayBody((DynamicBanner) state[0], aspects.ArgConverter.toBooleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
