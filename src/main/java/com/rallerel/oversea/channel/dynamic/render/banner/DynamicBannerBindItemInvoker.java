/*
 * Deferred call to DynamicBanner.bindItemBody with the banner, an uncast item object, a boolean
 * unboxed from slot 2, and the JoinPoint. Always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerBindItemInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerBindItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DynamicBanner.bindItemBody((DynamicBanner) state[0], state[1], aspects.ArgConverter.toBooleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
