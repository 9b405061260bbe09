/*
 * Forwards the saved layout and join point to ChannelVerticalAdBannerLayout.runAroundBody and
 * returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelVerticalAdBannerLayoutVoidCall extends JoinPointInvoker {

    public ChannelVerticalAdBannerLayoutVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Slot zero must hold the layout and slot one the join point.
        ChannelVerticalAdBannerLayout.runAroundBody((ChannelVerticalAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
