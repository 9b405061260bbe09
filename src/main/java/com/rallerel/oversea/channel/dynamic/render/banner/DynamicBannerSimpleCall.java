/*
 * Forwards the banner in slot zero and join point in slot one to DynamicBanner.simpleAroundBody,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerSimpleCall extends JoinPointInvoker {

    public DynamicBannerSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        DynamicBanner.simpleAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
