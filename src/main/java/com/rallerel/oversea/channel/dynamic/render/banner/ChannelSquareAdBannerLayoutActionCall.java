/*
 * Runs ChannelSquareAdBannerLayout.actionAroundBody on the layout and join point held in the
 * inherited state array.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelSquareAdBannerLayoutActionCall extends JoinPointInvoker {

    public ChannelSquareAdBannerLayoutActionCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        ChannelSquareAdBannerLayout.actionAroundBody((ChannelSquareAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        // The body gives no value back, so invoke always returns null.
        return null;
    }
}
