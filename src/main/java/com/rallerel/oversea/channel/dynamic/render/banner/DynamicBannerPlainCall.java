/*
 * Runs DynamicBanner.plainAroundBody on the saved banner and join point; invoke yields null
 * because nothing comes back.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerPlainCall extends JoinPointInvoker {

    public DynamicBannerPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        DynamicBanner.plainAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
