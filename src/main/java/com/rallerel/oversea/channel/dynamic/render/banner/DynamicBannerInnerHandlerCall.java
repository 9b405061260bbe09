/*
 * Hands a saved android.os.Message to DynamicBanner.InnerHandler.handleMessageAroundBody along
 * with its handler and join point.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class DynamicBannerInnerHandlerCall extends JoinPointInvoker {

    public DynamicBannerInnerHandlerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) throws Throwable {
        // Slot order is handler, message, join point; any Throwable the body raises passes out of
        // invoke uncaught.
        DynamicBanner.InnerHandler.handleMessageAroundBody((DynamicBanner.InnerHandler) state[0], (android.os.Message) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
