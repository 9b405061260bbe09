/*
 * Passes a banner and two ints from state to DynamicBanner.dispatchAroundBody and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerDispatchVoidCall extends JoinPointInvoker {

    public DynamicBannerDispatchVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // Slots one and two are both converted with ArgConverter.toInt, so their order decides
        // which int fills which parameter; throwables from the body propagate.
        DynamicBanner.dispatchAroundBody((DynamicBanner) state[0],
            ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
