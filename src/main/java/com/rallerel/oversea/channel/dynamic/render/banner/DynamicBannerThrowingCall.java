/*
 * Runs DynamicBanner.throwingAroundBody for the saved banner and join point.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerThrowingCall extends JoinPointInvoker {

    public DynamicBannerThrowingCall(Object[] args) {
        super(args);
    }

    /**
     * invoke declares Throwable, so whatever the body throws reaches the caller uncaught.
     */
    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        DynamicBanner.throwingAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
