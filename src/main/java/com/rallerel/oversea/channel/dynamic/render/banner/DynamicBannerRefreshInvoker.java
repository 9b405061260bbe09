/*
 * Deferred call to DynamicBanner.refreshBody that reads the banner and JoinPoint from state slots
 * 0 and 1. It ignores its argument and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerRefreshInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicBanner.refreshBody((DynamicBanner) state[0], (JoinPoint) state[1]);
        return null;
    }
}
