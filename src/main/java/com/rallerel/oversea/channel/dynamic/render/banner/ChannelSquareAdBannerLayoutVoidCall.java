/*
 * Forwards the saved layout and join point to ChannelSquareAdBannerLayout.runAroundBody.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelSquareAdBannerLayoutVoidCall extends JoinPointInvoker {

    public ChannelSquareAdBannerLayoutVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        // Both casts must succeed; a wrong slot type throws ClassCastException before the body
        // runs.
        ChannelSquareAdBannerLayout.runAroundBody((ChannelSquareAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
