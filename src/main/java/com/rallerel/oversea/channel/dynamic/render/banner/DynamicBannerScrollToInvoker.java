/*
 * Deferred call to DynamicBanner.scrollToBody that unboxes a boolean from slot 1 and an int from
 * slot 2, between the banner and the JoinPoint. Slots must follow this order.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerScrollToInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerScrollToInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        DynamicBanner.scrollToBody((DynamicBanner) state[0], aspects.ArgConverter.toBooleanValue(state[1]), aspects.ArgConverter.toIntValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
