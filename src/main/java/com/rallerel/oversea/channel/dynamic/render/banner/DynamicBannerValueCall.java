/*
 * Yields the result of DynamicBanner.valueAroundBody for the saved banner, passed through
 * ArgConverter.wrap so it can be returned as an Object.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerValueCall extends JoinPointInvoker {

    public DynamicBannerValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        return ArgConverter.wrap(DynamicBanner.valueAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
