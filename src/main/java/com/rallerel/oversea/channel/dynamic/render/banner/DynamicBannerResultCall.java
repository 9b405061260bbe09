/*
 * Returns the result of DynamicBanner.resultAroundBody for the banner and join point saved in
 * state.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerResultCall extends JoinPointInvoker {

    public DynamicBannerResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // ArgConverter.wrap turns the body's result into the Object that invoke must return.
        return ArgConverter.wrap(DynamicBanner.resultAroundBody((DynamicBanner) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
