/*
 * Deferred call to DynamicBanner.itemCountBody. Unlike the void invokers, invoke returns the
 * body's result, wrapped through ArgConverter.boxResult.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerItemCountInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerItemCountInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return aspects.ArgConverter.boxResult(DynamicBanner.itemCountBody((DynamicBanner) state[0], (JoinPoint) state[1]));
    }
}
