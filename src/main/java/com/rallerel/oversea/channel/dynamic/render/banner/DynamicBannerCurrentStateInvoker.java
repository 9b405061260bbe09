/*
 * Deferred call to DynamicBanner.currentStateBody with the banner and the JoinPoint. Its result
 * passes through ArgConverter.boxResult, so invoke can return it as an Object.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import org.aspectj.lang.JoinPoint;

public class DynamicBannerCurrentStateInvoker extends aspects.JoinPointInvoker {

    public DynamicBannerCurrentStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return aspects.ArgConverter.boxResult(DynamicBanner.currentStateBody((DynamicBanner) state[0], (JoinPoint) state[1]));
    }
}
