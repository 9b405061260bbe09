/*
 * Forwards the layout in slot zero and the join point in slot one to
 * ChannelSquareAdBannerLayout.simpleAroundBody.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import aop.JoinPointInvoker;

public class ChannelSquareAdBannerLayoutSimpleCall extends JoinPointInvoker {

    public ChannelSquareAdBannerLayoutSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] arguments) {
        ChannelSquareAdBannerLayout.simpleAroundBody((ChannelSquareAdBannerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        // Nothing is returned by the body, so the caller always gets null.
        return null;
    }
}
