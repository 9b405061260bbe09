/*
 * Deferred call to DynamicBanner.releaseBody with the banner in slot 0 and the JoinPoint in slot
 * 1. The body yields nothing, so invoke returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerReleaseInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerReleaseInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicBanner.releaseBody((DynamicBanner) state[0], (JoinPoint) state[1]);
        return null;
    }
}
