/*
 * Runs ChannelVerticalAdBannerLayout.actionAroundBody on the saved vertical layout and join point.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelVerticalAdBannerLayoutActionCall extends JoinPointInvoker {

    public ChannelVerticalAdBannerLayoutActionCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        ChannelVerticalAdBannerLayout.actionAroundBody((ChannelVerticalAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        // Since the body gives back nothing, invoke returns null every time.
        return null;
    }
}
