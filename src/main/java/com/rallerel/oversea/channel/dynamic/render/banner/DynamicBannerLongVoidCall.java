/*
 * Calls DynamicBanner.positionAroundBody with a banner, one int and the join point, returning
 * null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class DynamicBannerLongVoidCall extends JoinPointInvoker {

    public DynamicBannerLongVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Slot one is converted with ArgConverter.toInt, so it is passed on as an int value.
        DynamicBanner.positionAroundBody((DynamicBanner) state[0], ArgConverter.toInt(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
