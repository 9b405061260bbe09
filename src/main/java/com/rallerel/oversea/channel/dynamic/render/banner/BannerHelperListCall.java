/*
 * Replays BannerHelper.listAroundBody on a saved list and join point, returning its result passed
 * through ArgConverter.wrap.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class BannerHelperListCall extends JoinPointInvoker {

    public BannerHelperListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // state[0] must be a List and state[1] a JoinPoint, or the casts throw.
        return ArgConverter.wrap(BannerHelper.listAroundBody((java.util.List) state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
