/*
 * Calls DynamicSquareBanner.bindAroundBody with a saved banner, a second value and the join point.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicSquareBannerCall extends JoinPointInvoker {

    public DynamicSquareBannerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // Slot one is passed as a plain Object with no cast or conversion; throwables from the
        // body propagate.
        DynamicSquareBanner.bindAroundBody((DynamicSquareBanner) state[0],
            state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
