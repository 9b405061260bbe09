/*
 * Runs DynamicBanner$3.callbackAroundBody on the saved DynamicBanner$3 instance and join point.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerAnonymousCall extends JoinPointInvoker {

    public DynamicBannerAnonymousCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        DynamicBanner$3.callbackAroundBody((DynamicBanner$3) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        // Returns null since the callback body yields no value.
        return null;
    }
}
