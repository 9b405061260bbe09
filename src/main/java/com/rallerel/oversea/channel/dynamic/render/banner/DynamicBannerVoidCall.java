/*
 * Calls DynamicBanner.runAroundBody with the banner and join point kept in state; the body returns
 * nothing, so invoke returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerVoidCall extends JoinPointInvoker {

    public DynamicBannerVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        DynamicBanner.runAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
